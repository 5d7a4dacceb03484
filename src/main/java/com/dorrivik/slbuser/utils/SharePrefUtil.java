/*
 * Reads and writes string values in one private shared-preferences file; LoginFra and
 * ShouyintaiFra use it for the logged-in uid.
 */
package com.dorrivik.slbuser.utils;

import android.content.Context;

/**
 * String values kept in the app's shared preferences.
 */
public class SharePrefUtil {

    private static final String NAME = "slbuser";

    public static String getString(Context context, String key, String defValue) {
        // Returns defValue when the key has never been saved.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
