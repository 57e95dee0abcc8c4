package com.pelbetec.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads bitmaps from a URL or a file.
 */
public class BitmapUtils {

    /**
     * Downloads and decodes the image at the URL; call it off the main thread.
     */
    public static Bitmap getBitmap(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Decodes the image file at the path; null when it can't be read.
     */
    public static Bitmap getBitmapFormPath(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
