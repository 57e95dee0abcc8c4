/*
 * Loads an image from a URL off the main thread and shows a blurred copy of it in an ImageView.
 * doInBackground fetches the bitmap through BitmapUtils and returns null if the URL is null or the
 * fetch throws IOException. onPostExecute runs on the UI thread and passes the result through
 * BlurView.fastblur before setting it on the view.
 */
package com.pelbetec.thread;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.pelbetec.utils.BitmapUtils;
import com.pelbetec.view.BlurView;

import java.io.IOException;

/**
 * 将url 转 bitmap再设置到我的的界面
 */
public class TranslateBackgroundAsynTask extends AsyncTask<Integer, Integer, Bitmap> {

    private String headUrl;

    private ImageView topView;

    private Activity activity;

    public TranslateBackgroundAsynTask(String headUrl, ImageView topView, Activity activity) {
        this.headUrl = headUrl;
        this.topView = topView;
        this.activity = activity;
    }

    @Override
    protected Bitmap doInBackground(Integer... params) {
        Bitmap bitmap = null;
        if (headUrl != null) {
            Log.e("headUrl  的信息", headUrl);
            try {
                // An IOException is only printed, so the bitmap stays null.
                bitmap = BitmapUtils.getBitmap(headUrl);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // A null result leaves the view's current image in place.
        if (bitmap != null) {
            Log.e("url 转 bitmap", "成功");
            topView.setImageBitmap(BlurView.fastblur(activity, bitmap, 10, false));
        }
    }
}
