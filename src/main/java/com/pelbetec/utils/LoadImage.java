package com.pelbetec.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pelbetec.R;

/**
 * Image loader options for the users' head photos.
 */
public class LoadImage {

    public static DisplayImageOptions getHeadImgOptions() {
        return DisplayImageOptionsUtils.DisplayImageOptions(R.drawable.demo_head_image);
    }
}
