/*
 * Full-screen preview: the picture's URL is taken from the list by index and loaded with
 * ImageLoaderManager, and tapping the image closes the screen.
 */
package com.callevo.polyester.ui.activity.other;

import android.widget.ImageView;

import com.callevo.polyester.R;
import com.callevo.polyester.base.TitleActivity;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.ArrayList;

/**
 * Shows the picture at "imagePosition" of the "imageList" extra.
 */
public class ImagePreActivity extends TitleActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_image_pre;
    }

    @Override
    protected void initView() {
        ArrayList<String> imageList = getIntent().getStringArrayListExtra("imageList");
        // The position defaults to 0, the first picture, when the caller passes none.
        String imageUrl = imageList.get(getIntent().getIntExtra("imagePosition", 0));
        ImageView imageView = findViewById(R.id.id_iv_image_pre);
        ImageLoaderManager.loadImage(mActivity, imageUrl, imageView);
        imageView.setOnClickListener(v -> finish());
    }
}
