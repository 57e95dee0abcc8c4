/*
 * Builds the guide pages. Each page inflates guide_item and shows the image resource at its
 * position. Pages 0 to 2 also get a Chinese and an English caption in two shimmer texts, and the
 * animation on those texts starts at once.
 */
package com.pelbetec.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pelbetec.R;
import com.pelbetec.adapter.pageradapter.AbstractViewPagerAdapter;
import com.pelbetec.views.shimmer.Shimmer;
import com.pelbetec.views.shimmer.ShimmerTextView;

import java.util.List;

public class GuideAdapter extends AbstractViewPagerAdapter<Integer> {

    Context context;
    List<Integer> data;
    //加载动画效果
    Shimmer shimmer;
    ShimmerTextView shimmer_tv, shimmer_two;

    int posi;

    public GuideAdapter(List<Integer> data, Context context) {
        super(data);
        this.context = context;
        this.data = data;
    }

    @Override
    public View newView(final int position) {
        // posi, the shimmer views and shimmer are overwritten on every call, so they refer only to
        // the page built most recently.
        posi = position;
        View view = View.inflate(context, R.layout.guide_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        imageView.setImageResource(data.get(position));
        // 流动的文字
        shimmer_tv = (ShimmerTextView) view.findViewById(R.id.shimmer_tv);
        shimmer_two = (ShimmerTextView) view.findViewById(R.id.shimmer_two);
        // Positions after 2 get no caption, so their shimmer texts keep the text from the layout.
        if (position == 0) {

            shimmer_tv.setText("全新改版 焕然一新");
            shimmer_two.setText("New Version Coming");

        } else if (position == 1) {

            shimmer_tv.setText("英文版本 同步上线");
            shimmer_two.setText("English Version");

        } else if (position == 2) {

            shimmer_tv.setText("轻松切换 成为译员");
            shimmer_two.setText("To Be Interpreter");


        }
        // Each page gets its own Shimmer, which animates both of that page's captions.
        shimmer = new Shimmer();
        shimmer.start(shimmer_tv);
        shimmer.start(shimmer_two);
        return view;
    }

}
