/*
 * Assigns SelectAddressFra's etKeyword, tvSearch and recyclerView from the inflated root when
 * ButterKnife.bind runs, and nulls them on unbind. The search listener in SelectAddressFra checks
 * for that null recyclerView to drop answers that arrive late.
 */
package com.dorrivik.slbuser.ui.fragment.map;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.slbuser.R;

/**
 * Binds SelectAddressFra's views from the given root view. unbind() nulls those fields again.
 */
public class SelectAddressFra_ViewBinding implements Unbinder {
  private SelectAddressFra target;

  @UiThread
  public SelectAddressFra_ViewBinding(SelectAddressFra target, View source) {
    this.target = target;

    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    // Throws, naming the field, if the layout lacks this id or the view there is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressFra target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.tvSearch = null;
    target.recyclerView = null;
  }
}
