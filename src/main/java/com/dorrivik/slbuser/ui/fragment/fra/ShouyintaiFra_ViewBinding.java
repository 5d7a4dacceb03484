/*
 * Wires ShouyintaiFra's tvMoney and tvPay fields from its inflated layout when ButterKnife.bind
 * runs, and clears them on unbind.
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
 * Binds ShouyintaiFra's views from the given root view. unbind() nulls those fields again.
 */
public class ShouyintaiFra_ViewBinding implements Unbinder {
  private ShouyintaiFra target;

  @UiThread
  public ShouyintaiFra_ViewBinding(ShouyintaiFra target, View source) {
    this.target = target;

    // A missing view, or one of another type, throws here with the field named in the message.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouyintaiFra target = this.target;
    // A second unbind call fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvPay = null;
  }
}
