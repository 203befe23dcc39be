package com.melvarex.utils;

import android.app.PendingIntent;
import android.os.Build;

public class Utils {

    public static boolean isEmptyString(String string) {
        return string == null || string.isEmpty();
    }

    /**
     * PendingIntent.FLAG_IMMUTABLE where the platform has it (API 23 and up), else no flag.
     */
    public static int getFlagImmutable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
    }
}
