package com.pelbetec.utils;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its photos (taken, cropped) and downloads, on the external storage.
 */
public class FileUtils {

    public static final String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pelbetec/";

    public static final String CACHE_DIR = SDPATH + "cache/";

    static {
        new File(CACHE_DIR).mkdirs();
    }
}
