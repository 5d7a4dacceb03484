/*
 * Looks up the two views of IdeaFra's layout by id and stores them in the fragment's fields when
 * constructed. unbind clears those fields and this object's own reference, so the fragment no
 * longer holds its views.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.slbuser.R;

/**
 * Binds IdeaFra's view fields from the given root view. unbind() nulls them again.
 */
public class IdeaFra_ViewBinding implements Unbinder {
  private IdeaFra target;

  @UiThread
  public IdeaFra_ViewBinding(IdeaFra target, View source) {
    // Kept so unbind knows which fragment to clear; its being null afterwards marks the binding as
    // spent.
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdeaFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvSubmit = null;
  }
}
