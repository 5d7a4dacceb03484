/*
 * Sends free-text feedback. The submit button reads the comment box, refuses empty text with a
 * toast, and posts the trimmed text with the user's id. On success it shows a toast and closes the
 * hosting TitleActivity. Failures and errors land in empty callbacks, so the text stays and the
 * user can submit again.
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

import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.bean.ResultBean;
import com.dorrivik.slbuser.http.BaseCallback;
import com.dorrivik.slbuser.http.Url;
import com.dorrivik.slbuser.ui.fragment.TitleFragment;
import com.dorrivik.slbuser.utils.StringUtil;
import com.dorrivik.slbuser.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能描述:意见反馈
 */
public class IdeaFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the keyboard opens over the comment box.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_idea, container, false);
        // Binding must come before initView(), which sets the listener on the bound submit button.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "意见反馈";
    }

    public void initView() {
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // Trimming makes text made only of spaces count as empty.
                String content = etContent.getText().toString().trim();
                if (StringUtil.isEmpty(content)) {
                    ToastUtil.show("请输入反馈内容");
                    return;
                }
                feedback(content);
                break;
        }
    }

    private void feedback(String content) {
        Map<String, Object> params = new HashMap<>();
        // userId was read from the "uid" preference on attach, may be empty, and is sent as it is.
        params.put("uid", userId);
        params.put("content", content);
        mOkHttpHelper.post_json(getContext(), Url.feedback, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("提交成功");
                // act is set in onAttach only when the host is a TitleActivity.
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
        // Clears the bound view fields when the view is destroyed; a second unbind would throw.
        unbinder.unbind();
    }
}
