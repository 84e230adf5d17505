/*
 * Loads images from a URL into an ImageView with Glide, one method for still images and one for
 * animated GIFs.
 */
package com.zalbetro.game.service.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageUtils {

    public static void setNormalImage(String url, ImageView imageView) {
        Glide.with(UiUtils.getContext())
             .load(url)
             .into(imageView);
    }

    public static void setGifImage(String url, ImageView imageView) {
        // asGif() decodes the data as an animation; SOURCE keeps the original downloaded bytes on
        // disk.
        Glide.with(UiUtils.getContext())
             .load(url)
             .asGif()
             .diskCacheStrategy(DiskCacheStrategy.SOURCE)
             .into(imageView);
    }
}
