package com.pelbetec.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.pelbetec.view.BlurView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A blurred copy of an image on the network, for the backgrounds behind the head photos. Call it
 * off the main thread.
 */
public class FastBlurUtil {

    private static final int RADIUS = 8;

    /** The image at url shrunk scaleRatio times and blurred; null when it cannot be fetched. */
    public static Bitmap GetUrlBitmap(String url, int scaleRatio) {
        Bitmap original;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            InputStream in = connection.getInputStream();
            try {
                original = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (original == null) {
            return null;
        }
        int ratio = Math.max(1, scaleRatio);
        Bitmap small = Bitmap.createScaledBitmap(original,
                Math.max(1, original.getWidth() / ratio), Math.max(1, original.getHeight() / ratio), false);
        return BlurView.fastblur(null, small, RADIUS, true);
    }
}
