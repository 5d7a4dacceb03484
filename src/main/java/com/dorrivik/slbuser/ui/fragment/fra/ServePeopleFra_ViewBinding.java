/*
 * Binds the sixteen views of ServePeopleFra for ButterKnife. The constructor finds each one by id
 * under the given root and stores it in the fragment's field. unbind sets those fields back to
 * null. unbind may be called once per binding, because a second call throws.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ServePeopleFra_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings were cleared.
   */
  private ServePeopleFra target;

  @UiThread
  public ServePeopleFra_ViewBinding(ServePeopleFra target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or its view has another type, and the quoted field
    // name appears in the message.
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.rightTxt = Utils.findRequiredViewAsType(source, R.id.rightTxt, "field 'rightTxt'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", TagFlowLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvJiedanshu = Utils.findRequiredViewAsType(source, R.id.tvJiedanshu, "field 'tvJiedanshu'", TextView.class);
    target.tvHaopinglv = Utils.findRequiredViewAsType(source, R.id.tvHaopinglv, "field 'tvHaopinglv'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServePeopleFra target = this.target;
    // Reached on a second unbind, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding counts as released even if a later step
    // fails.
    this.target = null;

    // These are the same sixteen fields set in the constructor, so the fragment keeps none of the
    // old views.
    target.imFinish = null;
    target.rightTxt = null;
    target.tvName = null;
    target.tvTag = null;
    target.tag = null;
    target.recyclerView = null;
    target.smart = null;
    target.riIcon = null;
    target.tvDistance = null;
    target.tvJiedanshu = null;
    target.tvHaopinglv = null;
    target.tvRemark = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.fr = null;
  }
}
