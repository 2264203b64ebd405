/*
 * Process-wide static holder for the application context and the session data that the screens
 * share, so any class can read them without a reference to the application.
 */
package com.callevo.polyester.config;

import android.app.Application;
import android.content.Context;

import com.callevo.polyester.entity.ConfigSystem;
import com.callevo.polyester.entity.user.UserDetailsBean;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.ToastUtil;

/**
 * Holds what every screen reads: the token and userId (saved with SPUtils at login, so clearing the
 * preferences signs out), the cached profile and the system config that MainActivity loads.
 */
public class JGApplication extends Application {
    public static Context context;
    /**
     * Held only in memory, unlike the token, so it is empty again whenever a new process starts.
     */
    private static UserDetailsBean userTypeBean;
    private static ConfigSystem configSystem;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here so that the static getters, which read preferences through this context, work
        // once the application has started.
        context = this;
        ToastUtil.init(this);
    }

    /**
     * Read from preferences on every call, so it always reflects the latest login or logout; an
     * empty string means no token is stored.
     */
    public static String getAccess_token() {
        return (String) SPUtils.get(context, "access_token", "");
    }

    public static UserDetailsBean getUserTypeBean() {
        return userTypeBean;
    }

    public static void setUserTypeBean(UserDetailsBean bean) {
        userTypeBean = bean;
    }

    public static ConfigSystem getConfigSystem() {
        return configSystem;
    }

    public static void setConfigSystem(ConfigSystem config) {
        configSystem = config;
    }
}
