/*
 * Shows a paged list of price quotes, filtered by a top-level category tab and an optional title
 * keyword, and opens a quote's detail page after a server check. Startup fetches the root
 * categories, builds one tab per category and loads page 0 of the first one. Tab changes,
 * pull-to-refresh, load-more and search all end in loadOfferData, which sends the current
 * category, page and keyword. The page counter, the refresh and LoadMore flags and the request
 * counter are shared between those triggers and the response callback, which replaces or appends
 * to offerList accordingly. The title bar's right text opens the publish screen and is
 * re-evaluated on every AdministratorsBus event.
 */
package com.callevo.polyester.ui.fragment.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.callevo.polyester.R;
import com.callevo.polyester.adapter.offer.OfferRecyclerAdapter;
import com.callevo.polyester.bus.AdministratorsBus;
import com.callevo.polyester.config.InterfaceUrl;
import com.callevo.polyester.config.JGApplication;
import com.callevo.polyester.entity.BaseBean;
import com.callevo.polyester.entity.classification.AllClassificationBean;
import com.callevo.polyester.entity.classification.AllClassificationContentBean;
import com.callevo.polyester.entity.offer.OfferBean;
import com.callevo.polyester.entity.offer.OfferListBean;
import com.callevo.polyester.ui.activity.offer.OfferDetailsActivity;
import com.callevo.polyester.ui.activity.offer.ReleaseOfferActivity;
import com.callevo.polyester.utlis.CheckLoginDialog;
import com.callevo.polyester.utlis.NoticeUtil;
import com.callevo.polyester.utlis.SetViewPermissionDialogUtils;
import com.callevo.polyester.view.AutoPollRecyclerView;
import com.callevo.polyester.view.ClearWriteEditText;
import com.callevo.polyester.view.TitleBuilderView;
import com.callevo.polyester.view.WrapContentLinearLayoutManager;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for the title bar's right text, which onClick handles.
 */
public class OfferFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.id_tv_search)
    TextView mSearchTv;
    @BindView(R.id.id_recycler_view_offer)
    RecyclerView mRecyclerViewOffer;
    @BindView(R.id.id_smart_refresh_layout_offer)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_tab_information)
    TabLayout mTabInformation;
    @BindView(R.id.id_ll_old_express_news)
    LinearLayout mLlOldExpressNews;
    @BindView(R.id.id_tv_old_express_news)
    AutoPollRecyclerView mAutoPollRecyclerView;
    private TitleBuilderView mTitleView;
    private ArrayList<TabLayout.Tab> mTabList;
    private ArrayList<String> mTitleDatas;
    private List<OfferBean> offerList = new ArrayList<>();
    private List<AllClassificationContentBean> oneLevelClassificationList = new ArrayList<>();
    private OfferRecyclerAdapter offerRecyclerAdapter;
    /**
     * Filled from the selected tab. It stays empty until the category request succeeds, so a
     * pull-to-refresh before then asks for the list with an empty category.
     */
    private String category = "";//分类id
    /**
     * Zero-based page index. It goes back to 0 on a tab change or refresh, and goes up by one on
     * each load-more, and back down when that load-more fails.
     */
    private int page = 0;//分页
    /**
     * Sent as the list's title filter, where empty means no filter. The search button sets it, and
     * emptying the search box clears it.
     */
    private String keyWord = "";//关键字搜索标识
    /**
     * The list response reads these two flags to decide whether to replace the list or append to
     * it. They are cleared after every response to the latest request.
     */
    boolean LoadMore = false;
    boolean refresh = false;
    /**
     * Counts list requests. A response to an older one (e.g. a load-more sent before a tab change)
     * is dropped.
     */
    private int request = 0;

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_information_offer;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerViewOffer.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerViewOffer.setLayoutManager(manager);
        //设置标题Title
        mTitleView = new TitleBuilderView(getContentView())
                .setMiddleTitleText("行情报价")//中间标题
                .setRightText("发布")//右侧文字
                .setRightTextListener(this);  //标题的监听事件
        // Decides the publish text's visibility once the view exists; later changes arrive through
        // onEvent.
        setAdministrators();
    }


    /**
     * 判断是否为管理员
     */
    private void setAdministrators() {
        // The publish text is shown only when a token exists, the user type data is present and it
        // allows publishing; each other branch hides it.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {//表示已登录
            if (JGApplication.getUserTypeBean() != null) {//不等于空的话
                if (JGApplication.getUserTypeBean().getData().isPublish()) {//如果是管理员就显示出来反之，不显示
                    mTitleView.getRight_textview().setVisibility(View.VISIBLE);
                } else {
                    mTitleView.getRight_textview().setVisibility(View.GONE);
                }
            } else {
                mTitleView.getRight_textview().setVisibility(View.GONE);
            }
        } else {
            mTitleView.getRight_textview().setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // The list is not loaded here: the first load starts only after the categories arrive and
        // the tabs are built.
        getClassificationModule();
        NoticeUtil.setNoticeView(mLlOldExpressNews, mAutoPollRecyclerView, mActivity, "1");//1表示行情报价
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new adapter is built over the same offerList on each resume, so rows already loaded
        // show again without a request, and the item click listener is attached to it.
        setOfferRecyclerAdapter();
    }

    /**
     * 获取第一分类
     */
    private void getClassificationModule() {
        HashMap<String, String> map = new HashMap<>();
        map.put("module", "1");
        GetBuilder builder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            // The token header is optional, so a logged-out user still gets the categories.
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/category/getList/root/all"))
                .params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("报价分类" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("报价分类" + response);
                AllClassificationBean allClassificationBean = JSON.parseObject(response, AllClassificationBean.class);
                // Only code "000" builds tabs. Any other code, a failed request or an empty
                // content list leaves the tabs unbuilt and no list request sent.
                if ("000".equals(allClassificationBean.getCode())) {
                    oneLevelClassificationList.clear();
                    oneLevelClassificationList.addAll(allClassificationBean.getData().getContent());
                    if (oneLevelClassificationList.size() > 0) {
                        setTabSupplyDemand();
                    }
                }
            }
        });
    }

    /**
     * 设置供求分类
     */
    private void setTabSupplyDemand() {
        // Titles are kept in category order, so index i here names category i of
        // oneLevelClassificationList; the tab listener relies on this.
        mTitleDatas = new ArrayList<>();
        mTitleDatas.clear();
        for (AllClassificationContentBean as : oneLevelClassificationList) {
            mTitleDatas.add(as.getCategoryName());
        }
        //设置tab的模式，默认是固定不可以滑动MODE_FIXED，滑动模式是MODE_SCROLLABLE
        mTabInformation.setTabMode(TabLayout.MODE_FIXED);
        mTabList = new ArrayList<>();
        //添加tab的标题
        mTabList.clear();
        for (String mTitle : mTitleDatas) {
            // Each tab is created from mTabInformation itself, because tabs made by a different
            // TabLayout can't be added to it.
            mTabList.add(mTabInformation.newTab().setText(mTitle));
        }
        //将tab放到tabLayout中
        for (TabLayout.Tab tab : mTabList) {
            mTabInformation.addTab(tab);
        }
        //选中某一项Tab
        mTabInformation.selectTab(mTabList.get(0));
        setOneClassificationData(0);

        //设置Tab切换事件
        mTabInformation.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String tabName = tab.getText().toString();//标题名称
                // The position is found by the tab's title. For example, with titles A, B and C,
                // tapping B gives 1 and loads the id of oneLevelClassificationList.get(1).
                int position = mTitleDatas.indexOf(tabName);//标题下标
                setOneClassificationData(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 设置分类下数据
     *
     * @param position
     */
    private void setOneClassificationData(int position) {
        // Starts the chosen category from page 0, and clears the no-more-data state left by the
        // previous category so load-more works again. The refresh flag makes the response replace
        // the list rather than append to it.
        page = 0;
        mSmartRefreshLayout.resetNoMoreData();
        refresh = true;
        LoadMore = false;
        // With no categories loaded, the previous category value is kept and the request is still
        // sent.
        if (oneLevelClassificationList.size() > 0) {
            category = oneLevelClassificationList.get(position).getId();
        }
        loadOfferData();
    }

    /**
     * 设置Offer Recycler Adapter (信息列表)
     */
    private void setOfferRecyclerAdapter() {
        offerRecyclerAdapter = new OfferRecyclerAdapter(mActivity, offerList);
        mRecyclerViewOffer.setAdapter(offerRecyclerAdapter);
        // Login is checked before the double-click guard, so a logged-out tap shows the login
        // prompt every time.
        offerRecyclerAdapter.setOnItemClickListener((v, position) -> {
            if (!CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {//判断用户是否登录，或者注册了
                return;
            }
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            getOfferDetails(position);
        });
    }

    /**
     * 获取详情链接地址  （这里会有会员权限的等判断）
     *
     * @param position
     */
    private void getOfferDetails(int position) {
        // This row is captured at tap time, so a refresh before the answer can't change which row
        // opens. It is handed to the permission dialog when the server refuses the detail.
        OfferBean offerBean = offerList.get(position);
        String id = offerList.get(position).getId() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("priceId", id);
        GetBuilder builder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/price/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                // On success, data holds the detail page address. The share fields are joined with
                // "" so that a null value becomes the text "null" rather than a missing extra.
                if ("000".equals(baseBean.getCode())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", baseBean.getData());
                    bundle.putString("detailsId", offerBean.getId() + "");
                    bundle.putString("shareDesc", offerBean.getShareContent() + "");
                    bundle.putString("shareTitle", offerBean.getShareTitle() + "");
                    bundle.putString("shareUrl", offerBean.getShareUrl() + "");
                    bundle.putString("category", offerBean.getCategory() + "");
                    UiManager.startActivity(mActivity, OfferDetailsActivity.class, bundle);
                } else {
                    // For any other code, the dialog receives the whole response along with the
                    // tapped row to decide what to show.
                    new SetViewPermissionDialogUtils(mActivity).setOfferViewPermissionDialog(baseBean, offerBean);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page goes up before the request is sent, and the error path rolls it back.
                // LoadMore is set after the call returns; it is read only when the response
                // arrives.
                page++;
                loadOfferData();
                LoadMore = true;
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {//分类下是向下拉刷新
                // Pull-to-refresh reloads the current category and keyword from page 0.
                // resetNoMoreData re-enables load-more after an earlier last page.
                page = 0;
                mSmartRefreshLayout.resetNoMoreData();
                loadOfferData();
                refresh = true;
            }
        });

        //搜索框筛选监听
        mEtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Deleting all text after a search clears the keyword and triggers a refresh,
                // which reloads the category unfiltered. If no search had been made, the keyword
                // is already empty and no request is sent.
                if (s.length() == 0) {//当搜索木有内容的直接在分类下，显示全部数据。
                    if (StringUtils.isNotEmpty(keyWord)) {
                        keyWord = "";//给空，为了页面分类能正确显示
                        mSmartRefreshLayout.autoRefresh();//刷新
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取分类下Offer列表
     */
    private void loadOfferData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("category", category);//分类id
        map.put("status", "1");
        // The page is sent as a zero-based index with 30 rows per page.
        map.put("size", "30");
        map.put("page", page + "");
        map.put("title", keyWord + "");
        LogUtils.i(map.toString());
        // Each call takes a new number, and both callbacks compare it with the counter when they
        // run. For example, a load-more sent as 4 and then a tab change sent as 5: the answer to 4
        // sees 5 and returns, so it neither appends to the new category's list nor rolls back its
        // page.
        int current = ++request;
        GetBuilder builder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/price/getList"))
                .params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("报价列表" + e.toString());
                if (current != request) {
                    return;
                }
                // Undoes the load-more increment, so the next attempt asks for the same page
                // again. For example, page 2 becomes 3, the request fails, and the page goes back
                // to 2.
                if (LoadMore) {
                    page--;
                }
                refresh = false;
                LoadMore = false;
                // Both indicators are stopped because this callback doesn't know which gesture
                // started the request.
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("报价列表" + response);
                if (current != request) {
                    return;
                }
                OfferListBean offerListBean = JSON.parseObject(response, OfferListBean.class);
                if ("000".equals(offerListBean.getCode())) {
                    List<OfferBean> offerBeanList = offerListBean.getData().getContent();
                    // The adapter is created here if the list answer arrives before onResume has
                    // set one.
                    if (offerRecyclerAdapter == null) {
                        setOfferRecyclerAdapter();
                    }
                    // A refresh replaces the rows and a load-more appends them. With neither flag
                    // set, the rows stay as they were, but the indicators below still stop.
                    if (refresh) {
                        offerList.clear();
                        offerList.addAll(offerBeanList);
                        offerRecyclerAdapter.notifyDataSetChanged();
                    }
                    if (LoadMore) {
                        offerList.addAll(offerBeanList);
                        offerRecyclerAdapter.notifyDataSetChanged();
                    }
                    refresh = false;
                    LoadMore = false;
                    mSmartRefreshLayout.finishRefresh(true);
                    mSmartRefreshLayout.finishLoadMore(true);
                    // When the server marks the page as the last one, load-more is disabled until
                    // a refresh or tab change calls resetNoMoreData.
                    if (offerListBean.getData().getLast()) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // A refused list ends like a failed request.
                    onError(null, new Exception(response), id);
                }
            }
        });
    }

    @OnClick({R.id.id_tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_tv_search:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The keyword is stored before the emptiness check, so an empty search also leaves
                // the filter cleared for the next refresh.
                keyWord = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtil.showShort(mActivity, "请输入您要搜索的内容！");
                    return;
                }
                if (TextUtils.isEmpty(keyWord)) {
                    keyWord = "";
                }
                // autoRefresh runs onRefresh, so a search reuses the refresh path: page 0 of the
                // current category with the new keyword.
                mSmartRefreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Publishing requires login first, then a complete profile, and each check stops the flow
        // on failure.
        if (v.getId() == R.id.title_right_textview) {
            if (!CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再发布信息。")) {//判断用户是否登录，或者注册了
                return;
            }
            if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {//判断资料是否完善
                return;
            }
            UiManager.startActivity(mActivity, ReleaseOfferActivity.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdministratorsBus administratorsBus) {
        setAdministrators();
    }
}
