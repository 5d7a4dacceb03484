/*
 * Binds PayOkFra's tvLook field to the TextView found by id under the given view, and unbind nulls
 * that field and the target, throwing IllegalStateException if called twice.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.slbuser.R;

public class PayOkFra_ViewBinding implements Unbinder {
  private PayOkFra target;

  @UiThread
  public PayOkFra_ViewBinding(PayOkFra target, View source) {
    this.target = target;

    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tvLook, "field 'tvLook'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOkFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLook = null;
  }
}
