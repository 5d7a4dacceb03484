/*
 * Fills OrderDetailFra's view fields from its inflated layout on construction and clears them in
 * unbind. The constructor runs each lookup in order against source, so the first missing or
 * mistyped view throws, leaving earlier fields set and later ones unset. It keeps the fragment in
 * target until unbind. unbind nulls the same 32 fields the constructor set, among them the AMap
 * TextureMapView and MapContainer, so the fragment holds none of these views once unbound.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.view.MapContainer;

/**
 * Binds OrderDetailFra's view fields to the inflated layout and holds the fragment until unbind.
 */
public class OrderDetailFra_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and null after unbind, which is how unbind detects a repeat call.
   */
  private OrderDetailFra target;

  /**
   * source is the root view the fragment inflated, and the lookups must run on the main thread.
   */
  @UiThread
  public OrderDetailFra_ViewBinding(OrderDetailFra target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has a different view type.
    target.llfanhui = Utils.findRequiredViewAsType(source, R.id.llfanhui, "field 'llfanhui'", LinearLayout.class);
    // Views are matched by id, not by field name. The string argument only labels the exception
    // message, and the class argument is the type each view must have.
    target.imCopy = Utils.findRequiredViewAsType(source, R.id.imCopy, "field 'imCopy'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    // Two RecyclerView fields are bound here, recyclerView and ryZhuijia. Only the type is
    // checked, so swapping their ids in the layout would silently swap which list each field
    // drives.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ryZhuijia = Utils.findRequiredViewAsType(source, R.id.ryZhuijia, "field 'ryZhuijia'", RecyclerView.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.imFnahui = Utils.findRequiredViewAsType(source, R.id.imFnahui, "field 'imFnahui'", ImageView.class);
    target.tvFuwuName = Utils.findRequiredViewAsType(source, R.id.tvFuwuName, "field 'tvFuwuName'", TextView.class);
    target.tvFuwuPhone = Utils.findRequiredViewAsType(source, R.id.tvFuwuPhone, "field 'tvFuwuPhone'", TextView.class);
    target.llFuwurenyaun = Utils.findRequiredViewAsType(source, R.id.llFuwurenyaun, "field 'llFuwurenyaun'", LinearLayout.class);
    target.llSite = Utils.findRequiredViewAsType(source, R.id.llSite, "field 'llSite'", LinearLayout.class);
    target.tvSiteName = Utils.findRequiredViewAsType(source, R.id.tvSiteName, "field 'tvSiteName'", TextView.class);
    target.tvSitePhone = Utils.findRequiredViewAsType(source, R.id.tvSitePhone, "field 'tvSitePhone'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.llBanjia = Utils.findRequiredViewAsType(source, R.id.llBanjia, "field 'llBanjia'", LinearLayout.class);
    target.llBanchu = Utils.findRequiredViewAsType(source, R.id.llBanchu, "field 'llBanchu'", LinearLayout.class);
    target.tvBanchu = Utils.findRequiredViewAsType(source, R.id.tvBanchu, "field 'tvBanchu'", TextView.class);
    target.llBanru = Utils.findRequiredViewAsType(source, R.id.llBanru, "field 'llBanru'", LinearLayout.class);
    target.tvBanru = Utils.findRequiredViewAsType(source, R.id.tvBanru, "field 'tvBanru'", TextView.class);
    target.tvBanjiashifu = Utils.findRequiredViewAsType(source, R.id.tvBanjiashifu, "field 'tvBanjiashifu'", TextView.class);
    target.llFuwushijian = Utils.findRequiredViewAsType(source, R.id.llFuwushijian, "field 'llFuwushijian'", LinearLayout.class);
    target.tvChuangjian = Utils.findRequiredViewAsType(source, R.id.tvChuangjian, "field 'tvChuangjian'", TextView.class);
    target.tvFukuan = Utils.findRequiredViewAsType(source, R.id.tvFukuan, "field 'tvFukuan'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    // mapView is checked against AMap's TextureMapView, so the layout must use that class, or a
    // subclass of it, at R.id.mapView or the lookup throws.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'mapContainer'", MapContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared first while the fields are still nulled through
    // it.
    OrderDetailFra target = this.target;
    // Binding state is single-use. A second unbind throws because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulls run in the same order as the lookups. A field added to the constructor needs a
    // matching line here, or the fragment keeps that view after unbind.
    target.llfanhui = null;
    target.imCopy = null;
    target.scrollView = null;
    target.tvState = null;
    target.recyclerView = null;
    target.ryZhuijia = null;
    target.llButton = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.tvDetail = null;
    target.imFnahui = null;
    target.tvFuwuName = null;
    target.tvFuwuPhone = null;
    target.llFuwurenyaun = null;
    target.llSite = null;
    target.tvSiteName = null;
    target.tvSitePhone = null;
    target.tvSite = null;
    target.llBanjia = null;
    target.llBanchu = null;
    target.tvBanchu = null;
    target.llBanru = null;
    target.tvBanru = null;
    target.tvBanjiashifu = null;
    target.llFuwushijian = null;
    target.tvChuangjian = null;
    target.tvFukuan = null;
    target.tvContent = null;
    target.tvOrderNum = null;
    target.tvOrderPrice = null;
    // No lifecycle method of the map view is called here; nulling only drops the fragment's
    // reference.
    target.mapView = null;
    target.mapContainer = null;
  }
}
