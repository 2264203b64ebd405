/*
 * Loads any model Glide accepts into an image view, with the request tied to the given context's
 * lifecycle. The round form adds a RoundedCorners transform whose radius is in pixels.
 */
package com.radish.framelibrary.utils.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class ImageLoaderManager {

    public static void loadImage(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }

    public static void loadRoundImage(Context context, Object model, ImageView imageView, int radius) {
        Glide.with(context).load(model).transform(new RoundedCorners(radius)).into(imageView);
    }
}
