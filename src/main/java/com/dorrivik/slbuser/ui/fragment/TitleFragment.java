package com.dorrivik.slbuser.ui.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dorrivik.slbuser.http.OkHttpHelper;
import com.dorrivik.slbuser.ui.TitleActivity;
import com.dorrivik.slbuser.utils.SharePrefUtil;

/**
 * Base of the screens opened in a TitleActivity. userId, lat and lng are read from the
 * preferences when the screen is attached; lat and lng are the last location fix.
 */
public class TitleFragment extends Fragment {

    protected View rootView;
    protected TitleActivity act;
    protected OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();
    protected String userId;
    protected String lat;
    protected String lng;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof TitleActivity) {
            act = (TitleActivity) context;
        }
        userId = SharePrefUtil.getString(context, "uid", "");
        lat = SharePrefUtil.getString(context, "lat", "0");
        lng = SharePrefUtil.getString(context, "lng", "0");
    }

    /**
     * The text of the title bar.
     */
    public String getTitleName() {
        return "";
    }
}
