/*
 * Looks up six views by id in the given source view and stores each in the matching field of
 * OrderItemFra, then unbind sets those fields and the held fragment back to null. The constructor
 * needs the layout already inflated, and unbind works only once: a second call throws
 * IllegalStateException.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.slbuser.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds OrderItemFra's view fields to the inflated layout and holds the fragment until unbind.
 */
public class OrderItemFra_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is how a second unbind is caught.
   */
  private OrderItemFra target;

  @UiThread
  public OrderItemFra_ViewBinding(OrderItemFra target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has a different view type.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable after the field is cleared just below.
    OrderItemFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the fragment no longer points at views of the discarded layout.
    target.xRecyclerView = null;
    target.refreshLayout = null;
    target.llNoData = null;
    target.fr = null;
    target.ivNoData = null;
    target.tvNoData = null;
  }
}
