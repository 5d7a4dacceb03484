/*
 * Drives the account tab: it shows the signed-in user's avatar and nickname, and routes taps on
 * its menu rows to other screens. Login state is read from the "uid" string in SharePrefUtil each
 * time it is needed, and an empty value counts as logged out. onResume fetches the profile through
 * memberInfo, whose success fills the views and caches the phone number that onClick later passes
 * to SetFra. onClick guards most rows with the same login check and sends logged-out users to
 * LoginFra. It also handles logout, and the about page through a second request in agreement.
 */
package com.dorrivik.slbuser.ui.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.bean.ResultBean;
import com.dorrivik.slbuser.biz.ActivitySwitcher;
import com.dorrivik.slbuser.http.BaseCallback;
import com.dorrivik.slbuser.http.Url;
import com.dorrivik.slbuser.ui.fragment.CachableFrg;
import com.dorrivik.slbuser.ui.fragment.fra.AddressListFra;
import com.dorrivik.slbuser.ui.fragment.fra.DiscountsFra;
import com.dorrivik.slbuser.ui.fragment.fra.IdeaFra;
import com.dorrivik.slbuser.ui.fragment.fra.LiulanFra;
import com.dorrivik.slbuser.ui.fragment.fra.MeCallFra;
import com.dorrivik.slbuser.ui.fragment.fra.SetFra;
import com.dorrivik.slbuser.ui.fragment.fra.ShoucangFra;
import com.dorrivik.slbuser.ui.fragment.fra.UserFra;
import com.dorrivik.slbuser.ui.fragment.login.LoginFra;
import com.dorrivik.slbuser.ui.fragment.system.WebFra;
import com.dorrivik.slbuser.utils.SharePrefUtil;
import com.dorrivik.slbuser.utils.StringUtil;
import com.dorrivik.slbuser.utils.ToastUtil;
import com.dorrivik.slbuser.view.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class HomeMineFra extends CachableFrg implements View.OnClickListener {

    /**
     * riIcon and tvName are written by memberInfo on success and reset in onResume when no uid is
     * stored.
     */
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.llUser)
    LinearLayout llUser;
    @BindView(R.id.llYouhuiquan)
    LinearLayout llYouhuiquan;
    @BindView(R.id.llSite)
    LinearLayout llSite;
    @BindView(R.id.llShoucang)
    LinearLayout llShoucang;
    @BindView(R.id.llidea)
    LinearLayout llidea;
    @BindView(R.id.llLiulan)
    LinearLayout llLiulan;
    @BindView(R.id.llLianxi)
    LinearLayout llLianxi;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    @BindView(R.id.llGuanyu)
    LinearLayout llGuanyu;
    @BindView(R.id.llSet)
    LinearLayout llSet;

    /**
     * Phone number from the last successful memberInfo response. It is null before the first
     * response arrives and after onResume finds no uid, and only the llSet branch reads it.
     */
    private String phone;

    @Override
    protected int rootLayout() {
        return R.layout.fra_mine;
    }

    /**
     * Routes all ten clickable views to onClick. It reads the bound fields, so it relies on
     * binding having already filled them; otherwise the first setOnClickListener throws
     * NullPointerException.
     */
    @Override
    protected void initView() {
        llUser.setOnClickListener(this);
        llYouhuiquan.setOnClickListener(this);
        llShoucang.setOnClickListener(this);
        llLiulan.setOnClickListener(this);
        llSite.setOnClickListener(this);
        llLianxi.setOnClickListener(this);
        llidea.setOnClickListener(this);
        llGuanyu.setOnClickListener(this);
        llSet.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A new Bundle is made on every click, but only the llSet branch puts anything in it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.llUser:
                // This login guard repeats in every branch except llGuanyu. The default "" makes a
                // missing uid count as logged out; in that case a toast asks the user to log in,
                // LoginFra opens, and return skips the target screen.
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }
                ActivitySwitcher.startFragment(getActivity(), UserFra.class);
                break;
                case R.id.llYouhuiquan:
                    if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                        ToastUtil.show("请先登录");
                        ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                        return;
                    }
                ActivitySwitcher.startFragment(getActivity(), DiscountsFra.class);
                break;
                case R.id.llSite:
                    if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                        ToastUtil.show("请先登录");
                        ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                        return;
                    }
                ActivitySwitcher.startFragment(getActivity(), AddressListFra.class);
                break;
                case R.id.llShoucang:
                    if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                        ToastUtil.show("请先登录");
                        ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                        return;
                    }
                    ActivitySwitcher.startFragment(getActivity(), ShoucangFra.class);
                break;
                case R.id.llidea:
                    if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                        ToastUtil.show("请先登录");
                        ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                        return;
                    }
                    ActivitySwitcher.startFragment(getActivity(), IdeaFra.class);
                    break;
                case R.id.llLiulan:
                    if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                        ToastUtil.show("请先登录");
                        ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                        return;
                    }
                    ActivitySwitcher.startFragment(getActivity(), LiulanFra.class);
                    break;
                case R.id.llLianxi:
                    if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                        ToastUtil.show("请先登录");
                        ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                        return;
                    }
                    ActivitySwitcher.startFragment(getActivity(), MeCallFra.class);
                    break;
                case R.id.llSet:
                    if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                        ToastUtil.show("请先登录");
                        ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                        return;
                    }
                // phone is null if memberInfo has not yet succeeded, so SetFra can receive a null
                // "phone" value.
                bundle.putString("phone",phone);
                    ActivitySwitcher.startFragment(getActivity(), SetFra.class,bundle);
                    break;
                // The about page needs no login, so this branch goes straight to agreement, which
                // opens the page only after its request succeeds.
                case R.id.llGuanyu:
                    agreement();
                    break;
                case R.id.tvLogout:
                    if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                        ToastUtil.show("请先登录");
                        ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                        return;
                    }
                // Logout asks for confirmation first. Only OnRightClick acts; OnLeftClick leaves
                // the stored uid in place.
                NormalDialog normalDialog = new NormalDialog(getContext(), "退出登录", "取消", "确定", true);
                normalDialog.show();
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    // Writing "" rather than removing the key is enough, because every check here
                    // treats an empty uid as logged out. When this tab next resumes, onResume
                    // blanks the name and avatar.
                    @Override
                    public void OnRightClick() {
                        //清空
                        SharePrefUtil.saveString(getContext(), "uid", "");
                        ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    }
                });
                break;
        }
    }


    /**
     * Posts the stored uid to Url.memberInfo. On success it loads the avatar into riIcon, sets the
     * nickname and caches phone. It is called from onResume only when a uid exists.
     */
    private void memberInfo() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("uid", SharePrefUtil.getString(getContext(), "uid", ""));
        mOkHttpHelper.post_json(getContext(), Url.memberInfo, maps, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The logo serves both as the placeholder while loading and as the image shown
                // when the icon load fails. This matches what onResume shows when logged out.
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.logo).placeholder(R.mipmap.logo)).load(resultBean.icon).into(riIcon);
                tvName.setText(resultBean.nickName);
                phone = resultBean.phone;
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Requests the record with id "1" from Url.agreement. On success it opens WebFra titled
     * "关于平台", passing the returned contentUrl as its "url" argument, so the page appears only
     * after the response arrives.
     */
    private void agreement() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", "1");
        mOkHttpHelper.post_json(getContext(), Url.agreement, maps, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "关于平台");
                bundle.putString("url", resultBean.contentUrl);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onResume() {
        // Refreshes the profile each time the tab resumes, so edits made in UserFra show on
        // return. When logged out the request is skipped, and the last user's name, avatar and
        // phone are cleared.
        super.onResume();

        // uid is read fresh on each resume, so a login completed in LoginFra takes effect as soon
        // as this tab is shown again.
        if (!StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
            memberInfo();
        } else {
            tvName.setText("");
            riIcon.setImageResource(R.mipmap.logo);
            phone = null;
        }
    }

}
