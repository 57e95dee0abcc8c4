/*
 * Builds every tile in code on each call: an 80dp square holding the bitmap, centre-cropped and
 * inset 4dp on each side. Every position except the last also gets a 20dp red "×" box pinned to
 * the top-end corner. Tapping that box passes the tile's position to the listener given at
 * construction. The adapter never removes a bitmap itself; it holds the caller's list, not a copy,
 * so changes to that list show after notifyDataSetChanged.
 */
package com.pelbetec.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * The translator's extra photos in a row, the last item being the "add" tile: each photo carries a
 * delete mark that reports its position to the listener.
 */
public class AdvertisementAdapter extends BaseAdapter {

    /**
     * Receives the position of the photo whose delete mark was tapped.
     */
    public interface OnMyCheckChangedListeners {
        void setSelectID(int selectID);
    }

    private final Context context;
    private final List<Bitmap> bitmaps;
    /**
     * Used only when a delete mark is tapped, so a null listener fails at the first tap, not at
     * construction.
     */
    private final OnMyCheckChangedListeners listener;

    public AdvertisementAdapter(Context context, List<Bitmap> bitmaps, OnMyCheckChangedListeners listener) {
        this.context = context;
        this.bitmaps = bitmaps;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public Bitmap getItem(int position) {
        return bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call builds a new tile. Sizes are converted from dp at
        // the current density, e.g. 80dp at density 2.0 gives 160px.
        int size = dp(80);
        FrameLayout tile = new FrameLayout(context);
        tile.setLayoutParams(new AbsListView.LayoutParams(size, size));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageBitmap(bitmaps.get(position));
        // The image is 8dp smaller than the tile and centred, which leaves a 4dp band on each side
        // where the delete mark can sit over the corner.
        tile.addView(image, new FrameLayout.LayoutParams(size - dp(8), size - dp(8), Gravity.CENTER));
        // The last item is the add tile and gets no mark. With a one-item list, that single item
        // is the add tile and has no mark either.
        if (position < bitmaps.size() - 1) {
            TextView delete = new TextView(context);
            delete.setText("\u00d7");
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(Color.RED);
            delete.setGravity(Gravity.CENTER);
            delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setSelectID(position);
                }
            });
            tile.addView(delete, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.END));
        }
        return tile;
    }

    private int dp(int value) {
        // applyDimension returns a float and the cast truncates it, e.g. 20dp at density 1.33
        // gives 26.6, stored as 26px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
