/*
 * Shows the profile screen and changes the nickname. On view creation it posts the uid to
 * Url.memberInfo and fills the avatar and the name field from the reply. The save button posts the
 * trimmed name to Url.updateNickName, and the activity closes once the server accepts it. Both
 * requests send userId from TitleFragment and use the same callback shape, where only onSuccess
 * does any work.
 */
package com.dorrivik.slbuser.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.bean.ResultBean;
import com.dorrivik.slbuser.http.BaseCallback;
import com.dorrivik.slbuser.http.Url;
import com.dorrivik.slbuser.ui.fragment.TitleFragment;
import com.dorrivik.slbuser.utils.StringUtil;
import com.dorrivik.slbuser.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能描述:个人信息(修改昵称)
 */
public class UserFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvSave)
    TextView tvSave;

    /**
     * Holds the bindings made in onCreateView until onDestroyView releases them.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_user, container, false);
        // Must run before initView, because initView puts the click listener on tvSave and
        // memberInfo's reply writes to riIcon and etName.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "个人信息";
    }

    public void initView() {
        tvSave.setOnClickListener(this);
        // The profile is fetched on each view creation, so the saved name is loaded whenever this
        // view is built again.
        memberInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                // Trimming first makes a name of only spaces count as empty; "  Lee " is sent as
                // "Lee".
                String nickName = etName.getText().toString().trim();
                if (StringUtil.isEmpty(nickName)) {
                    ToastUtil.show("请输入昵称");
                    return;
                }
                updateNickName(nickName);
                break;
        }
    }

    private void memberInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.memberInfo, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The logo is shown while the icon loads and stays in place if loading fails.
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.logo).placeholder(R.mipmap.logo)).load(resultBean.icon).into(riIcon);
                // Overwrites whatever the user has typed so far with the server's nickname.
                etName.setText(resultBean.nickName);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void updateNickName(String nickName) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("nickName", nickName);
        mOkHttpHelper.post_json(getContext(), Url.updateNickName, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            // Empty, so a failed save leaves the user on this screen with the edited text still in
            // the field.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The screen closes only after the server accepts the change.
                ToastUtil.show("修改成功");
                act.finishSelf();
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
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
