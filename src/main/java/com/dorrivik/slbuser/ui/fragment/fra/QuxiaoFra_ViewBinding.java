/*
 * Finds etReason and tvSubmit in QuxiaoFra's layout and stores them in the fragment. unbind nulls
 * both and the kept target, and throws IllegalStateException if called again.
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
 * Binds QuxiaoFra's view fields from the given root view. unbind() nulls them again.
 */
public class QuxiaoFra_ViewBinding implements Unbinder {
  private QuxiaoFra target;

  @UiThread
  public QuxiaoFra_ViewBinding(QuxiaoFra target, View source) {
    this.target = target;

    // Each lookup throws on a missing id or a wrong view type. etReason is looked up first, so a
    // bad tvSubmit leaves etReason set.
    target.etReason = Utils.findRequiredViewAsType(source, R.id.etReason, "field 'etReason'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuxiaoFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReason = null;
    target.tvSubmit = null;
  }
}
