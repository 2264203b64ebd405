/*
 * initView reads the three extras once, fills the three text views and wires the send button,
 * which builds a plain-text ACTION_SEND intent from those same values.
 */
package com.callevo.polyester.ui.activity.mine;

import android.content.Intent;
import android.widget.TextView;

import com.callevo.polyester.R;
import com.callevo.polyester.base.TitleActivity;

/**
 * Shows what is shared ("shareTitle", "shareDesc", "shareUrl"; the app itself when none is given)
 * and hands it to Android's share sheet.
 */
public class ShareActivity extends TitleActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("shareTitle");
        String shareTitle = title != null ? title : getString(R.string.app_name);
        String desc = getIntent().getStringExtra("shareDesc");
        String url = getIntent().getStringExtra("shareUrl");
        ((TextView) findViewById(R.id.id_tv_share_title)).setText(shareTitle);
        ((TextView) findViewById(R.id.id_tv_share_desc)).setText(desc);
        ((TextView) findViewById(R.id.id_tv_share_url)).setText(url);
        findViewById(R.id.id_tv_share_send).setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
            // Missing parts are left out rather than shown as null. With desc A and url B the text
            // is A, a line break, then B. With only url B it is just B, and with neither it is
            // empty.
            send.putExtra(Intent.EXTRA_TEXT, (desc != null ? desc + "\n" : "") + (url != null ? url : ""));
            startActivity(Intent.createChooser(send, "分享到"));
        });
    }
}
