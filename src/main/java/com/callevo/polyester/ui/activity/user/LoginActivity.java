/*
 * Sign-in is a chain of two requests: login posts the phone and password and stores the returned
 * token, then getUserInfo fetches the profile with that token, and loggedIn closes the screen
 * after the second request whatever its outcome. A login request that fails, or answers with a
 * code other than "000", only shows a toast and leaves the screen open for another try.
 */
package com.callevo.polyester.ui.activity.user;

import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.callevo.polyester.R;
import com.callevo.polyester.base.TitleActivity;
import com.callevo.polyester.bus.AdministratorsBus;
import com.callevo.polyester.bus.LoginInBus;
import com.callevo.polyester.config.InterfaceUrl;
import com.callevo.polyester.config.JGApplication;
import com.callevo.polyester.config.PushFactory;
import com.callevo.polyester.entity.user.UserDetailsBean;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Phone and password sign-in. Saves the token and userId, binds push to the user, caches the
 * profile, then tells the other screens (LoginInBus 1, AdministratorsBus) and closes.
 */
public class LoginActivity extends TitleActivity {
    private EditText mEtPhone;
    private EditText mEtPassword;

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        mEtPhone = findViewById(R.id.id_et_phone);
        mEtPassword = findViewById(R.id.id_et_password);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.id_tv_login).setOnClickListener(v -> login());
    }

    private void login() {
        String phone = mEtPhone.getText().toString().trim();
        String password = mEtPassword.getText().toString().trim();
        // Both values were trimmed above, so a field holding only spaces counts as empty and never
        // reaches the server.
        if (!StringUtils.isNotEmpty(phone) || !StringUtils.isNotEmpty(password)) {
            ToastUtil.showShort(mActivity, "请输入手机号和密码");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/login"))
                .params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("登录" + e.toString());
                ToastUtil.showShort(mActivity, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject object = JSON.parseObject(response);
                // Parsed as a generic JSONObject, because data here holds token and userId rather
                // than the shape of one of the bean classes.
                if (!"000".equals(object.getString("code"))) {
                    ToastUtil.showShort(mActivity, object.getString("msg"));
                    return;
                }
                JSONObject data = object.getJSONObject("data");
                // The token has to be saved before getUserInfo runs, because that request reads it
                // back through JGApplication.getAccess_token for its Authorization header.
                SPUtils.put(mActivity, "access_token", data.getString("token"));
                SPUtils.put(mActivity, "userId", data.getString("userId"));
                PushFactory.bindAccount(data.getString("userId"));
                getUserInfo();
            }
        });
    }

    private void getUserInfo() {
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("用户信息" + e.toString());
                // A failed profile request still completes the sign-in, since the token is already
                // stored; the screens then run without a cached profile.
                loggedIn();
            }

            @Override
            public void onResponse(String response, int id) {
                UserDetailsBean userDetailsBean = JSON.parseObject(response, UserDetailsBean.class);
                // Only a "000" answer replaces the cached profile; any other answer leaves the
                // earlier value in JGApplication.
                if ("000".equals(userDetailsBean.getCode())) {
                    JGApplication.setUserTypeBean(userDetailsBean);
                }
                loggedIn();
            }
        });
    }

    /**
     * Posts login state 1 so that listening screens refresh, and AdministratorsBus so that views
     * which depend on the user's rights check the profile again, then closes the login screen.
     */
    private void loggedIn() {
        EventBus.getDefault().post(new LoginInBus(1));
        EventBus.getDefault().post(new AdministratorsBus());
        finish();
    }
}
