/*
 * Made with the fragment and its root view: the constructor first fills every view field on the
 * fragment, then attaches one debounced listener for each id in CLICK_IDS, and every listener
 * calls onViewClicked with the tapped view. unbind undoes both steps, nulling the fields and
 * detaching the listeners, and it may run only once for each binding object.
 */
package com.callevo.polyester.ui.fragment.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.polyester.R;

/**
 * Binds MineFragment's view fields and the views of its @OnClick list. unbind() clears them again
 * when the fragment's views go away.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The ids of MineFragment's @OnClick list, in its order. Each one's view goes to onViewClicked.
   */
  private static final int[] CLICK_IDS = {
      R.id.id_rl_mine_data, R.id.id_iv_head_portrait, R.id.id_rl_my_the_same,
      R.id.id_rl_my_cooperate, R.id.id_rl_my_set, R.id.id_tv_mine_introduction,
      R.id.id_tv_mine_exit, R.id.id_tv_mine_name, R.id.id_ll_my_collection,
      R.id.id_ll_administrators, R.id.id_tv_call_phone, R.id.id_tv_copy,
      R.id.id_ll_my_customer_service, R.id.id_ll_business_service_share, R.id.id_ll_business_service_feedback,
      R.id.id_rl_news, R.id.id_ll_my_supply_demand, R.id.id_rl_member,
      R.id.id_rl_mine_coupon, R.id.id_ll_log_in, R.id.id_rl_mine_video,
      R.id.id_rl_mine_video_collection, R.id.id_rl_mine_order
  };

  /**
   * Set in the constructor and nulled by unbind, which also uses it to tell whether this binding
   * has already been cleared.
   */
  private MineFragment target;

  /**
   * Kept so unbind() can detach the click listeners.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the layout lacks the id or the view has the wrong type.
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_mine_name, "field 'mNameTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mGradenameTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_gradename_tv, "field 'mGradenameTv'", TextView.class);
    target.mRemainingTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_remaining_time_tv, "field 'mRemainingTv'", TextView.class);
    target.mStartTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_starttime_tv, "field 'mStartTv'", TextView.class);
    target.mEndTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_endtime_tv, "field 'mEndTv'", TextView.class);
    // The ProgressBar type is checked as well, so changing that element in the layout to another
    // view class makes binding throw when the fragment's views are created.
    target.mProgressbarPro = Utils.findRequiredViewAsType(source, R.id.fragment_me_progressbar_pro, "field 'mProgressbarPro'", ProgressBar.class);
    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.fragment_me_version_tv, "field 'mVersionTv'", TextView.class);
    // Several views found here, such as the head portrait, name, exit, copy and call views, are
    // also in CLICK_IDS, so they are held as fields and are clickable too; the loop below looks
    // them up a second time.
    target.mExitTv = Utils.findRequiredViewAsType(source, R.id.id_tv_mine_exit, "field 'mExitTv'", TextView.class);
    target.mLlPersonalInformation = Utils.findRequiredViewAsType(source, R.id.id_ll_personal_information, "field 'mLlPersonalInformation'", LinearLayout.class);
    target.mLlLogIn = Utils.findRequiredViewAsType(source, R.id.id_ll_log_in, "field 'mLlLogIn'", LinearLayout.class);
    // Despite the rl in its id, this view must be a LinearLayout or the typed lookup throws; the
    // same rule holds for the two video entries below.
    target.mDataRl = Utils.findRequiredViewAsType(source, R.id.id_rl_mine_data, "field 'mDataRl'", LinearLayout.class);
    target.mIntroductionTv = Utils.findRequiredViewAsType(source, R.id.id_tv_mine_introduction, "field 'mIntroductionTv'", TextView.class);
    target.mLlMyAdministrators = Utils.findRequiredViewAsType(source, R.id.id_ll_administrators, "field 'mLlMyAdministrators'", LinearLayout.class);
    target.mRlMineVideoCollection = Utils.findRequiredViewAsType(source, R.id.id_rl_mine_video_collection, "field 'mRlMineVideoCollection'", LinearLayout.class);
    target.mRlMineVideo = Utils.findRequiredViewAsType(source, R.id.id_rl_mine_video, "field 'mRlMineVideo'", LinearLayout.class);
    target.mTvCallPhone = Utils.findRequiredViewAsType(source, R.id.id_tv_call_phone, "field 'mTvCallPhone'", TextView.class);
    target.mTvCustomerService = Utils.findRequiredViewAsType(source, R.id.id_tv_customer_service, "field 'mTvCustomerService'", TextView.class);
    target.mTvWeChat = Utils.findRequiredViewAsType(source, R.id.id_tv_we_chat, "field 'mTvWeChat'", TextView.class);
    target.mTvCopy = Utils.findRequiredViewAsType(source, R.id.id_tv_copy, "field 'mTvCopy'", TextView.class);
    // Runs after all field lookups, so a layout missing any field id fails before any listener is
    // attached. clickViews is sized from CLICK_IDS, so clickViews[i] always holds the view for
    // CLICK_IDS[i].
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // Only the presence of the id is checked here, not the view's type, because a click listener
      // works on any View; a missing id throws with the method name in its message.
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      // Debounced clicks drop rapid repeats. Most entries also apply their own double-click check.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          // This calls the final constructor parameter, not the field, so nulling this.target
          // alone would not stop these calls; only detaching the listeners in unbind does.
          target.onViewClicked(clicked);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local variable so the fields can still be nulled through it after this.target is
    // cleared.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind() throws instead of running twice.
    this.target = null;

    // After unbind each of these fields reads as null, so fragment code that runs once its views
    // are gone must not touch them.
    target.mIvHeadPortrait = null;
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mGradenameTv = null;
    target.mRemainingTv = null;
    target.mStartTv = null;
    target.mEndTv = null;
    target.mProgressbarPro = null;
    target.mVersionTv = null;
    target.mExitTv = null;
    target.mLlPersonalInformation = null;
    target.mLlLogIn = null;
    target.mDataRl = null;
    target.mIntroductionTv = null;
    target.mLlMyAdministrators = null;
    target.mRlMineVideoCollection = null;
    target.mRlMineVideo = null;
    target.mTvCallPhone = null;
    target.mTvCustomerService = null;
    target.mTvWeChat = null;
    target.mTvCopy = null;

    // Detaching the listeners stops the views from keeping the fragment reachable after unbinding.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      // Clearing the slot as well lets the view be collected even while this binding object is
      // still referenced.
      clickViews[i] = null;
    }
  }
}
