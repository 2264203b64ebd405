/*
 * Checks the second main tab (the mine tab) as it sits inside MainActivity. startMine starts the
 * app and selects tab 1; tests then read views by id through visibility or the inherited text
 * helper, tap them, and check the Intent, dialog, toast or clipboard that follows. Users sign in
 * through signIn with a phone number from the server's users. Later changes reach the tab either
 * by editing server data or granting a membership, followed by a posted LoginInBus or
 * AdministratorsBus event, after which the test waits for the views to refresh.
 */
package com.callevo.polyester;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.callevo.polyester.bus.AdministratorsBus;
import com.callevo.polyester.bus.LoginInBus;
import com.callevo.polyester.config.JGApplication;
import com.callevo.polyester.entity.businesscard.CardDetailBean;
import com.callevo.polyester.ui.activity.businesscard.PowerfulDetailsActivity;
import com.callevo.polyester.ui.activity.mine.NoticeActivity;
import com.callevo.polyester.ui.activity.setup.SetActivity;
import com.callevo.polyester.ui.activity.user.LoginActivity;
import com.google.android.material.tabs.TabLayout;
import com.push.PushClient;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The mine tab's jobs, on the tab as MainActivity shows it.
 */
public class MineTabTest extends AppTestCase {
    /**
     * Milliseconds in one day, used to place membership windows relative to now.
     */
    private static final long DAY = 86_400_000L;

    private void startMine() {
        startApp();
        TabLayout tabs = main.findViewById(R.id.main_tab);
        tabs.selectTab(tabs.getTabAt(1));
    }

    /**
     * main.findViewById searches MainActivity's whole view tree, so the first view with this id on
     * any tab is the one read.
     */
    private int visibility(int id) {
        return main.findViewById(id).getVisibility();
    }

    /** Waits until every request has been answered and the membership bar shows this grade. */
    private void waitForGrade(String grade) {
        // The grade text alone isn't enough, because other answers may still be arriving and
        // rewrite the other fields. The wait therefore also needs OkHttp's dispatcher to report no
        // running calls, which covers every request only because all of them go through the single
        // client OkHttpUtils.getOkHttpClient returns.
        waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0
                && grade.equals(text(R.id.fragment_me_gradename_tv)));
    }

    @Test
    public void guestSeesTheLoginEntries() {
        startMine();
        // For a guest this same view is the login link; once the user is signed in it is hidden,
        // as the next test checks.
        assertEquals("点击登录", text(R.id.id_tv_mine_exit));
        assertEquals(View.GONE, visibility(R.id.id_ll_personal_information));
        tap(main.findViewById(R.id.id_tv_mine_exit));
        assertStarted(LoginActivity.class);
        tap(main.findViewById(R.id.id_ll_log_in));
        assertStarted(LoginActivity.class);
    }

    @Test
    public void signedInShowsTheProfileAndTheAdminEntryForRole2() {
        startMine();
        signIn("13800000001");
        assertEquals("王经理", text(R.id.id_tv_mine_name));
        assertEquals("13800000001", text(R.id.fragment_me_phone_tv));
        assertEquals(View.GONE, visibility(R.id.id_tv_mine_exit));
        assertEquals(View.VISIBLE, visibility(R.id.id_ll_administrators));
        // Signing in again as a different user must hide the admin entry, so the role is checked
        // again on every sign-in, not only on the first.
        signIn("13800000002");
        assertEquals("李四", text(R.id.id_tv_mine_name));
        assertEquals(View.GONE, visibility(R.id.id_ll_administrators));
    }

    @Test
    public void membershipBarByDaysByCountsOrNone() {
        startMine();
        signIn("13800000002");
        // The server starts every user with no membership, so the bar offers to open one.
        waitForGrade("开通会员");
        assertEquals("享更多权益", text(R.id.fragment_me_remaining_time_tv));
        ProgressBar bar = main.findViewById(R.id.fragment_me_progressbar_pro);

        // startTime lies 10 days back and expireTime 20.5 days ahead. The half day is dropped when
        // days are counted: remaining shows 20, not 21; the total of 30.5 days gives max 30; the
        // 10 elapsed days give progress 10. The half-day margin also keeps the result the same if
        // some milliseconds pass before the tab computes it.
        long now = System.currentTimeMillis();
        server.grantFuseMember("10002", new JSONObject().fluentPut("memberFuseName", "融合会员").fluentPut("openStatus", "1")
                .fluentPut("startTime", now - 10 * DAY).fluentPut("expireTime", now + 20 * DAY + DAY / 2));
        // Posting LoginInBus(1) is what makes the tab fetch the member lists again after the
        // grant.
        EventBus.getDefault().post(new LoginInBus(1));
        waitForGrade("融合会员");
        assertEquals("剩余20天", text(R.id.fragment_me_remaining_time_tv));
        assertTrue(text(R.id.fragment_me_starttime_tv).startsWith("开始时间：\n"));
        assertEquals(30, bar.getMax());
        assertEquals(10, bar.getProgress());

        // Count-based membership with limitType 2: total 100 and 40 left, so the bar's max is the
        // total and its progress the 60 used (100 − 40). It is granted while the fused one is
        // still open, yet the bar switches to it, so this kind is shown when both are open.
        server.grantMember("10002", new JSONObject().fluentPut("memberTypeDesc", "条数会员").fluentPut("openStatus", "1")
                .fluentPut("limitType", "2").fluentPut("totalTimes", "100").fluentPut("remainTimes", "40"));
        EventBus.getDefault().post(new LoginInBus(1));
        waitForGrade("条数会员");
        assertEquals("剩余40条", text(R.id.fragment_me_remaining_time_tv));
        assertEquals("总共100条", text(R.id.fragment_me_starttime_tv));
        assertEquals(100, bar.getMax());
        assertEquals(60, bar.getProgress());
    }

    @Test
    public void customerServiceDialsAndCopies() {
        startMine();
        assertEquals("联系客服：400-820-8820", text(R.id.id_tv_customer_service));
        assertEquals("客服微信：polyester_kefu", text(R.id.id_tv_we_chat));
        // The dial URI keeps the number exactly as displayed, dashes included.
        tap(main.findViewById(R.id.id_tv_call_phone));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-820-8820", dial.getDataString());
        // Copy puts only the WeChat id on the clipboard, without its label, and confirms with a
        // toast.
        tap(main.findViewById(R.id.id_tv_copy));
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("polyester_kefu", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void configWithoutVideoModuleHidesTheVideoEntries() {
        // Edited before startMine, so the config fetched at start already lacks the video module;
        // both the my-videos row and the video-collection row hide.
        server.data.getJSONObject("config").put("videoModule", false);
        startMine();
        assertEquals(View.GONE, visibility(R.id.id_rl_mine_video));
        assertEquals(View.GONE, visibility(R.id.id_rl_mine_video_collection));
    }

    @Test
    public void versionLabel() {
        startMine();
        assertEquals("当前版本号：1.0.0", text(R.id.fragment_me_version_tv));
    }

    @Test
    public void everyMenuEntryOpensItsScreenBehindTheLoginCheck() {
        startMine();
        // A guest's tap first shows a dialog, and only confirming it opens login; dialogYes is
        // given the dialog's message.
        tap(main.findViewById(R.id.id_rl_mine_order));
        dialogYes("请先登录/注册了再查看信息。");
        assertStarted(LoginActivity.class);
        signIn("13800000001");
        // Each pair holds a view id and the name of the Activity its tap must start, without the
        // Activity suffix. Several ids lead to the same screen: three rows open
        // CustomerServiceActivity, and both the data row and the name open PersonalInfoActivity.
        Object[][] entries = {{R.id.id_rl_mine_order, "MemberOrderList"}, {R.id.id_rl_mine_video_collection, "VideoCollection"},
                {R.id.id_rl_mine_video, "MyVideo"}, {R.id.id_rl_mine_coupon, "CouponsList"}, {R.id.id_tv_mine_introduction, "MyMoreMemberList"},
                {R.id.id_ll_my_collection, "MyCollection"}, {R.id.id_rl_mine_data, "PersonalInfo"}, {R.id.id_tv_mine_name, "PersonalInfo"},
                {R.id.id_ll_administrators, "Administrators"}, {R.id.id_ll_my_customer_service, "CustomerService"},
                {R.id.id_rl_my_the_same, "CustomerService"}, {R.id.id_rl_my_cooperate, "CustomerService"}, {R.id.id_rl_my_set, "Set"},
                {R.id.id_rl_member, "OpenMember"}, {R.id.id_ll_business_service_feedback, "FeedBack"},
                {R.id.id_ll_business_service_share, "Share"}, {R.id.id_ll_my_supply_demand, "MySupplyDemandList"}};
        for (Object[] entry : entries) {
            tap(main.findViewById((Integer) entry[0]));
            // The leading dot stops a short name from matching a longer class name: for example
            // Set must not pass for a class ending in ResetActivity.
            assertTrue(started().getComponent().getClassName().endsWith("." + entry[1] + "Activity"));
        }
        tap(main.findViewById(R.id.id_rl_news));
        // The news row is also built into its screen, to check the title bar it sets.
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, assertStarted(NoticeActivity.class)).setup().get();
        assertEquals("聚酯行情助手", ((TextView) notice.findViewById(R.id.title_middle_textview)).getText().toString());
    }

    @Test
    public void avatarOpensTheUsersCard() {
        startMine();
        signIn("13800000001");
        tap(main.findViewById(R.id.id_iv_head_portrait));
        Intent card = assertStarted(PowerfulDetailsActivity.class);
        // The whole card travels in the Intent as a serialized CardDetailBean, so it must already
        // have been fetched when the avatar is tapped.
        assertEquals("10001", card.getStringExtra("userId"));
        assertEquals("绍兴华纺化纤有限公司", ((CardDetailBean) card.getSerializableExtra("cardDetailBean")).getData().getCompanyName());
    }

    @Test
    public void signOutFromSettings() {
        startMine();
        signIn("13800000001");
        // Signing in sets the push alias to the user's id.
        assertEquals("10001", PushClient.getAlias());
        tap(main.findViewById(R.id.id_rl_my_set));
        SetActivity set = Robolectric.buildActivity(SetActivity.class, assertStarted(SetActivity.class)).setup().get();
        tap(set.findViewById(R.id.id_tv_exit_login));
        assertTrue(set.isFinishing());
        assertEquals("点击登录", text(R.id.id_tv_mine_exit));
        assertEquals(View.VISIBLE, visibility(R.id.id_ll_log_in));
        // Signing out empties the access token, drops the cached user type and deletes the push
        // alias. It also sets quiet hours from 0:00 to 23:59, so a signed-out device shows no push
        // for the whole day.
        assertEquals("", JGApplication.getAccess_token());
        assertNull(JGApplication.getUserTypeBean());
        assertNull(PushClient.getAlias());
        assertArrayEquals(new int[]{0, 0, 23, 59}, PushClient.getSilenceTime());
    }

    @Test
    public void busEventsRefetchTheProfileAndRecheckTheAdminEntry() {
        startMine();
        signIn("13800000001");
        ((TextView) main.findViewById(R.id.id_tv_mine_name)).setText("");
        EventBus.getDefault().post(new LoginInBus(3));
        waitFor(() -> "王经理".equals(text(R.id.id_tv_mine_name)));
        JGApplication.setUserTypeBean(null);
        EventBus.getDefault().post(new AdministratorsBus());
        // The check follows the post with no wait, so the admin entry is re-checked from the local
        // user type while the event is delivered, with no request to the server.
        assertEquals(View.GONE, visibility(R.id.id_ll_administrators));
    }
}
