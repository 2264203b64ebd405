/*
 * Whether the exit entry shows is decided once, in initView, from the stored token; tapping it
 * only posts the event, and whatever receives LoginInBus carries out the sign-out.
 */
package com.callevo.polyester.ui.activity.setup;

import android.view.View;

import com.callevo.polyester.R;
import com.callevo.polyester.base.TitleActivity;
import com.callevo.polyester.bus.LoginInBus;
import com.callevo.polyester.config.JGApplication;
import com.radish.framelibrary.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings. 退出登录, shown while signed in, signs out through LoginInBus 2 and closes.
 */
public class SetActivity extends TitleActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {
        View exit = findViewById(R.id.id_tv_exit_login);
        // An empty token means nobody is signed in, so the entry is hidden with GONE and takes no
        // space in the layout.
        exit.setVisibility(StringUtils.isNotEmpty(JGApplication.getAccess_token()) ? View.VISIBLE : View.GONE);
        exit.setOnClickListener(v -> {
            EventBus.getDefault().post(new LoginInBus(2));
            finish();
        });
    }
}
