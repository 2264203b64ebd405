/*
 * Loads the system config over HTTP in initData and builds the tabs only after that, so neither
 * fragment is added before JGApplication holds the config. Both fragments go into the same
 * container once, and selecting a tab shows one and hides the other instead of replacing it, so
 * each fragment keeps its state between switches.
 */
package com.callevo.polyester.ui.activity;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.callevo.polyester.R;
import com.callevo.polyester.base.MyBaseActivity;
import com.callevo.polyester.config.InterfaceUrl;
import com.callevo.polyester.config.JGApplication;
import com.callevo.polyester.entity.ConfigSystem;
import com.callevo.polyester.ui.fragment.mine.MineFragment;
import com.callevo.polyester.ui.fragment.mine.OfferFragment;
import com.google.android.material.tabs.TabLayout;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * The start: loads the system config (the mine tab reads it), then shows the two tabs 行情报价 and 我的.
 */
public class MainActivity extends MyBaseActivity {
    /**
     * Both fragments are created with the activity; index 0 is the offer tab and index 1 the mine
     * tab, which matches the order the tabs are added below.
     */
    private final Fragment[] fragments = {new OfferFragment(), new MineFragment()};

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/config/system"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("系统配置" + e.toString());
                ToastUtil.showShort(mActivity, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                ConfigSystem configSystem = JSON.parseObject(response, ConfigSystem.class);
                // Only a "000" answer stores the config and builds the tabs.
                if ("000".equals(configSystem.getCode())) {
                    JGApplication.setConfigSystem(configSystem);
                    setTabs();
                }
            }
        });
    }

    private void setTabs() {
        // commitNow runs this transaction at once, so both fragments exist before the first tab is
        // added and its selection shows fragment 0.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_container, fragments[0])
                .add(R.id.main_container, fragments[1])
                .hide(fragments[1])
                .commitNow();
        TabLayout tabLayout = findViewById(R.id.main_tab);
        // The listener is attached before any tab exists, so TabLayout's automatic selection of
        // the first added tab already goes through it.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // With two tabs, 1 minus the position is always the other tab: selecting position
                // 0 hides fragment 1, and selecting position 1 hides fragment 0.
                getSupportFragmentManager().beginTransaction()
                        .show(fragments[tab.getPosition()])
                        .hide(fragments[1 - tab.getPosition()])
                        .commitNow();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabLayout.addTab(tabLayout.newTab().setText("行情报价"));
        tabLayout.addTab(tabLayout.newTab().setText("我的"));
    }
}
