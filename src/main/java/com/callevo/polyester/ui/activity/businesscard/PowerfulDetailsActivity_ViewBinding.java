/*
 * Connects PowerfulDetailsActivity to its layout: it looks up each view by id in the source view,
 * casts it into the activity's field, and attaches click handlers to the phone text and head
 * portrait that forward to onViewClicked. The one-argument constructor uses the window's decor
 * view as the source, so the activity's content must already be set. unbind clears the fields and
 * detaches the listeners, and may be called only once.
 */
package com.callevo.polyester.ui.activity.businesscard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callevo.polyester.R;

public class PowerfulDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses that to reject a second call.
     */
    private PowerfulDetailsActivity target;

    /**
     * Kept so unbind can remove the click listeners set here.
     */
    private View phoneTvView;
    private View headPortraitView;

    public PowerfulDetailsActivity_ViewBinding(PowerfulDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PowerfulDetailsActivity_ViewBinding(final PowerfulDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, naming the field in its message.
        target.mTvCorporateName = Utils.findRequiredViewAsType(source, R.id.id_tv_corporate_name, "field 'mTvCorporateName'", TextView.class);
        target.mTvCompanyDetails = Utils.findRequiredViewAsType(source, R.id.id_tv_company_details, "field 'mTvCompanyDetails'", TextView.class);
        target.mTvMainBusiness = Utils.findRequiredViewAsType(source, R.id.id_tv_main_business, "field 'mTvMainBusiness'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.id_tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.id_tv_name, "field 'mTvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_tv_phone, "field 'mTvPhone' and method 'onViewClicked'");
        target.mTvPhone = Utils.castView(view, R.id.id_tv_phone, "field 'mTvPhone'", TextView.class);
        phoneTvView = view;
        // The debouncing listener ignores clicks that arrive before the main thread has handled
        // the previous one, so a double tap opens one dialer.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
        target.mIvHeadPortrait = Utils.castView(view, R.id.id_iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
        headPortraitView = view;
        // Both views share onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRecyclerViewProductPic = Utils.findRequiredViewAsType(source, R.id.id_recycler_view_product_pic, "field 'mRecyclerViewProductPic'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PowerfulDetailsActivity target = this.target;
        // A second call throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCorporateName = null;
        target.mTvCompanyDetails = null;
        target.mTvMainBusiness = null;
        target.mTvAddress = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mIvHeadPortrait = null;
        target.mRecyclerViewProductPic = null;

        // Removing the listeners drops their references to the activity.
        phoneTvView.setOnClickListener(null);
        phoneTvView = null;
        headPortraitView.setOnClickListener(null);
        headPortraitView = null;
    }
}
