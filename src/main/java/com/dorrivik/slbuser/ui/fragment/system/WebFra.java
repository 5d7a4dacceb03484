/*
 * Shows a web page inside the app. The "title" argument names the screen, and the "url" argument
 * is loaded into the bound WebView when the view is created. No clickable views are wired up, so
 * onClick handles nothing.
 */
package com.dorrivik.slbuser.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.ui.fragment.TitleFragment;

/**
 * 功能描述:网页 (arguments "title", "url")
 */
public class WebFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.webView)
    WebView webView;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_web, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Binding fills webView first; without it, initView would meet a null field.
        initView();
        return rootView;
    }

    // The container asks before attaching, so only the arguments are read here.
    @Override
    public String getTitleName() {
        return getArguments().getString("title");
    }

    public void initView() {
        // Links open inside this WebView, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("url"));
    }

    @Override
    public void onClick(View view) {
        // No view registers this listener, so the switch has no cases.
        switch (view.getId()) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls webView; no page is loaded again until onCreateView runs.
        unbinder.unbind();
    }
}
