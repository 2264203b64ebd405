/*
 * Shows the detail page in an in-app WebView and adds a right-hand 分享 button to the title bar; the
 * share extras this screen was started with go to ShareActivity unchanged.
 */
package com.callevo.polyester.ui.activity.offer;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.callevo.polyester.R;
import com.callevo.polyester.base.TitleActivity;
import com.callevo.polyester.ui.activity.mine.ShareActivity;
import com.callevo.polyester.view.TitleBuilderView;
import com.radish.framelibrary.utils.UiManager;

/**
 * A quote's detail page (the "url" extra) in a WebView; 分享 shares the quote.
 */
public class OfferDetailsActivity extends TitleActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_offer_details;
    }

    @Override
    protected void initView() {
        WebView webView = findViewById(R.id.id_web_view);
        // Setting a WebViewClient makes links open inside this WebView instead of being handed to
        // a separate browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initTitle() {
        // super builds the back arrow and the title first, and the second TitleBuilderView then
        // adds the right-hand button to the same bar.
        super.initTitle();
        new TitleBuilderView(this).setRightText("分享")
                .setRightTextListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("shareTitle", getIntent().getStringExtra("shareTitle"));
                    bundle.putString("shareDesc", getIntent().getStringExtra("shareDesc"));
                    bundle.putString("shareUrl", getIntent().getStringExtra("shareUrl"));
                    UiManager.startActivity(mActivity, ShareActivity.class, bundle);
                });
    }
}
