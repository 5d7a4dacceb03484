/*
 * Looks up six views in the given root view and writes them straight into the package-private
 * fields of a ListFra: the RecyclerView, the SmartRefreshLayout, a FrameLayout, an ImageView, a
 * TextView and a LinearLayout. The constructor needs a layout that is already inflated, and
 * unbind() later drops every reference.
 */
package com.dorrivik.slbuser.ui.fragment;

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
 * Binds ListFra's list views (layout_recyclerview) from the given root view. unbind() nulls them.
 */
public class ListFra_ViewBinding implements Unbinder {
  private ListFra target;

  @UiThread
  public ListFra_ViewBinding(ListFra target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type, so the layout and these fields must change together.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListFra target = this.target;
    // A second unbind() throws instead of passing silently. The holder clears its own target
    // reference before nulling the fields, so it no longer keeps the fragment reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.refreshLayout = null;
    target.fr = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
  }
}
