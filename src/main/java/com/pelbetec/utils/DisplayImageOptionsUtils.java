/*
 * Builds Universal Image Loader options that show the given drawable resource when an image URI is
 * empty or loading fails.
 */
package com.pelbetec.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * ImageLoader的显示图片的选择配置
 **/
public class DisplayImageOptionsUtils {

    /**
     * 图片地址为空或加载失败时显示的图片
     */

    public static DisplayImageOptions DisplayImageOptions(int drawable){
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(drawable)
                .showImageOnFail(drawable).build();
        return  options;
    }
}
