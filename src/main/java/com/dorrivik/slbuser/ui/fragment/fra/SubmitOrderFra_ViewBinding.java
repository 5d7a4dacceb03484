/*
 * Connects SubmitOrderFra's view fields to the views of its inflated layout, and later detaches
 * them, under ButterKnife's Unbinder contract. The constructor looks up each id inside the given
 * source view and writes the typed result straight into the matching fragment field. unbind clears
 * the same fields and may run only once per instance. The fragment can read these fields only
 * after the constructor has finished, and after unbind they are all null again.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.slbuser.R;

public class SubmitOrderFra_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  private SubmitOrderFra target;

  /**
   * Must run on the main thread. Each lookup throws IllegalStateException if the id is missing
   * from source or the view is not an instance of the requested class, so the layout and these
   * field types have to change together. The quoted field name only feeds that error message.
   */
  @UiThread
  public SubmitOrderFra_ViewBinding(SubmitOrderFra target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", EditText.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.llButton, "field 'llButton'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvXiaoji = Utils.findRequiredViewAsType(source, R.id.tvXiaoji, "field 'tvXiaoji'", TextView.class);
    target.tvFuwushijian = Utils.findRequiredViewAsType(source, R.id.tvFuwushijian, "field 'tvFuwushijian'", TextView.class);
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tvYouhui, "field 'tvYouhui'", TextView.class);
    target.tvGongji = Utils.findRequiredViewAsType(source, R.id.tvGongji, "field 'tvGongji'", TextView.class);
    target.tvZhifu = Utils.findRequiredViewAsType(source, R.id.tvZhifu, "field 'tvZhifu'", TextView.class);
    target.llXuanzedizhi = Utils.findRequiredViewAsType(source, R.id.llXuanzedizhi, "field 'llXuanzedizhi'", LinearLayout.class);
    target.llSelectSite = Utils.findRequiredViewAsType(source, R.id.llSelectSite, "field 'llSelectSite'", LinearLayout.class);
    target.llYouhuiquan = Utils.findRequiredViewAsType(source, R.id.llYouhuiquan, "field 'llYouhuiquan'", LinearLayout.class);
    target.llImportSite = Utils.findRequiredViewAsType(source, R.id.llImportSite, "field 'llImportSite'", LinearLayout.class);
    // etQidian and etZhongdian are requested as TextView, so the layout may hold any TextView
    // subclass at these ids, EditText included.
    target.etQidian = Utils.findRequiredViewAsType(source, R.id.etQidian, "field 'etQidian'", TextView.class);
    target.etZhongdian = Utils.findRequiredViewAsType(source, R.id.etZhongdian, "field 'etZhongdian'", TextView.class);
    target.tvBanjiashifu = Utils.findRequiredViewAsType(source, R.id.tvBanjiashifu, "field 'tvBanjiashifu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitOrderFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvContent = null;
    target.llButton = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvDetail = null;
    target.tvXiaoji = null;
    target.tvFuwushijian = null;
    target.tvYouhui = null;
    target.tvGongji = null;
    target.tvZhifu = null;
    target.llXuanzedizhi = null;
    target.llSelectSite = null;
    target.llYouhuiquan = null;
    target.llImportSite = null;
    target.etQidian = null;
    target.etZhongdian = null;
    target.tvBanjiashifu = null;
  }
}
