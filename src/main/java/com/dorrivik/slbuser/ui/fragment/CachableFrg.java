/*
 * Screens extending this class supply a layout and an initView step. onCreateView inflates the
 * layout, binds its @BindView fields with ButterKnife and only then runs initView, so the bound
 * views are ready there. onDestroyView releases the binding.
 */
package com.dorrivik.slbuser.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dorrivik.slbuser.http.OkHttpHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the main tabs: inflates rootLayout(), binds its views and calls initView().
 */
public abstract class CachableFrg extends Fragment {

    /**
     * The shared OkHttpHelper instance that subclasses use for their requests.
     */
    protected OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();
    private Unbinder unbinder;

    protected abstract int rootLayout();

    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(rootLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are cleared, so subclasses must not touch views once
        // the view is destroyed.
        unbinder.unbind();
    }
}
