/*
 * Assigns UserFra's riIcon, etName and tvSave from the inflated root when ButterKnife.bind runs.
 * unbind clears them again, so the fragment keeps no views after its view is destroyed.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds UserFra's view fields from the given root view. unbind() nulls them again.
 */
public class UserFra_ViewBinding implements Unbinder {
  private UserFra target;

  @UiThread
  public UserFra_ViewBinding(UserFra target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id or holds another view type
    // there.
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFra target = this.target;
    // Clearing target first makes any further unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riIcon = null;
    target.etName = null;
    target.tvSave = null;
  }
}
