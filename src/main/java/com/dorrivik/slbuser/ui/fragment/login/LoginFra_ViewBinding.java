/*
 * Fills LoginFra's etPhone, etPassword and tvLogin from the inflated root when ButterKnife.bind
 * runs, and nulls them on unbind.
 */
package com.dorrivik.slbuser.ui.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.slbuser.R;

/**
 * Binds LoginFra's view fields from the given root view. unbind() nulls them again.
 */
public class LoginFra_ViewBinding implements Unbinder {
  private LoginFra target;

  @UiThread
  public LoginFra_ViewBinding(LoginFra target, View source) {
    this.target = target;

    // Throws, with the field name in the message, when the layout has no view with this id or the
    // view is not an EditText; the login screen cannot be built without all three.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFra target = this.target;
    // unbind may run only once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPassword = null;
    target.tvLogin = null;
  }
}
