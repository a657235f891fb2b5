package com.telnotix.util;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class LogUtil {
    private static final String TAG = "telnotix";

    /**
     * info logs at Info level and log at Debug, both under TAG.
     */
    public static void info(String text) {
        Log.i(TAG, text);
    }

    public static void log(String text) {
        Log.d(TAG, text);
    }
}
