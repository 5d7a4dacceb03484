package com.dorrivik.slbuser.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.slbuser.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds SearchFra's views from the given root view. unbind() nulls them again.
 */
public class SearchFra_ViewBinding implements Unbinder {
  private SearchFra target;

  @UiThread
  public SearchFra_ViewBinding(SearchFra target, View source) {
    this.target = target;

    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.tvSearch = null;
    target.refreshLayout = null;
    target.xRecyclerView = null;
  }
}
