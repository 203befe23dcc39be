package com.melvarex.utils;

import android.app.PendingIntent;

public class Utils {

    public static boolean isEmptyString(String string) {
        return string == null || string.isEmpty();
    }

    /**
     * PendingIntent.FLAG_IMMUTABLE, which every supported platform (API 24 and up) has.
     */
    public static int getFlagImmutable() {
        return PendingIntent.FLAG_IMMUTABLE;
    }
}
