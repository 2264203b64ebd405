/*
 * Stand-in for the push service's client, which can't be had here: a device's push binding kept in
 * memory. It keeps the alias pushes are sent to and the quiet hours in which none is shown.
 */
package com.push;

public class PushClient {
    private static String alias;
    private static int[] silenceTime;

    public static void setAlias(String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias() {
        alias = null;
    }

    public static String getAlias() {
        return alias;
    }

    /** Quiet from startHour:startMinute to endHour:endMinute. */
    public static void setSilenceTime(int startHour, int startMinute, int endHour, int endMinute) {
        silenceTime = new int[]{startHour, startMinute, endHour, endMinute};
    }

    public static int[] getSilenceTime() {
        return silenceTime;
    }
}
