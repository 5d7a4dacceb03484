/*
 * Builds every fragment screen's intent the same way: TitleActivity, the fragment's class name and
 * an arguments bundle. The overloads only fill in a null bundle or add a request code.
 */
package com.dorrivik.slbuser.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrivik.slbuser.ui.TitleActivity;

/**
 * Opens a fragment screen in a TitleActivity, with the bundle as the fragment's arguments.
 */
public class ActivitySwitcher {

    public static void startFragment(Activity activity, Class<?> fragment) {
        startFragment(activity, fragment, null);
    }

    public static void startFragment(Activity activity, Class<?> fragment, Bundle bundle) {
        activity.startActivity(intent(activity, fragment, bundle));
    }

    public static void startFrgForResult(Activity activity, Class<?> fragment, int requestCode) {
        startFrgForResult(activity, fragment, null, requestCode);
    }

    public static void startFrgForResult(Activity activity, Class<?> fragment, Bundle bundle, int requestCode) {
        activity.startActivityForResult(intent(activity, fragment, bundle), requestCode);
    }

    /**
     * A null bundle becomes an empty one, so the fragment always receives arguments. TitleActivity
     * instantiates the class by name through the FragmentFactory, which needs a public no-argument
     * constructor.
     */
    private static Intent intent(Activity activity, Class<?> fragment, Bundle bundle) {
        Intent intent = new Intent(activity, TitleActivity.class);
        intent.putExtra(TitleActivity.FRAGMENT, fragment.getName());
        intent.putExtra(TitleActivity.ARGS, bundle == null ? new Bundle() : bundle);
        return intent;
    }
}
