/*
 * Builds the membership prompt for a refused offer: the message is the offer title inside 《》
 * followed by the server's text, so title A and msg B give 《A》B, and the yes button opens
 * OpenMemberActivity.
 */
package com.callevo.polyester.utlis;

import android.app.Activity;
import android.content.Intent;

import com.callevo.polyester.entity.BaseBean;
import com.callevo.polyester.entity.offer.OfferBean;
import com.callevo.polyester.ui.activity.member.OpenMemberActivity;

/**
 * Tells a user whom the server refused a detail why, and leads to opening a membership.
 */
public class SetViewPermissionDialogUtils {
    /**
     * The activity that hosts every dialog this helper shows, for as long as the helper lives.
     */
    private final Activity mActivity;

    public SetViewPermissionDialogUtils(Activity activity) {
        mActivity = activity;
    }

    public void setOfferViewPermissionDialog(BaseBean baseBean, OfferBean offerBean) {
        CheckLoginDialog.showDialog(mActivity, "《" + offerBean.getTitle() + "》" + baseBean.getMsg(), "开通会员",
                new Intent(mActivity, OpenMemberActivity.class));
    }
}
