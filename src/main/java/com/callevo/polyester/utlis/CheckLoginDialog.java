/*
 * Guards for actions that need a signed-in user or a complete profile. Each check returns true at
 * once when it passes. Otherwise it shows a two-button dialog through showDialog and returns false
 * without waiting for the user's answer. The caller must act on the return value, because the
 * check itself blocks nothing. showDialog is package-private so that SetViewPermissionDialogUtils
 * in the same package can reuse it.
 */
package com.callevo.polyester.utlis;

import android.app.Activity;
import android.content.Intent;

import com.callevo.polyester.config.JGApplication;
import com.callevo.polyester.entity.user.UserDetailsBean;
import com.callevo.polyester.ui.activity.user.LoginActivity;
import com.callevo.polyester.ui.activity.user.PersonalInfoActivity;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.widget.GeneralDialog;

/**
 * The checks in front of what only a signed-in user with a complete profile may do. A failed check
 * shows a prompt that leads to the screen that mends it, and returns false.
 */
public class CheckLoginDialog {

    /**
     * Signed in means the application holds a non-empty access token; msg is shown as given, and
     * the yes button opens LoginActivity.
     */
    public static boolean againJudgeLogin(Activity activity, String msg) {
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            return true;
        }
        showDialog(activity, msg, "去登录", new Intent(activity, LoginActivity.class));
        return false;
    }

    /**
     * The profile is complete when the cached profile has a name and a company name.
     */
    public static boolean isTheDataPerfect(Activity activity) {
        UserDetailsBean bean = JGApplication.getUserTypeBean();
        if (bean != null && StringUtils.isNotEmpty(bean.getData().getName())
                && StringUtils.isNotEmpty(bean.getData().getCompanyName())) {
            return true;
        }
        showDialog(activity, "请先完善您的资料。", "去完善",
                new Intent(activity, PersonalInfoActivity.class).putExtra("title", "我的资料"));
        return false;
    }

    /**
     * Cancel only dismisses; yes dismisses first and then starts the caller's intent, which was
     * built before the dialog showed, so its extras are fixed at that point.
     */
    static void showDialog(Activity activity, String msg, String yes, Intent intent) {
        GeneralDialog dialog = new GeneralDialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog);
        dialog.setContentTxt(msg);
        dialog.setYesTxt(yes);
        dialog.setCureTxt("取消");
        dialog.setOnCureButtonClickListener(d -> d.dismiss());
        dialog.setOnSureButtonClickListener(d -> {
            d.dismiss();
            activity.startActivity(intent);
        });
        dialog.show();
    }
}
