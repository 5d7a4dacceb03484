package com.dorrivik.slbuser.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorrivik.slbuser.R;
import com.dorrivik.slbuser.ui.fragment.TitleFragment;

/**
 * Hosts one fragment screen, named by the FRAGMENT extra, under a title bar with a back arrow and
 * the fragment's title.
 */
public class TitleActivity extends FragmentActivity {

    public static final String FRAGMENT = "fragment";
    public static final String ARGS = "args";

    private View naviBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title);
        naviBar = findViewById(R.id.naviBar);
        findViewById(R.id.naviBack).setOnClickListener(v -> finishSelf());
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(FRAGMENT));
            fragment.setArguments(getIntent().getBundleExtra(ARGS));
            if (fragment instanceof TitleFragment) {
                ((TextView) findViewById(R.id.naviTitle)).setText(((TitleFragment) fragment).getTitleName());
            }
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        }
    }

    /**
     * Hides the title bar, for screens that draw their own.
     */
    public void hindNaviBar() {
        naviBar.setVisibility(View.GONE);
    }

    public void finishSelf() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Screens open others through this activity, so their results are handed on to them.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
