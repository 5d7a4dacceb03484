/*
 * Finds tvPhone in SetFra's layout and stores it in the fragment. unbind nulls it and the kept
 * target, so a second unbind throws IllegalStateException.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.slbuser.R;

/**
 * Binds SetFra's view fields from the given root view. unbind() nulls them again.
 */
public class SetFra_ViewBinding implements Unbinder {
  private SetFra target;

  @UiThread
  public SetFra_ViewBinding(SetFra target, View source) {
    this.target = target;

    // Throws if R.id.tvPhone is missing from source or is not a TextView, naming the field in the
    // message.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
  }
}
