/*
 * Shows a manufacturer's card details passed in through the intent, builds a two-column grid of
 * product pictures with captions, and routes clicks to image preview, phone dialing or sharing.
 * initView must run before initTitle, because initView reads the CardDetailBean extra into data
 * and initTitle fills every text view from it. Product picture and caption strings are
 * comma-separated and are paired by index in setPictureRecyclerAdapter. Tapping a picture opens
 * ImagePreActivity at that index over the full picture list. Sharing stores the record id and a
 * module type in static WXCallBack fields before opening ShareActivity.
 */
package com.callevo.polyester.ui.activity.businesscard;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callevo.polyester.R;
import com.callevo.polyester.adapter.businesscard.ManufacturerPictureRecyclerAdapter;
import com.callevo.polyester.base.MyBaseActivity;
import com.callevo.polyester.entity.businesscard.CardDetailBean;
import com.callevo.polyester.entity.businesscard.ManufacturerPictureBean;
import com.callevo.polyester.ui.activity.mine.ShareActivity;
import com.callevo.polyester.ui.activity.other.ImagePreActivity;
import com.callevo.polyester.view.TitleBuilderView;
import com.callevo.polyester.wxapi.WXCallBack;
import com.radish.framelibrary.utils.CallPhoneUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PowerfulDetailsActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_tv_corporate_name)
    TextView mTvCorporateName;
    @BindView(R.id.id_tv_company_details)
    TextView mTvCompanyDetails;
    @BindView(R.id.id_tv_main_business)
    TextView mTvMainBusiness;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.id_tv_name)
    TextView mTvName;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_recycler_view_product_pic)
    RecyclerView mRecyclerViewProductPic;


    /**
     * Payload of cardDetailBean, cached in initView and null until then; every later read of card
     * fields goes through it.
     */
    private CardDetailBean.DataBean data;

    CardDetailBean cardDetailBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_powerful_details;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The intent must carry a "cardDetailBean" extra; without it getData is called on null and
        // the screen fails here.
        cardDetailBean = (CardDetailBean) getIntent().getSerializableExtra("cardDetailBean");
        data = cardDetailBean.getData();
        // Two columns with vertical scrolling; the adapter is attached later in initTitle, and
        // only if product pictures exist.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerViewProductPic.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initTitle() {
        TitleBuilderView titleBuilderView = new TitleBuilderView(this);
        titleBuilderView.setLeftImageRes(R.mipmap.icon_back)
                .setMiddleTitleText("厂家详情")
                .setLeftTextOrImageListener(this)
                .setRightText("分享")
                .setRightTextListener(this);
        // Reads data set in initView, so this method needs initView to have run first.
        mTvCorporateName.setText(data.getCompanyName());
        mTvCompanyDetails.setText("公司简介：" + data.getCompanyDetails());
        mTvMainBusiness.setText("主营产品：" + data.getMainBusiness());
        mTvAddress.setText("公司地区：" + data.getDistrict());
        mTvName.setText("联系人：" + data.getName());

        // Falls back to a bundled logo when there is no avatar URL.
        if (StringUtils.isNotEmpty(data.getAvatarUrl())) {
            ImageLoaderManager.loadImage(mActivity, data.getAvatarUrl(), mIvHeadPortrait);
        } else {
            ImageLoaderManager.loadImage(mActivity, R.mipmap.icon_share_logo, mIvHeadPortrait);
        }

        // Only the label is wrapped in a font color, so the phone number itself keeps the view's
        // own text color.
        String phoneStr = "<font color=\"#333333\">" + "联系电话:" + "</font>" + data.getPhone();
        mTvPhone.setText(Html.fromHtml(phoneStr));
        // With no product pictures no adapter is set, and the grid stays empty.
        if (StringUtils.isNotEmpty(data.getProductPic())) {
            setPictureRecyclerAdapter(data.getProductPic(), data.getProductPicIntroduce());
        }
    }


    /**
     * 生产图片图文集合
     */
    private void setPictureRecyclerAdapter(String productPic, String productPicIntroduce) {
        // split drops trailing empty strings, so "a.jpg,b.jpg," gives two entries; an empty entry
        // in the middle stays and gets an empty pic.
        List<String> photoList = Arrays.asList(productPic.split(","));
        List<String> textList = Arrays.asList(productPicIntroduce == null ? new String[0] : productPicIntroduce.split(","));
        List<ManufacturerPictureBean> list = new ArrayList<>();
        ArrayList<String> imageList = new ArrayList<>(photoList);
        // One bean is made per picture, so adapter positions match indices in imageList. Captions
        // are matched by index: with pictures "a.jpg,b.jpg" and captions "x", index 1 makes
        // textList.get throw IndexOutOfBoundsException, the catch logs it, and b.jpg's bean is
        // still added with its text left unset.
        for (int i = 0; i < photoList.size(); i++) {
            ManufacturerPictureBean manufacturerBean = new ManufacturerPictureBean();
            try {
                if (StringUtils.isNotEmpty(photoList.get(i))) {
                    manufacturerBean.setPic(photoList.get(i));
                } else {
                    manufacturerBean.setPic("");
                }
                // When there are no captions at all, text is never set on any bean.
                if (StringUtils.isNotEmpty(productPicIntroduce)) {
                    if (StringUtils.isNotEmpty(textList.get(i))) {
                        manufacturerBean.setText(textList.get(i));
                    } else {
                        manufacturerBean.setText("");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            list.add(manufacturerBean);
        }
        ManufacturerPictureRecyclerAdapter manufacturerPictureRecyclerAdapter = new ManufacturerPictureRecyclerAdapter(mActivity, list);
        mRecyclerViewProductPic.setAdapter(manufacturerPictureRecyclerAdapter);
        // The preview receives every picture string, empty ones included, and starts at the tapped
        // position.
        manufacturerPictureRecyclerAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("imagePosition", position);
            bundle.putStringArrayList("imageList", imageList);
            UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
        });
    }

    @OnClick({R.id.id_iv_head_portrait, R.id.id_tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_head_portrait:
                // Only the first comma-separated company picture is previewed; a null company
                // picture makes split throw, and the catch just logs it, so the tap does nothing.
                try {
                    ArrayList<String> pic_arr = new ArrayList<>();
                    pic_arr.add(data.getCompanyPic().split(",")[0]);
                    if (pic_arr.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("imagePosition", 0);
                        bundle.putStringArrayList("imageList", pic_arr);
                        UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.id_tv_phone:
                // Dials the contact phone number stored on the card, the same value shown in
                // mTvPhone.
                CallPhoneUtils.DIALPhone(mActivity, cardDetailBean.getData().getPhone());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Wired from the title bar in initTitle: the back image finishes the screen and the right
        // text shares.
        switch (v.getId()) {
            case R.id.title_left_imageview:
                finish();
                break;
            case R.id.title_right_textview:
                share();
                break;
        }
    }

    /**
     * 分享
     */
    private void share() {
        // Share details come from the cached data; shareType "1" is passed on as is.
        Bundle bundle = new Bundle();
        bundle.putString("shareTitle", data.getCompanyName());
        bundle.putString("shareDesc", data.getMainBusiness());
        bundle.putString("shareType", "1");
        bundle.putString("shareUrl", data.getManufacturerDetailsShareUrl());
        // These static fields keep the record id and module type where code outside this activity
        // can read them after ShareActivity starts.
        WXCallBack.detailsId = data.getId();
        WXCallBack.moduleType = "13";
        UiManager.startActivity(this, ShareActivity.class, bundle);
    }

}
