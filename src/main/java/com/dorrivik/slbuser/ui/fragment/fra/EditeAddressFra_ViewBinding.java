/*
 * Fills EditeAddressFra's five view fields by id from the inflated root. On unbind() it clears
 * them and its own target, so the holder keeps no link to the fragment.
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
 * Binds EditeAddressFra's views from the given root view. unbind() nulls those fields again.
 */
public class EditeAddressFra_ViewBinding implements Unbinder {
  private EditeAddressFra target;

  @UiThread
  public EditeAddressFra_ViewBinding(EditeAddressFra target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the field name in the
    // message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tvRegion, "field 'tvRegion'", TextView.class);
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.etDetail, "field 'etDetail'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditeAddressFra target = this.target;
    // Unbinding a second time throws, so nothing is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.tvRegion = null;
    target.etDetail = null;
    target.tvSave = null;
  }
}
