/*
 * Shows the user's profile, membership progress and a menu of account entries, and handles
 * sign-out. Each onResume, and each LoginInBus event with value 1, runs setInfo, which switches
 * between the signed-in and signed-out layouts. When a token is present, setInfo fills the header
 * from the cached user bean or from a user-info request, and it starts two membership list
 * requests. Both membership callbacks store results in fields shared with setMemberProgress, which
 * picks one open membership and draws its progress bar and a remaining-count label placed along
 * the bar. Menu clicks go through onViewClicked, and Logout resets the views, calls SPUtils.clear,
 * unbinds push and drops the cached user bean.
 */
package com.callevo.polyester.ui.fragment.mine;

import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.polyester.R;
import com.callevo.polyester.bus.AdministratorsBus;
import com.callevo.polyester.bus.LoginInBus;
import com.callevo.polyester.config.InterfaceUrl;
import com.callevo.polyester.config.JGApplication;
import com.callevo.polyester.config.PushFactory;
import com.callevo.polyester.entity.ConfigSystem;
import com.callevo.polyester.entity.businesscard.CardDetailBean;
import com.callevo.polyester.entity.member.FuseMyMemberBean;
import com.callevo.polyester.entity.member.FuseMyMemberListBean;
import com.callevo.polyester.entity.member.MyMemberBean;
import com.callevo.polyester.entity.member.MyMemberListBean;
import com.callevo.polyester.entity.user.UserDetailsBean;
import com.callevo.polyester.ui.activity.businesscard.PowerfulDetailsActivity;
import com.callevo.polyester.ui.activity.member.MyMoreMemberListActivity;
import com.callevo.polyester.ui.activity.member.OpenMemberActivity;
import com.callevo.polyester.ui.activity.mine.AdministratorsActivity;
import com.callevo.polyester.ui.activity.mine.CouponsListActivity;
import com.callevo.polyester.ui.activity.mine.CustomerServiceActivity;
import com.callevo.polyester.ui.activity.mine.MemberOrderListActivity;
import com.callevo.polyester.ui.activity.mine.MyCollectionActivity;
import com.callevo.polyester.ui.activity.mine.MySupplyDemandListActivity;
import com.callevo.polyester.ui.activity.mine.NoticeActivity;
import com.callevo.polyester.ui.activity.mine.ShareActivity;
import com.callevo.polyester.ui.activity.setup.FeedBackActivity;
import com.callevo.polyester.ui.activity.setup.SetActivity;
import com.callevo.polyester.ui.activity.user.LoginActivity;
import com.callevo.polyester.ui.activity.user.PersonalInfoActivity;
import com.callevo.polyester.utlis.CheckLoginDialog;
import com.callevo.polyester.utlis.DateUtils;
import com.callevo.polyester.video.activity.MyVideoActivity;
import com.callevo.polyester.video.activity.VideoCollectionActivity;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.CallPhoneUtils;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.PackageUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.ScreenUtil;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_tv_mine_name)
    TextView mNameTv;
    @BindView(R.id.fragment_me_phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.fragment_me_gradename_tv)
    TextView mGradenameTv;
    @BindView(R.id.fragment_me_remaining_time_tv)
    TextView mRemainingTv;
    @BindView(R.id.fragment_me_starttime_tv)
    TextView mStartTv;
    @BindView(R.id.fragment_me_endtime_tv)
    TextView mEndTv;
    @BindView(R.id.fragment_me_progressbar_pro)
    ProgressBar mProgressbarPro;
    @BindView(R.id.fragment_me_version_tv)
    TextView mVersionTv;
    @BindView(R.id.id_tv_mine_exit)
    TextView mExitTv;
    @BindView(R.id.id_ll_personal_information)
    LinearLayout mLlPersonalInformation;
    @BindView(R.id.id_ll_log_in)
    LinearLayout mLlLogIn;
    @BindView(R.id.id_rl_mine_data)
    LinearLayout mDataRl;
    @BindView(R.id.id_tv_mine_introduction)
    TextView mIntroductionTv;
    @BindView(R.id.id_ll_administrators)
    LinearLayout mLlMyAdministrators;
    @BindView(R.id.id_rl_mine_video_collection)
    LinearLayout mRlMineVideoCollection;
    @BindView(R.id.id_rl_mine_video)
    LinearLayout mRlMineVideo;
    @BindView(R.id.id_tv_call_phone)
    TextView mTvCallPhone;
    @BindView(R.id.id_tv_customer_service)
    TextView mTvCustomerService;
    @BindView(R.id.id_tv_we_chat)
    TextView mTvWeChat;
    @BindView(R.id.id_tv_copy)
    TextView mTvCopy;
    /**
     * Both values are read once from the system config in initView. The click handler then uses
     * them for the dial action and the clipboard copy, so a later config change is not seen until
     * the view is built again.
     */
    String customerServicePhone;
    String weChat;
    /**
     * Both bitmaps are reassigned each time the remaining label would run past the screen edge; bm
     * is the decoded frame resource and modBm is its mirrored copy used as the label background.
     */
    private Bitmap modBm; // 生成的水平翻转后的图片
    private Bitmap bm; // 程序中选择的图片资源


    private String getType;
    private String nonferrousMetalsClassInfoId;

    @Override
    protected int initLayout() {
        return R.layout.frament_layout_mine;
    }

    @Override
    protected void initBundle() {

    }

    /**
     * Runs once per view creation and expects JGApplication.getConfigSystem() and its getData() to
     * be non-null, because the phone, weChat and video flag are read from it without checks.
     */
    @Override
    protected void initView() {
        // Paint.setFlags replaces the whole flag set rather than adding to it, so these two labels
        // keep only the underline flag; the introduction label in initData turns anti-aliasing
        // back on afterwards for that reason.
        mTvCopy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvCallPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ConfigSystem configSystem = JGApplication.getConfigSystem();
        customerServicePhone = configSystem.getData().getCustomerServicePhone();
        weChat = configSystem.getData().getWeChat();
        mTvWeChat.setText("客服微信：" + weChat);
        mTvCustomerService.setText("联系客服：" + customerServicePhone);
        // The admin entry's visibility depends on the cached user bean, so it is computed here and
        // again whenever an AdministratorsBus event arrives.
        setAdministrators();
        // The video flag in the config controls both video entries together; when it is false both
        // are GONE and cannot be clicked.
        if (JGApplication.getConfigSystem().getData().getVideoModule()) {
            mRlMineVideoCollection.setVisibility(View.VISIBLE);
            mRlMineVideo.setVisibility(View.VISIBLE);
        } else {
            mRlMineVideoCollection.setVisibility(View.GONE);
            mRlMineVideo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Reads the version name of the running package for the footer label.
        mVersionTv.setText(StringUtils.appand("当前版本号：", PackageUtils.getVersionName(mActivity)));
        mIntroductionTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Must run after setFlags, because setFlags has just cleared the anti-alias bit along with
        // every other flag.
        mIntroductionTv.getPaint().setAntiAlias(true);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Runs on every resume and on login event 1, so each return to this screen triggers network
     * calls while a token is set. A non-empty access token selects the signed-in layout; otherwise
     * the exit label, which doubles as the login button, is shown.
     */
    private void setInfo() {
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            mExitTv.setVisibility(View.GONE);
            mLlPersonalInformation.setVisibility(View.VISIBLE);
            mLlLogIn.setVisibility(View.GONE);
            // The cached user bean avoids a request; when it is null, getData fetches the same
            // details and fills the header once the response arrives.
            if (JGApplication.getUserTypeBean() != null) {
                UserDetailsBean.DataBean data = JGApplication.getUserTypeBean().getData();
                setUserInformation(data);
            } else {
                getData();
            }
            // Membership is refreshed on every signed-in pass, even when the user details come
            // from the cache.
            getMemberData();
        } else {
            // The click handler compares the exit label against this exact text to choose between
            // opening login and asking to log out, so the two strings must stay identical.
            mExitTv.setText("点击登录");
            mExitTv.setVisibility(View.VISIBLE);
            mLlPersonalInformation.setVisibility(View.GONE);
            mLlLogIn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These two lists are shared between the two membership callbacks and setMemberProgress. Each
     * callback replaces only its own list, and only when the response data is non-null; otherwise
     * the earlier contents are kept.
     */
    private ArrayList<MyMemberBean> myMemberBeanList = new ArrayList<>();
    private ArrayList<FuseMyMemberBean> mFuseMyMemberListBean = new ArrayList<>();
    private String memberType;

    /**
     * Fires two independent GET requests, and their callbacks may arrive in either order. Each
     * successful callback calls setMemberProgress, so the display is computed twice, and the later
     * call sees both lists. If one request fails, only its error is logged, and the other list is
     * combined with whatever its partner held before.
     */
    private void getMemberData() {
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder.url(InterfaceUrl.getInterfaceUrl("/mine/getMemberList"))
                .addHeader("Authorization", ("bearer" + JGApplication.getAccess_token()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("会员信息" + response);
                        MyMemberListBean myMemberListBean = JSON.parseObject(response, MyMemberListBean.class);
                        // Only a response whose code field equals "000" updates the list and
                        // redraws; any other code leaves the display as it was.
                        if ("000".equals(myMemberListBean.getCode())) {
                            if (myMemberListBean.getData() != null) {
                                myMemberBeanList.clear();
                                myMemberBeanList.addAll(myMemberListBean.getData());
                            }
                            setMemberProgress();
                        }

                    }
                });


        GetBuilder fuseBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            fuseBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        fuseBuilder.url(InterfaceUrl.getInterfaceUrl("/mine/getMemberFuseList"))
                .addHeader("Authorization", ("bearer" + JGApplication.getAccess_token()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("融合会员信息" + response);
                        // Parsed into the fuse list bean, whose entries carry their own name and
                        // date fields, separate from the plain member entries.
                        FuseMyMemberListBean fuseBean = JSON.parseObject(response, FuseMyMemberListBean.class);
                        if ("000".equals(fuseBean.getCode())) {
                            if (fuseBean.getData() != null) {
                                mFuseMyMemberListBean.clear();
                                mFuseMyMemberListBean.addAll(fuseBean.getData());
                            }
                            setMemberProgress();
                        }
                    }
                });
    }

    /**
     * Keeps only entries whose openStatus is "1". It gives priority to the first such plain
     * membership, then to the first open fuse membership, and otherwise shows the prompt to open
     * one. For example, one open plain entry and two open fuse entries render the plain one.
     */
    private void setMemberProgress() {
        //普通
        List<MyMemberBean> openMemberList = new ArrayList<>();
        if (myMemberBeanList != null) {
            for (MyMemberBean bean : myMemberBeanList) {
                String openStatus = bean.getOpenStatus();
                if ("1".equals(openStatus)) {
                    openMemberList.add(bean);
                }
            }
        }
        List<FuseMyMemberBean> openFuseMemberList = new ArrayList<>();
        if (mFuseMyMemberListBean != null) {
            for (FuseMyMemberBean bean : mFuseMyMemberListBean) {
                String openStatus = bean.getOpenStatus();
                if ("1".equals(openStatus)) {
                    openFuseMemberList.add(bean);
                }
            }
        }
        if (openMemberList.size() > 0) {
            setOpenMemberProgress(openMemberList.get(0));
        } else if (openFuseMemberList.size() > 0) {
            setOpenMemberProgress(openFuseMemberList.get(0));
        } else {
            setCloseMemberProgress();
        }
    }

    /**
     * Fills the grade name, the start and end labels, and the progress bar for a plain membership.
     * limitType "1" is date-based and limitType "2" is count-based. For any other limitType
     * neither branch runs, so max and progress become 0 and the text labels keep their previous
     * contents.
     */
    private void setOpenMemberProgress(MyMemberBean myMemberBean) {
        mGradenameTv.setText(myMemberBean.getMemberTypeDesc());
        //剩余时间
        int remainingDate = 0;
        int sumDate = 0;
        int progressDate = 0;
        String limitType = myMemberBean.getLimitType();
        if ("1".equals(limitType)) {
            long startTime = myMemberBean.getStartTime();
            long expireTime = myMemberBean.getExpireTime();
            String date1 = DateUtils.convertToString(startTime, "yyyy-MM-dd");
            String date2 = DateUtils.convertToString(expireTime, "yyyy-MM-dd");
            mStartTv.setText(StringUtils.appand("开始时间：\n", date1));
            mEndTv.setText(StringUtils.appand("结束时间：\n", date2));
            // Whole days between start and expiry in epoch milliseconds; the integer division
            // truncates, so a span of 29.9 days gives 29.
            sumDate = (int) ((myMemberBean.getExpireTime() - myMemberBean.getStartTime()) / 1000 / 60 / 60 / 24);
            // Once the expiry time has passed, remaining is forced to 0, so progress equals
            // sumDate and the bar shows full.
            if (myMemberBean.getExpireTime() < new Date().getTime()) {
                remainingDate = 0;

            } else {
                // Example: sumDate 30 with 20.6 days left truncates to 20, so progressDate becomes
                // 10 and the bar sits one third along.
                remainingDate = (int) ((myMemberBean.getExpireTime() - new Date().getTime()) / 1000 / 60 / 60 / 24);
            }
            progressDate = sumDate - remainingDate;
            mRemainingTv.setText(StringUtils.appand("剩余", remainingDate + "", "天"));
            mRemainingTv.setVisibility(View.VISIBLE);
        } else if ("2".equals(limitType)) {
            mEndTv.setText("");
            mStartTv.setText(StringUtils.appand("总共", myMemberBean.getTotalTimes(), "条"));
            mRemainingTv.setText(StringUtils.appand("剩余", myMemberBean.getRemainTimes(), "条"));
            mRemainingTv.setVisibility(View.VISIBLE);
            // Integer.valueOf throws NumberFormatException when these strings are not plain
            // integers. progressDate is only set when the remaining count is present, so with a
            // total but no remaining count the bar stays at 0.
            if (StringUtils.isNotEmpty(myMemberBean.getTotalTimes())) {
                sumDate = Integer.valueOf(myMemberBean.getTotalTimes());
            }
            if (StringUtils.isNotEmpty(myMemberBean.getRemainTimes())) {
                remainingDate = Integer.valueOf(myMemberBean.getRemainTimes());
                progressDate = sumDate - remainingDate;
            }
        }
        //总共天数
        mProgressbarPro.setMax(sumDate);
        //进度
        mProgressbarPro.setProgress(progressDate);
        // Clears indeterminate mode so the max and progress just set are drawn as a filled bar.
        mProgressbarPro.setIndeterminate(false);
        //设置剩余时间距离
        int disPlayWidth = ScreenUtil.getDisplayWidth(mActivity);
        int wordWidth = (int) (mRemainingTv.getPaint().measureText(mRemainingTv.getText().toString()));
        int wordMoveW = 0;
        if (sumDate == 0) {
            wordMoveW = 0;
        } else {
            wordMoveW = ((progressDate * disPlayWidth) / sumDate);
        }
        // When the label would reach the right edge, the frame bitmap is mirrored and set as its
        // background. The offset is then pulled left by two thirds of the label width. For
        // example, width 1080, label 200 and offset 1000: 1200 is at least 1080, so the shift is
        // (200/3)*2 = 132 and the offset becomes 868.
        if (wordMoveW + wordWidth >= disPlayWidth) {
            // Mirroring draws the decoded frame through a matrix that scales x by -1, which lands
            // it at negative x. The translation by the bitmap width moves it back into the new
            // bitmap of equal size.
            bm = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_my_frame);
            modBm = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bm.getConfig()); // 创建一个时刻与bm大小相同的图片
            Canvas canvas = new Canvas(modBm); // 创建一个画布
            Paint paint = new Paint(); // 创建一个画笔
            Matrix matrix = new Matrix(); // 矩阵(注意矩阵需初始化，并保存后面缩放图片展示的数值)
            matrix.setScale(-1, 1); // 初始化矩阵为水平翻转（-1，1）分别代表水平和垂直，为1是不缩放
            matrix.postTranslate(bm.getWidth(), 0); // 追加平移(防止空白)
            canvas.drawBitmap(bm, matrix, paint); // 画出翻转后的图形
            mRemainingTv.setBackground(new BitmapDrawable(modBm));
            wordMoveW = wordMoveW - (wordWidth /3) * 2;
        }
        // An offset of 0 (no progress, a sumDate of 0, or a shift landing exactly on 0) is
        // replaced by half the bar's left position. getLeft returns 0 until the bar has been laid
        // out.
        int haveProgressBarLocation = mProgressbarPro.getLeft() / 2;
        if (wordMoveW == 0) {
            wordMoveW = haveProgressBarLocation;
        }
        // New RelativeLayout params replace whatever params the label had, including any layout
        // rules from XML. The label's parent must be a RelativeLayout for them to apply.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Left margin is half the label width minus 20 plus the offset. For example, label 200 and
        // offset 360 give 100 - 20 + 360 = 440.
        layoutParams.setMargins(wordWidth / 2 - 20 + wordMoveW, 0, 0, 0);
        mRemainingTv.setLayoutParams(layoutParams);
    }

    /**
     * Same layout steps as the plain overload, but fuse memberships are always date-based: start
     * and expiry dates, whole-day truncation, remaining forced to 0 after expiry, and the same
     * mirrored-frame and margin handling.
     */
    private void setOpenMemberProgress(FuseMyMemberBean fuseMyMemberBean) {
        mGradenameTv.setText(fuseMyMemberBean.getMemberFuseName());
        //剩余时间
        int remainingDate = 0;
        int sumDate = 0;
        long startTime = fuseMyMemberBean.getStartTime();
        long expireTime = fuseMyMemberBean.getExpireTime();
        String date1 = DateUtils.convertToString(startTime, "yyyy-MM-dd");
        String date2 = DateUtils.convertToString(expireTime, "yyyy-MM-dd");
        mStartTv.setText(StringUtils.appand("开始时间：\n", date1));
        mEndTv.setText(StringUtils.appand("结束时间：\n", date2));
        sumDate = (int) ((fuseMyMemberBean.getExpireTime() - fuseMyMemberBean.getStartTime()) / 1000 / 60 / 60 / 24);
        if (fuseMyMemberBean.getExpireTime() < new Date().getTime()) {
            remainingDate = 0;
        } else {
            remainingDate = (int) ((fuseMyMemberBean.getExpireTime() - new Date().getTime()) / 1000 / 60 / 60 / 24);
        }
        // Example: a 365-day span with 100 whole days left gives progressDate 265, so the bar is
        // about 73% filled.
        int progressDate = sumDate - remainingDate;
        mRemainingTv.setText(StringUtils.appand("剩余", remainingDate + "", "天"));
        mRemainingTv.setVisibility(View.VISIBLE);
        //总共
        mProgressbarPro.setMax(sumDate);
        //进度
        mProgressbarPro.setProgress(progressDate);
        mProgressbarPro.setIndeterminate(false);
        int disPlayWidth = ScreenUtil.getDisplayWidth(mActivity);
        int wordWidth = (int) (mRemainingTv.getPaint().measureText(mRemainingTv.getText().toString()));
        int wordMoveW = 0;
        if (sumDate == 0) {
            wordMoveW = 0;
        } else {
            wordMoveW = ((progressDate * disPlayWidth) / sumDate);
        }
        if (wordMoveW + wordWidth >= disPlayWidth) {
            bm = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_my_frame);
            modBm = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bm.getConfig()); // 创建一个时刻与bm大小相同的图片
            Canvas canvas = new Canvas(modBm); // 创建一个画布
            Paint paint = new Paint(); // 创建一个画笔
            Matrix matrix = new Matrix(); // 矩阵(注意矩阵需初始化，并保存后面缩放图片展示的数值)
            matrix.setScale(-1, 1); // 初始化矩阵为水平翻转（-1，1）分别代表水平和垂直，为1是不缩放
            matrix.postTranslate(bm.getWidth(), 0); // 追加平移(防止空白)
            canvas.drawBitmap(bm, matrix, paint); // 画出翻转后的图形
            mRemainingTv.setBackground(new BitmapDrawable(modBm));
            wordMoveW = wordMoveW - (wordWidth /3) * 2;
        }
        int haveProgressBarLocation = mProgressbarPro.getLeft() / 2;
        if (wordMoveW == 0) {
            wordMoveW = haveProgressBarLocation;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(wordWidth / 2 - 20 + wordMoveW, 0, 0, 0);
        mRemainingTv.setLayoutParams(layoutParams);
    }

    /**
     * Only the grade and remaining texts change here; the bar, the start and end labels, and the
     * label's visibility, background and margin keep whatever an earlier open membership left.
     */
    private void setCloseMemberProgress() {
        mGradenameTv.setText("开通会员");
        mRemainingTv.setText("享更多权益");
    }

    /**
     * Posts to the user-info endpoint and fills the header on a "000" response. The result is only
     * shown here and is not stored as the cached user bean, so setInfo keeps requesting it while
     * that bean is null. Failures are only logged.
     */
    private void getData() {
        PostFormBuilder postBuilder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            postBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        postBuilder.url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .addHeader("Authorization", ("bearer" + JGApplication.getAccess_token()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        UserDetailsBean userDetailsBean = JSON.parseObject(response, UserDetailsBean.class);
                        if ("000".equals(userDetailsBean.getCode())) {
                            UserDetailsBean.DataBean data = userDetailsBean.getData();
                            setUserInformation(data);
                        }
                    }
                });


    }

    /**
     * Expects non-null data. An empty avatar URL falls back to a bundled logo resource; both paths
     * load a round image with radius 100 into the header.
     */
    private void setUserInformation(UserDetailsBean.DataBean data) {
        if (StringUtils.isNotEmpty(data.getAvatarUrl())) {
            ImageLoaderManager.loadRoundImage(mActivity, data.getAvatarUrl(), mIvHeadPortrait, 100);
        } else {
            ImageLoaderManager.loadRoundImage(mActivity, R.mipmap.icon_share_logo, mIvHeadPortrait, 100);
        }
        mNameTv.setText(data.getName());
        mPhoneTv.setText(data.getPhone());
    }

    /**
     * The admin entry is visible only when a token is set, a cached user bean exists and its data
     * role equals "2"; each other combination hides it.
     */
    private void setAdministrators() {
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            if (JGApplication.getUserTypeBean() != null) {
                if ("2".equals(JGApplication.getUserTypeBean().getData().getRole())) {
                    mLlMyAdministrators.setVisibility(View.VISIBLE);
                } else {
                    mLlMyAdministrators.setVisibility(View.GONE);
                }
            } else {
                mLlMyAdministrators.setVisibility(View.GONE);
            }
        } else {
            mLlMyAdministrators.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves every menu entry listed in the annotation, with cases chosen by view id.
     * Most cases return early on a repeated tap via NoDoubleClickUtils, then open their screen
     * only if CheckLoginDialog.againJudgeLogin returns true. The admin, phone, copy, service,
     * cooperation, settings and feedback cases skip the tap guard.
     */
    @OnClick({R.id.id_rl_mine_data, R.id.id_iv_head_portrait, R.id.id_rl_my_the_same, R.id.id_rl_my_cooperate, R.id.id_rl_my_set
            , R.id.id_tv_mine_introduction, R.id.id_tv_mine_exit, R.id.id_tv_mine_name,R.id.id_ll_my_collection,
            R.id.id_ll_administrators, R.id.id_tv_call_phone, R.id.id_tv_copy, R.id.id_ll_my_customer_service,
            R.id.id_ll_business_service_share, R.id.id_ll_business_service_feedback, R.id.id_rl_news, R.id.id_ll_my_supply_demand,
            R.id.id_rl_member, R.id.id_rl_mine_coupon, R.id.id_ll_log_in, R.id.id_rl_mine_video, R.id.id_rl_mine_video_collection,
            R.id.id_rl_mine_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_rl_mine_order://会员订单
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    startActivity(new Intent(JGApplication.context, MemberOrderListActivity.class));
                }
                break;
            case R.id.id_rl_mine_video_collection://我的收藏
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    startActivity(new Intent(JGApplication.context, VideoCollectionActivity.class));
                }
                break;
            case R.id.id_rl_mine_video://我的视频
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    startActivity(new Intent(JGApplication.context, MyVideoActivity.class));
                }
                break;
            case R.id.id_rl_mine_coupon:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    startActivity(new Intent(JGApplication.context, CouponsListActivity.class));
                }
                break;
            case R.id.id_tv_mine_exit:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The exit label's text decides the action: the login text opens LoginActivity,
                // and any other text asks for confirmation before logging out.
                if ("点击登录".equals(mExitTv.getText().toString())) {
                    UiManager.startActivity(mActivity, LoginActivity.class);
                } else {
                    GeneralDialog generalDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                    generalDialog.setContentTxt("确定退出登录？");
                    generalDialog.setYesTxt("确定");
                    generalDialog.setCureTxt("取消");
                    generalDialog.setOnCureButtonClickListener(dialog -> dialog.dismiss());
                    // Logout runs before LoginActivity starts, so the views and stored values are
                    // reset by the time the login screen appears.
                    generalDialog.setOnSureButtonClickListener(dialog -> {
                        Logout();
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(mActivity, LoginActivity.class);
                        startActivity(intent);
                    });
                    generalDialog.show();
                }
                break;
            case R.id.id_tv_mine_introduction://会员权益
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    startActivity(new Intent(JGApplication.context, MyMoreMemberListActivity.class));
                }
                break;
            case R.id.id_ll_my_collection://我的收藏
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    startActivity(new Intent(mActivity, MyCollectionActivity.class));
                }
                break;
            case R.id.id_rl_mine_data://我的资料
            // The data block and the name label share one case, so both open the same personal
            // info screen with the same title extra.
            case R.id.id_tv_mine_name:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    startActivity(new Intent(mActivity, PersonalInfoActivity.class).putExtra("title", "我的资料"));
                }
                break;
            case R.id.id_ll_administrators://管理员管理
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    startActivity(new Intent(mActivity, AdministratorsActivity.class));
                }
                break;
            case R.id.id_tv_call_phone://联系客服
                // Uses the phone read from config in initView; no login is needed to dial.
                CallPhoneUtils.DIALPhone(mActivity, customerServicePhone);
                break;
            case R.id.id_tv_copy://复制客服微信
                // Puts the configured weChat value on the system clipboard as plain text and
                // confirms with a short toast.
                ClipboardManager clip = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setPrimaryClip(ClipData.newPlainText("text", weChat));
                ToastUtil.showShort("已复制");
                break;
            case R.id.id_ll_my_customer_service://客服中心
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    startActivity(new Intent(mActivity, CustomerServiceActivity.class));
                }
                break;
            case R.id.id_rl_my_the_same://行业合作
            // Both cooperation entries fall through to the customer service screen, the same
            // target as the service center case.
            case R.id.id_rl_my_cooperate://行业合作
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    startActivity(new Intent(mActivity, CustomerServiceActivity.class));
                }
                break;
            case R.id.id_rl_my_set://设置
                startActivity(new Intent(mActivity, SetActivity.class));
                break;
            case R.id.id_rl_news://消息助手
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    // The notice title is the app name string followed by a fixed suffix, so it
                    // follows the app name resource.
                    startActivity(new Intent(mActivity, NoticeActivity.class).putExtra("title", getString(R.string.app_name)+"助手"));
                }
                break;
            case R.id.id_rl_member://开通会员
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    startActivity(new Intent(mActivity, OpenMemberActivity.class));
                }

                break;
            case R.id.id_ll_log_in://登录1
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                startActivity(new Intent(mActivity, LoginActivity.class));
                break;
            case R.id.id_ll_business_service_feedback://意见反馈
                startActivity(new Intent(mActivity, FeedBackActivity.class));
                break;
            case R.id.id_ll_business_service_share://推荐分享
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                UiManager.startActivity(mActivity, ShareActivity.class);
                break;
            case R.id.id_ll_my_supply_demand://我的需求和供应
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    UiManager.startActivity(mActivity, MySupplyDemandListActivity.class);
                }
                break;
            case R.id.id_iv_head_portrait://头像
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity, "请先登录/注册了再查看信息。")) {
                    // The avatar does not open a screen directly; it first loads the user's card
                    // details and opens the detail screen only if that request succeeds.
                    getBusinessCardDetails();
                }
                break;
        }
    }

    /**
     * The user id is read from preferences with "" as its default. On a "000" response the id and
     * the parsed bean go into a Bundle, so CardDetailBean must stay Serializable. On other codes
     * or errors nothing opens and only a log line is written.
     */
    private void getBusinessCardDetails() {
        String userId = (String) SPUtils.get(JGApplication.context, "userId", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);

        PostFormBuilder postBuilder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            postBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        postBuilder.url(InterfaceUrl.getInterfaceUrl("/card/getDetail"))
                .addHeader("Authorization", ("bearer" + JGApplication.getAccess_token()))
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        CardDetailBean cardDetailBean = JSON.parseObject(response, CardDetailBean.class);
                        if ("000".equals(cardDetailBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", userId);
                            bundle.putSerializable("cardDetailBean", cardDetailBean);
                            UiManager.startActivity(mActivity, PowerfulDetailsActivity.class, bundle);
                        }
                    }
                });
    }

    /**
     * 登出操作
     */
    public void Logout() {
        // Resets the header, membership views and login toggles to match the signed-out branch of
        // setInfo, and also calls SPUtils.clear, unbinds the push account and cancels
        // notifications. Setting the cached user bean to null makes the next signed-in setInfo
        // fetch user details through getData.
        mNameTv.setText("点击登录");
        mPhoneTv.setText("");
        SPUtils.clear(mActivity);
        PushFactory.unbindAccount();
        PushFactory.setDoNotDisturb();
        mIvHeadPortrait.setImageResource(R.mipmap.icon_default_head);
        cancelNotification();
        mGradenameTv.setText("");
        mRemainingTv.setText("");
        mStartTv.setText("");
        mEndTv.setText("");
        mRemainingTv.setVisibility(View.GONE);
        mProgressbarPro.setMax(0);
        mProgressbarPro.setProgress(0);
        mProgressbarPro.setIndeterminate(false);
        mExitTv.setText("点击登录");
        mExitTv.setVisibility(View.VISIBLE);
        mLlPersonalInformation.setVisibility(View.GONE);
        mLlLogIn.setVisibility(View.VISIBLE);
        JGApplication.setUserTypeBean(null);
    }

    /**
     * NotificationManager.cancelAll removes every notification this app has posted, not only ones
     * shown by this screen.
     */
    public void cancelNotification() {
        //获取NotificationManager实例
        NotificationManager notificationManager = (NotificationManager) mActivity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        //取消全部通知
        notificationManager.cancelAll();
    }

    /**
     * Delivered on the main thread so the handlers can touch views. Value 1 runs the signed-in
     * refresh, 2 logs out and 3 refetches user details; any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginInBus loginBus) {
        switch (loginBus.getLogin()) {
            case 1://登录
                setInfo();
                break;
            case 2://未登录
                Logout();
                break;
            case 3://获取用户信息
                getData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus returning true; without this the default bus would keep a
        // reference to the fragment after destruction.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdministratorsBus administratorsBus) {
        // Recomputes the admin entry from the current token and cached user bean; the event's own
        // contents are not read.
        setAdministrators();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the layout and data on every return to the fragment, which also triggers the
        // membership requests each time a token is set.
        setInfo();
    }

    /**
     * Returning true subscribes the fragment to the default EventBus so the LoginInBus and
     * AdministratorsBus handlers receive events.
     */
    @Override
    protected boolean registerEventBus() {
        return true;
    }
}
