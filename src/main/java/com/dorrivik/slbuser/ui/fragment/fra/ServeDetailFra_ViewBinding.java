/*
 * Binds the views of ServeDetailFra for ButterKnife. The constructor looks up each view by id
 * under the given root and stores it in the matching field of the fragment. unbind sets the same
 * fields back to null. unbind may run only once per binding, because a second call finds target
 * already cleared and throws.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ymex.widget.banner.Banner;

import com.dorrivik.slbuser.R;

public class ServeDetailFra_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings were cleared.
   */
  private ServeDetailFra target;

  @UiThread
  public ServeDetailFra_ViewBinding(ServeDetailFra target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing under source or its view has another type, and the
    // quoted field name is used in the failure message.
    target.naviLeft = Utils.findRequiredViewAsType(source, R.id.navi_left, "field 'naviLeft'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.ns = Utils.findRequiredViewAsType(source, R.id.ns, "field 'ns'", NestedScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvLiji = Utils.findRequiredViewAsType(source, R.id.tvLiji, "field 'tvLiji'", TextView.class);
    // The web view is stored like every other view; its content is set elsewhere.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvFuwu = Utils.findRequiredViewAsType(source, R.id.tvFuwu, "field 'tvFuwu'", TextView.class);
    target.tvYuyue = Utils.findRequiredViewAsType(source, R.id.tvYuyue, "field 'tvYuyue'", TextView.class);
    target.llGengduo = Utils.findRequiredViewAsType(source, R.id.llGengduo, "field 'llGengduo'", LinearLayout.class);
    target.llGuige = Utils.findRequiredViewAsType(source, R.id.llGuige, "field 'llGuige'", LinearLayout.class);
    target.tvBanchu = Utils.findRequiredViewAsType(source, R.id.tvBanchu, "field 'tvBanchu'", TextView.class);
    target.llBanchu = Utils.findRequiredViewAsType(source, R.id.llBanchu, "field 'llBanchu'", LinearLayout.class);
    target.tvBanru = Utils.findRequiredViewAsType(source, R.id.tvBanru, "field 'tvBanru'", TextView.class);
    target.llBanru = Utils.findRequiredViewAsType(source, R.id.llBanru, "field 'llBanru'", LinearLayout.class);
    target.tvBanjiashifu = Utils.findRequiredViewAsType(source, R.id.tvBanjiashifu, "field 'tvBanjiashifu'", TextView.class);
    target.llBanjia = Utils.findRequiredViewAsType(source, R.id.llBanjia, "field 'llBanjia'", LinearLayout.class);
  }

  /**
   * Must run on the same binding only once, after which the fragment keeps no reference to these
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ServeDetailFra target = this.target;
    // A second call ends here with an exception, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even a failure below leaves the binding marked as
    // unbound.
    this.target = null;

    // Each field set here is the same as one assigned in the constructor, so the fragment keeps
    // none of the old views.
    target.naviLeft = null;
    target.llTitle = null;
    target.ns = null;
    target.banner = null;
    target.recyclerView = null;
    target.tvLiji = null;
    target.webView = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvFuwu = null;
    target.tvYuyue = null;
    target.llGengduo = null;
    target.llGuige = null;
    target.tvBanchu = null;
    target.llBanchu = null;
    target.tvBanru = null;
    target.llBanru = null;
    target.tvBanjiashifu = null;
    target.llBanjia = null;
  }
}
