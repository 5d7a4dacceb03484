/*
 * Shows a short toast with the application context, so no activity is needed.
 */
package com.dorrivik.slbuser.utils;

import android.widget.Toast;

import com.dorrivik.slbuser.App;

public class ToastUtil {

    public static void show(String msg) {
        Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
