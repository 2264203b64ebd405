/*
 * Checks the first main tab, the quote list. startOffers starts the app, keeps the quote
 * RecyclerView in list and waits until the first category's first page of 30 rows is bound. Tests
 * then search, switch category tabs, refresh or load more, and read rows through row and title,
 * which force a layout so that every row has a view holder. A failed load is made by pointing the
 * polyester.server system property elsewhere. Membership is made by granting one on the server, so
 * one tap flow meets login, open-membership and details in turn.
 */
package com.callevo.polyester;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.callevo.polyester.bus.AdministratorsBus;
import com.callevo.polyester.config.JGApplication;
import com.callevo.polyester.ui.activity.member.OpenMemberActivity;
import com.callevo.polyester.ui.activity.mine.ShareActivity;
import com.callevo.polyester.ui.activity.offer.OfferDetailsActivity;
import com.callevo.polyester.ui.activity.offer.ReleaseOfferActivity;
import com.callevo.polyester.ui.activity.user.LoginActivity;
import com.callevo.polyester.ui.activity.user.PersonalInfoActivity;
import com.callevo.polyester.utlis.NoticeUtil;
import com.callevo.polyester.view.AutoPollRecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The offer tab's jobs, on the tab as MainActivity shows it.
 */
public class OfferTabTest extends AppTestCase {
    private RecyclerView list;

    private void startOffers() {
        startApp();
        list = main.findViewById(R.id.id_recycler_view_offer);
        // 30 rows is the first page the server answers for the first category.
        waitFor(() -> count() == 30);
    }

    private int count() {
        // getAdapter may still be null before the first answer; it counts as 0 then, so the wait
        // keeps polling instead of throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at this position, with every row laid out. */
    private View row(int position) {
        // 20000 pixels is tall enough for every row here, up to 35, to be bound;
        // findViewHolderForAdapterPosition returns null for a row that wasn't laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String title(int position) {
        return ((TextView) row(position).findViewById(R.id.id_tv_offer_title)).getText().toString();
    }

    private void search(String keyword) {
        ((EditText) main.findViewById(R.id.id_et_search)).setText(keyword);
        tap(main.findViewById(R.id.id_tv_search));
    }

    @Test
    public void categoriesBecomeTabsAndTheFirstIsLoaded() {
        startOffers();
        TabLayout tabs = main.findViewById(R.id.id_tab_information);
        // Three server categories give three tabs, the first one selected and loaded; row 29, the
        // last of the page, is still of that category.
        assertEquals(3, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals("涤纶长丝 POY 150D/48F 华东", title(0));
        assertTrue(title(29).startsWith("涤纶长丝"));
    }

    @Test
    public void switchingTabReplacesTheList() {
        startOffers();
        TabLayout tabs = main.findViewById(R.id.id_tab_information);
        // Selecting tab 1 replaces the rows with the second category's 4 rather than appending
        // them.
        tabs.selectTab(tabs.getTabAt(1));
        waitFor(() -> count() == 4);
        assertEquals("涤纶短纤 1.4D*38mm 棉型", title(0));
    }

    @Test
    public void searchEmptyBoxAndClearing() {
        startOffers();
        // The server keeps only quotes whose title contains the keyword, within the category,
        // which gives 15 here, and each row is checked.
        search("POY");
        waitFor(() -> count() == 15);
        for (int i = 0; i < 15; i++) {
            assertTrue(title(i).contains("POY"));
        }
        EditText box = main.findViewById(R.id.id_et_search);
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP 5 pixels from the box's right edge lands on its right-hand icon; this
        // empties the box and brings the full 30 rows back.
        box.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, box.getWidth() - 5, 10, 0));
        assertEquals("", box.getText().toString());
        waitFor(() -> count() == 30);
        // An empty keyword is refused with a toast.
        search("");
        assertEquals("请输入您要搜索的内容！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshReloadsAndLoadMoreStopsOnTheLastPage() {
        startOffers();
        SmartRefreshLayout refresh = main.findViewById(R.id.id_smart_refresh_layout_offer);
        // autoLoadMore returns true when it starts a load. With pages of 30, page 1 spans from 30
        // to min(60, 35) = 35, and the server marks it last because 35 >= 35. After that,
        // autoLoadMore refuses with false until a refresh brings back page one's 30 rows and
        // load-more works again.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> count() == 35);
        waitFor(() -> !refresh.autoLoadMore());
        refresh.autoRefresh();
        waitFor(() -> count() == 30);
        waitFor(() -> refresh.autoLoadMore());
    }

    @Test
    public void failedLoadMoreEndsAndTheNextAsksForTheSamePage() {
        startOffers();
        SmartRefreshLayout refresh = main.findViewById(R.id.id_smart_refresh_layout_offer);
        String address = System.getProperty("polyester.server");
        // The first address refuses the connection, so RequestCall reports onError. Under /gone
        // every path reaches the server's default case, which answers HTTP 200 with a 404 code in
        // its JSON, so the second round checks a failure that is reported only in the body.
        for (String failing : new String[]{"http://127.0.0.1:1", address + "/gone"}) {
            System.setProperty("polyester.server", failing);
            assertTrue(refresh.autoLoadMore());
            // State None means the load has ended.
            waitFor(() -> refresh.getState() == RefreshState.None);
        }
        System.setProperty("polyester.server", address);
        // The next load after both failures still brings 35 rows, so a failed page isn't counted
        // as loaded. Had it been counted, the request would be for page 2, which spans from
        // min(60, 35) to 35 and is empty.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> count() == 35);
    }

    @Test
    public void switchingTabDuringLoadMoreShowsOnlyTheNewTab() {
        startOffers();
        SmartRefreshLayout refresh = main.findViewById(R.id.id_smart_refresh_layout_offer);
        assertTrue(refresh.autoLoadMore());
        // Runs main-looper tasks one at a time until the footer starts loading, so the tab switch
        // lands while the page-1 request is still in flight.
        while (refresh.getState() != RefreshState.Loading) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        TabLayout tabs = main.findViewById(R.id.id_tab_information);
        tabs.selectTab(tabs.getTabAt(1));
        // The late answer for the old tab must not be appended: the list ends as exactly the new
        // tab's 4 rows.
        waitFor(() -> count() == 4);
        assertEquals("涤纶短纤 1.4D*38mm 棉型", title(0));
    }

    @Test
    public void tappingAQuoteChecksLoginAndMembership() {
        startOffers();
        tap(row(0));
        dialogYes("请先登录/注册了再查看信息。");
        assertStarted(LoginActivity.class);

        signIn("13800000002");
        tap(row(1));
        // The dialog text is the title in 《》 followed by the server's 1001 message for a user
        // without an open membership.
        dialogYes("《" + title(1) + "》为会员专享内容，开通会员后即可查看报价详情。");
        assertStarted(OpenMemberActivity.class);

        // Any membership with openStatus 1 makes price/getDetail answer with the page address; the
        // server checks no type and no time.
        server.grantMember("10002", new JSONObject().fluentPut("openStatus", "1"));
        tap(row(2));
        Intent intent = assertStarted(OfferDetailsActivity.class);
        // The address comes from price/getDetail, built from the tapped quote's priceId.
        assertTrue(intent.getStringExtra("url").endsWith("/price/page?id=3"));
        assertEquals(title(2), intent.getStringExtra("shareTitle"));
        OfferDetailsActivity details = Robolectric.buildActivity(OfferDetailsActivity.class, intent).setup().get();
        WebView web = details.findViewById(R.id.id_web_view);
        // shadowOf(web) records the last URL given to the WebView, and it must be the Intent's
        // address unchanged.
        assertEquals(intent.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        tap(details.findViewById(R.id.title_right_textview));
        assertEquals(title(2), assertStarted(ShareActivity.class).getStringExtra("shareTitle"));
    }

    @Test
    public void publishFollowsTheUsersRightsAndChecksTheProfile() {
        startOffers();
        View publish = main.findViewById(R.id.title_right_textview);
        // Publish is hidden for a guest and shown once a user with publishing rights signs in.
        assertEquals(View.GONE, publish.getVisibility());
        signIn("13800000001");
        assertEquals(View.VISIBLE, publish.getVisibility());
        tap(publish);
        assertStarted(ReleaseOfferActivity.class);
        // The user type is edited only locally, yet the next tap asks for the profile, so the
        // check reads the cached user type at tap time.
        JGApplication.getUserTypeBean().data.companyName = "";
        tap(publish);
        dialogYes("请先完善您的资料。");
        assertStarted(PersonalInfoActivity.class);
        JGApplication.setUserTypeBean(null);
        // With the user type gone, AdministratorsBus hides publish again.
        EventBus.getDefault().post(new AdministratorsBus());
        assertEquals(View.GONE, publish.getVisibility());
    }

    @Test
    public void newsStripShowsTheModulesNoticesOrHides() {
        startOffers();
        LinearLayout strip = main.findViewById(R.id.id_ll_old_express_news);
        AutoPollRecyclerView news = main.findViewById(R.id.id_tv_old_express_news);
        // The strip shows once the module's notices arrive: here 2 of them, with auto-scrolling
        // running.
        waitFor(() -> strip.getVisibility() == View.VISIBLE);
        assertEquals(2, news.getAdapter().getItemCount());
        assertTrue(news.isRunning());
        // Asking for module 9 gets no notices from the server, which filters notices by module, so
        // the strip hides.
        NoticeUtil.setNoticeView(strip, news, main, "9");
        waitFor(() -> strip.getVisibility() == View.GONE);
    }
}
