/*
 * Finds tvPhone in MeCallFra's layout and stores it in the fragment on construction. unbind nulls
 * that field and the kept target, so a second unbind throws IllegalStateException.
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
 * Binds MeCallFra's view fields from the given root view. unbind() nulls them again.
 */
public class MeCallFra_ViewBinding implements Unbinder {
  private MeCallFra target;

  @UiThread
  public MeCallFra_ViewBinding(MeCallFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if tvPhone is absent from source or is not a TextView.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeCallFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
  }
}
