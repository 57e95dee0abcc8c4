/*
 * Shows each ImageBean as an 80dp square ImageView whose picture Glide loads from the server base
 * URL joined with the bean's imageurl. A view handed back by the list is reused when it is an
 * ImageView; otherwise a new one is made.
 */
package com.pelbetec.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelbetec.beans.ImageBean;
import com.pelbetec.http.ServerSetting;

import java.util.List;

/**
 * The translator's extra photos, as stored on the image host, in a row.
 */
public class ArrayAdapter extends BaseAdapter {

    private final Context context;
    private final List<ImageBean> images;

    public ArrayAdapter(Context context, List<ImageBean> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public ImageBean getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only an ImageView can be reused. Layout params and scale type are set again on every
        // call, so a reused view needs no other reset.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, context.getResources().getDisplayMetrics());
        image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The address is plain string concatenation, so imageurl is expected to be a path relative
        // to the base. Glide drops an earlier pending load into a reused view, so a recycled row
        // never shows the previous item's picture.
        Glide.with(context).load(ServerSetting.url("http://203.0.113.10:8081/") + images.get(position).getImageurl()).into(image);
        return image;
    }
}
