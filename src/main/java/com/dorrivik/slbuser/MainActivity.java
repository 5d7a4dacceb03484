/*
 * Runs the app's three-tab shell and takes one location fix each time a fix is needed. onCreate
 * finds the tab fragments the fragment manager already holds, or adds new ones, and then shows the
 * home tab. It sets up a single-shot, high-accuracy AMap client, registers on EventBus and starts
 * the first fix. onLocation stores the area and the coordinates in SharePrefUtil and posts
 * "location". onMessage starts a new fix when the home tab asks for one.
 */
package com.dorrivik.slbuser;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.dorrivik.slbuser.bean.SendmessageBean;
import com.dorrivik.slbuser.ui.fragment.fra.OrderItemFra;
import com.dorrivik.slbuser.ui.fragment.main.HomeFra;
import com.dorrivik.slbuser.ui.fragment.main.HomeMineFra;
import com.dorrivik.slbuser.utils.SharePrefUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: the tabs 首页, 订单 and 我的. It locates the user on start and whenever the home tab
 * asks ("首页定位"), saves the area and position, and tells the home tab ("location").
 */
public class MainActivity extends FragmentActivity {

    /**
     * Index i names the fragment in tabs[i] and the button in tabViews[i]: 0 is home, 1 is order
     * and 2 is mine. The tags let a recreated activity find the fragments it added earlier.
     */
    private static final String[] TAGS = {"home", "order", "mine"};

    private final Fragment[] tabs = new Fragment[3];
    private TextView[] tabViews;
    private AMapLocationClient mLocationClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabViews = new TextView[]{findViewById(R.id.tabHome), findViewById(R.id.tabOrder), findViewById(R.id.tabMine)};
        for (int i = 0; i < TAGS.length; i++) {
            // After a recreation the fragment manager has already re-added the fragments under
            // these tags. Looking them up keeps a second set from being stacked in the container.
            tabs[i] = getSupportFragmentManager().findFragmentByTag(TAGS[i]);
        }
        // All three fragments are added in one transaction, so the first one stands for the whole
        // set.
        if (tabs[0] == null) {
            tabs[0] = new HomeFra();
            tabs[1] = new OrderItemFra();
            Bundle bundle = new Bundle();
            // "" lists orders of every status.
            bundle.putString("state", "");
            tabs[1].setArguments(bundle);
            tabs[2] = new HomeMineFra();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < tabs.length; i++) {
                transaction.add(R.id.container, tabs[i], TAGS[i]);
            }
            // commitNow attaches the fragments at once, so the show and hide calls in selectTab
            // just below find them in place.
            transaction.commitNow();
        }
        for (int i = 0; i < tabViews.length; i++) {
            final int index = i;
            tabViews[i].setOnClickListener(v -> selectTab(index));
        }
        selectTab(0);

        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(this::onLocation);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One fix per startLocation call. A later request from the home tab calls startLocation
        // again.
        option.setOnceLocation(true);
        // The address is what fills getProvince, getCity and getDistrict, which onLocation saves.
        option.setNeedAddress(true);
        mLocationClient.setLocationOption(option);
        // Because onMessage is sticky, registering delivers at once any "首页定位" that was posted
        // earlier.
        EventBus.getDefault().register(this);
        mLocationClient.startLocation();
    }

    /**
     * Shows tabs[index], hides the other two and marks only that button selected in main_color.
     * For example, selectTab(2) shows HomeMineFra and colors the other two buttons text_666.
     */
    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i == index) {
                transaction.show(tabs[i]);
            } else {
                transaction.hide(tabs[i]);
            }
            tabViews[i].setSelected(i == index);
            tabViews[i].setTextColor(getResources().getColor(i == index ? R.color.main_color : R.color.text_666));
        }
        transaction.commitNow();
    }

    private void onLocation(AMapLocation location) {
        // A nonzero code means no fix. Nothing is saved or posted, so the values from the last
        // good fix stay stored.
        if (location.getErrorCode() != 0) {
            return;
        }
        SharePrefUtil.saveString(this, "Gaodeprovince", location.getProvince());
        SharePrefUtil.saveString(this, "city", location.getCity());
        SharePrefUtil.saveString(this, "Gaodequ", location.getDistrict());
        SharePrefUtil.saveString(this, "lat", String.valueOf(location.getLatitude()));
        SharePrefUtil.saveString(this, "lng", String.valueOf(location.getLongitude()));
        SendmessageBean bean = new SendmessageBean();
        bean.type = "location";
        EventBus.getDefault().post(bean);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(SendmessageBean bean) {
        if ("首页定位".equals(bean.type)) {
            // Removing the sticky copy keeps a later register from redelivering it and starting
            // another fix.
            EventBus.getDefault().removeStickyEvent(bean);
            mLocationClient.startLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tabs open screens through this activity, so their results are handed on to them.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Every fragment receives every result, so each must check requestCode itself.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate and releases the location client.
        EventBus.getDefault().unregister(this);
        mLocationClient.onDestroy();
    }
}
