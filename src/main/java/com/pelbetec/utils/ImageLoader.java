package com.pelbetec.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Shows images from their URL through Universal Image Loader, with one placeholder for an empty
 * URL or a failed load.
 */
public class ImageLoader {
    private static DisplayImageOptions options;

    /**
     * Sets the placeholder, and sets Universal Image Loader up if nothing has yet.
     */
    public static void init(Context context, int defaultDrawable) {
        com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context));
        }
        options = DisplayImageOptionsUtils.DisplayImageOptions(defaultDrawable);
    }

    public static void displayImage(String url, ImageView imageView) {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
