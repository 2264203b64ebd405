/*
 * Thin static wrapper over PushClient, so screens can set the push alias at login and remove it at
 * sign-out without using the push library directly.
 */
package com.callevo.polyester.config;

import com.push.PushClient;

/**
 * The app's one door to the push service: the signed-in user's alias, and quiet hours at sign-out.
 */
public class PushFactory {

    public static void bindAccount(String userId) {
        PushClient.setAlias(userId);
    }

    public static void unbindAccount() {
        PushClient.deleteAlias();
    }

    /**
     * No push is shown at any hour of the day.
     */
    public static void setDoNotDisturb() {
        PushClient.setSilenceTime(0, 0, 23, 59);
    }
}
