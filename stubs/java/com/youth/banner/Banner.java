// Stand-in for the youth Banner library: an image carousel on a ViewPager that turns its pages by itself, with titles and an indicator.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner styles: 0 nothing, 1 dots, 2 "n/count", 3 "n/count" and title, 4 and 5 dots and title.
 * After start() the pages turn every delay time while the banner is on screen, back to the first
 * after the last.
 */
public class Banner extends FrameLayout {

    private static final String TAG = "Banner";

    private final ViewPager viewPager;
    private final TextView titleView;
    private final TextView indicatorView;
    private final List<Object> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private int bannerStyle = 1;
    private int delayTime = 2000;
    private ImageLoader imageLoader;
    private OnBannerListener onBannerListener;
    private boolean started;

    /**
     * Nothing here pauses the turning while a finger is on the pager, unlike the library's Banner,
     * which stops auto play on touch down and restarts it when the touch ends.
     */
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // From the last page this smooth-scrolls back over every page to the first, while
                // the library's Banner keeps an extra copy of the first and last images so it
                // keeps turning forward and jumps without animation.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
            }
            scheduleTurn();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x44000000);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setSingleLine(true);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        indicatorView = new TextView(context);
        indicatorView.setTextColor(0xFFFFFFFF);
        bar.addView(indicatorView);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageInfo(position);
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setBannerTitles(List<String> bannerTitles) {
        titles.clear();
        if (bannerTitles != null) {
            titles.addAll(bannerTitles);
        }
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        onBannerListener = listener;
        return this;
    }

    /** The page turn animation; its class needs a public no-argument constructor. */
    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            Log.w(TAG, "cannot make " + transformer.getName(), e);
        }
        return this;
    }

    /** Shows the pages set so far, from the first. */
    public Banner start() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (imageLoader != null) {
                    imageLoader.displayImage(getContext(), images.get(position), imageView);
                }
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onBannerListener != null) {
                            onBannerListener.OnBannerClick(position);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showPageInfo(0);
        started = true;
        scheduleTurn();
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private void scheduleTurn() {
        removeCallbacks(turnPage);
        if (started && delayTime > 0 && images.size() > 1) {
            postDelayed(turnPage, delayTime);
        }
    }

    private void showPageInfo(int position) {
        boolean showTitle = bannerStyle >= 3 && position < titles.size();
        titleView.setText(showTitle ? titles.get(position) : "");
        String indicator = "";
        if (!images.isEmpty() && (bannerStyle == 2 || bannerStyle == 3)) {
            indicator = (position + 1) + "/" + images.size();
        } else if (!images.isEmpty() && bannerStyle != 0) {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < images.size(); i++) {
                dots.append(i == position ? '●' : '○');
            }
            indicator = dots.toString();
        }
        indicatorView.setText(indicator);
        ((View) titleView.getParent()).setVisibility(showTitle || !indicator.isEmpty() ? VISIBLE : GONE);
    }
}
