/*
 * True on API level 23 (Android 6.0) or newer.
 */
package com.teltelix.idsplay.irUtil;

import android.os.Build;

public class DeviceUtil {

    public static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
