/*
 * Binds HomeMineFra's twelve view fields from its inflated layout and releases them, under
 * ButterKnife's Unbinder contract. HomeMineFra's initView, onResume and memberInfo read these
 * fields, so they depend on this constructor having run. Once unbind has run, the fields are null.
 */
package com.dorrivik.slbuser.ui.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.slbuser.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeMineFra_ViewBinding implements Unbinder {
  private HomeMineFra target;

  /**
   * Must run on the main thread. Every id is required and type-checked, so removing one of these
   * views from the layout, or changing riIcon away from RoundedImageView, makes this constructor
   * throw IllegalStateException.
   */
  @UiThread
  public HomeMineFra_ViewBinding(HomeMineFra target, View source) {
    this.target = target;

    target.llUser = Utils.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", LinearLayout.class);
    target.llYouhuiquan = Utils.findRequiredViewAsType(source, R.id.llYouhuiquan, "field 'llYouhuiquan'", LinearLayout.class);
    target.llShoucang = Utils.findRequiredViewAsType(source, R.id.llShoucang, "field 'llShoucang'", LinearLayout.class);
    target.llLiulan = Utils.findRequiredViewAsType(source, R.id.llLiulan, "field 'llLiulan'", LinearLayout.class);
    target.llSite = Utils.findRequiredViewAsType(source, R.id.llSite, "field 'llSite'", LinearLayout.class);
    target.llLianxi = Utils.findRequiredViewAsType(source, R.id.llLianxi, "field 'llLianxi'", LinearLayout.class);
    target.llidea = Utils.findRequiredViewAsType(source, R.id.llidea, "field 'llidea'", LinearLayout.class);
    target.llGuanyu = Utils.findRequiredViewAsType(source, R.id.llGuanyu, "field 'llGuanyu'", LinearLayout.class);
    target.llSet = Utils.findRequiredViewAsType(source, R.id.llSet, "field 'llSet'", LinearLayout.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tvLogout, "field 'tvLogout'", TextView.class);
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMineFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llUser = null;
    target.llYouhuiquan = null;
    target.llShoucang = null;
    target.llLiulan = null;
    target.llSite = null;
    target.llLianxi = null;
    target.llidea = null;
    target.llGuanyu = null;
    target.llSet = null;
    target.tvLogout = null;
    target.riIcon = null;
    target.tvName = null;
  }
}
