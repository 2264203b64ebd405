/*
 * One timestamp is shared by every caller, so a click anywhere blocks clicks everywhere for the
 * next 500 ms.
 */
package com.radish.framelibrary.utils;

import android.os.SystemClock;

public class NoDoubleClickUtils {
    private static final long SPACE_TIME = 500;
    /**
     * Starting at -500 lets a first click at time 0 pass, since 0 - (-500) = 500, which is not
     * below 500.
     */
    private static long lastClickTime = -SPACE_TIME;

    /**
     * True when the previous click came less than half a second ago: that click is dropped.
     */
    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean doubleClick = now - lastClickTime < SPACE_TIME;
        lastClickTime = now;
        return doubleClick;
    }
}
