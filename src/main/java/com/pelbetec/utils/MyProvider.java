package com.pelbetec.utils;

import android.support.v4.content.FileProvider;

/**
 * The app's FileProvider (authority "com.pelbetec.fileprovider", paths in res/xml/file_paths.xml):
 * hands the camera and the cropper content URIs for files under FileUtils.SDPATH.
 */
public class MyProvider extends FileProvider {
}
