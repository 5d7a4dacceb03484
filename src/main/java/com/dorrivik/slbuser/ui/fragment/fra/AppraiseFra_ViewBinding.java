/*
 * Looks up AppraiseFra's list, rating bar, comment box and submit button in the fragment's root
 * view and writes them into its package-private fields. unbind() releases the fragment and nulls
 * those fields.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.slbuser.R;

/**
 * Binds AppraiseFra's view fields from the given root view. unbind() nulls them again.
 */
public class AppraiseFra_ViewBinding implements Unbinder {
  private AppraiseFra target;

  @UiThread
  public AppraiseFra_ViewBinding(AppraiseFra target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view's type differs, so renaming a
    // layout id breaks binding at runtime.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppraiseFra target = this.target;
    // Guards against unbinding twice: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ratingBar = null;
    target.etContent = null;
    target.tvSubmit = null;
  }
}
