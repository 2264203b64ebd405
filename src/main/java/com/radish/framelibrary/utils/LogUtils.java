/*
 * Writes info logs under one fixed tag, so logcat can filter the app's messages by it.
 */
package com.radish.framelibrary.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "polyester";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
