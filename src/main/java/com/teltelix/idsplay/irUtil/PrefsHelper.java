/*
 * Keeps strings in one private preferences file named after the package; apply saves to disk in
 * the background, but reads see the value at once.
 */
package com.teltelix.idsplay.irUtil;

import android.content.Context;

public class PrefsHelper {

    public static String getString(Context context, String key, String defaultValue) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void setString(Context context, String key, String value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
