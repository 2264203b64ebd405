/*
 * Shows short toasts, either on a given context or on the application context stored by init. That
 * stored context is null until init runs. Using the application context means no activity is kept
 * alive by this class.
 */
package com.radish.framelibrary.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Context appContext;

    /**
     * The application calls this once, so that showShort(String) has a context.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showShort(String msg) {
        showShort(appContext, msg);
    }

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
