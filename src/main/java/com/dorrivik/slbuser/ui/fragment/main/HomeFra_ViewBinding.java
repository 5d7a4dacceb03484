/*
 * Fills HomeFra's view fields from its inflated layout and clears them again, under ButterKnife's
 * Unbinder contract. The constructor looks up each id inside the given root view, checks the
 * view's class and stores it in the matching fragment field, so the fragment can use these fields
 * only after construction. unbind drops every one of those references along with the stored
 * fragment. A second call to unbind fails instead of running twice.
 */
package com.dorrivik.slbuser.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ymex.widget.banner.Banner;

import com.dorrivik.slbuser.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFra_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here means the bindings are already
   * gone.
   */
  private HomeFra target;

  /**
   * Must run on the main thread. Every lookup is required: a missing id or a view of another class
   * throws IllegalStateException at once, naming the field from the quoted string. A layout
   * mismatch therefore surfaces here as an exception rather than later as a null field.
   */
  @UiThread
  public HomeFra_ViewBinding(HomeFra target, View source) {
    this.target = target;

    target.ryOne = Utils.findRequiredViewAsType(source, R.id.ryOne, "field 'ryOne'", RecyclerView.class);
    target.ryDuan = Utils.findRequiredViewAsType(source, R.id.ryDuan, "field 'ryDuan'", RecyclerView.class);
    target.imZhankai = Utils.findRequiredViewAsType(source, R.id.imZhankai, "field 'imZhankai'", ImageView.class);
    target.ryChang = Utils.findRequiredViewAsType(source, R.id.ryChang, "field 'ryChang'", RecyclerView.class);
    target.imShouqi = Utils.findRequiredViewAsType(source, R.id.imShouqi, "field 'imShouqi'", ImageView.class);
    // llChang and carFuwu are looked up as CardView, so their layout elements must be CardView or
    // a subclass. Changing the element type means changing the field type and this class argument
    // together.
    target.llChang = Utils.findRequiredViewAsType(source, R.id.llChang, "field 'llChang'", CardView.class);
    target.llDuan = Utils.findRequiredViewAsType(source, R.id.llDuan, "field 'llDuan'", LinearLayout.class);
    target.ryServe = Utils.findRequiredViewAsType(source, R.id.ryServe, "field 'ryServe'", RecyclerView.class);
    // Third-party widgets are checked the same way: the Banner, SmartRefreshLayout and
    // RoundedImageView lookups fail if the layout uses a different class at these ids.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.ryServeOne = Utils.findRequiredViewAsType(source, R.id.ryServeOne, "field 'ryServeOne'", RecyclerView.class);
    target.ryServeTwo = Utils.findRequiredViewAsType(source, R.id.ryServeTwo, "field 'ryServeTwo'", RecyclerView.class);
    target.ryServeThree = Utils.findRequiredViewAsType(source, R.id.ryServeThree, "field 'ryServeThree'", RecyclerView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.llGengduo = Utils.findRequiredViewAsType(source, R.id.llGengduo, "field 'llGengduo'", LinearLayout.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.llSite = Utils.findRequiredViewAsType(source, R.id.llSite, "field 'llSite'", LinearLayout.class);
    target.llSeach = Utils.findRequiredViewAsType(source, R.id.llSeach, "field 'llSeach'", LinearLayout.class);
    target.tvYuyue = Utils.findRequiredViewAsType(source, R.id.tvYuyue, "field 'tvYuyue'", TextView.class);
    target.tvLijixiadan = Utils.findRequiredViewAsType(source, R.id.tvLijixiadan, "field 'tvLijixiadan'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    target.tvTree = Utils.findRequiredViewAsType(source, R.id.tvTree, "field 'tvTree'", TextView.class);
    target.llFuwu = Utils.findRequiredViewAsType(source, R.id.llFuwu, "field 'llFuwu'", LinearLayout.class);
    target.carFuwu = Utils.findRequiredViewAsType(source, R.id.carFuwu, "field 'carFuwu'", CardView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.tvZongji = Utils.findRequiredViewAsType(source, R.id.tvZongji, "field 'tvZongji'", TextView.class);
    target.llBanchu = Utils.findRequiredViewAsType(source, R.id.llBanchu, "field 'llBanchu'", LinearLayout.class);
    target.llBanru = Utils.findRequiredViewAsType(source, R.id.llBanru, "field 'llBanru'", LinearLayout.class);
    target.llBanjia = Utils.findRequiredViewAsType(source, R.id.llBanjia, "field 'llBanjia'", LinearLayout.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tvAllPrice, "field 'tvAllPrice'", TextView.class);
    target.riBanjia = Utils.findRequiredViewAsType(source, R.id.riBanjia, "field 'riBanjia'", RoundedImageView.class);
    target.tvChe = Utils.findRequiredViewAsType(source, R.id.tvChe, "field 'tvChe'", TextView.class);
    target.llXiangqing = Utils.findRequiredViewAsType(source, R.id.llXiangqing, "field 'llXiangqing'", LinearLayout.class);
    target.tvBanchu = Utils.findRequiredViewAsType(source, R.id.tvBanchu, "field 'tvBanchu'", TextView.class);
    target.tvBanru = Utils.findRequiredViewAsType(source, R.id.tvBanru, "field 'tvBanru'", TextView.class);
    // R.id.tvBanjiashifu is also bound in SubmitOrderFra. Each lookup searches only its own source
    // view, so the two fragments get separate views.
    target.tvBanjiashifu = Utils.findRequiredViewAsType(source, R.id.tvBanjiashifu, "field 'tvBanjiashifu'", TextView.class);
    target.llChakanxiangqing = Utils.findRequiredViewAsType(source, R.id.llChakanxiangqing, "field 'llChakanxiangqing'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing each view reference lets the fragment outlive its destroyed view hierarchy without
    // keeping that hierarchy reachable. Any fragment code that reads these fields after unbind
    // gets null.
    target.ryOne = null;
    target.ryDuan = null;
    target.imZhankai = null;
    target.ryChang = null;
    target.imShouqi = null;
    target.llChang = null;
    target.llDuan = null;
    target.ryServe = null;
    target.banner = null;
    target.viewFlipper = null;
    target.ryServeOne = null;
    target.ryServeTwo = null;
    target.ryServeThree = null;
    target.rl = null;
    target.llGengduo = null;
    target.tvSite = null;
    target.llSite = null;
    target.llSeach = null;
    target.tvYuyue = null;
    target.tvLijixiadan = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvTree = null;
    target.llFuwu = null;
    target.carFuwu = null;
    target.smart = null;
    target.tvZongji = null;
    target.llBanchu = null;
    target.llBanru = null;
    target.llBanjia = null;
    target.tvAllPrice = null;
    target.riBanjia = null;
    target.tvChe = null;
    target.llXiangqing = null;
    target.tvBanchu = null;
    target.tvBanru = null;
    target.tvBanjiashifu = null;
    target.llChakanxiangqing = null;
  }
}
