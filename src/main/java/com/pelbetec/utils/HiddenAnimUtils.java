/*
 * Toggles a collapsible panel. The panel's visibility decides the direction, its layout height is
 * animated between 0 and a target, and an arrow view turns to 0 or 180 degrees over the same 300
 * ms. Opening makes the panel visible before growing it from 0; closing shrinks it from its
 * current height and sets it GONE when the animation ends.
 */
package com.pelbetec.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Opens or closes a panel by animating its height, turning its arrow along: a hidden panel opens to
 * the given height (pixels), an open one closes and is hidden.
 */
public class HiddenAnimUtils {

    /**
     * Milliseconds, shared by the height and arrow animations so that both finish together.
     */
    private static final long DURATION = 300;

    private final View hideView;
    private final View downView;
    /**
     * The open height in pixels, fixed at construction.
     */
    private final int height;

    public static HiddenAnimUtils newInstance(Context context, View hideView, View downView, int height) {
        return new HiddenAnimUtils(hideView, downView, height);
    }

    private HiddenAnimUtils(View hideView, View downView, int height) {
        this.hideView = hideView;
        this.downView = downView;
        this.height = height;
    }

    public void toggle() {
        // A panel that is still closing counts as open here, because GONE is set only at the end
        // of the animation.
        if (hideView.getVisibility() == View.VISIBLE) {
            downView.animate().rotation(0).setDuration(DURATION).start();
            // Starts from the current laid-out height, so a 200 px panel shrinks 200 → 0.
            animate(hideView.getHeight(), 0, true);
        } else {
            // Made visible first so that the growing height is drawn, going from 0 up to height.
            hideView.setVisibility(View.VISIBLE);
            downView.animate().rotation(180).setDuration(DURATION).start();
            animate(0, height, false);
        }
    }

    private void animate(int from, int to, final boolean hideAtEnd) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = hideView.getLayoutParams();
                // Each frame writes the animated int as the layout height and sets the params
                // again so the parent lays the panel out anew.
                params.height = (Integer) animation.getAnimatedValue();
                hideView.setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only closing hides the view; after opening, the height stays at the last
                // animated value.
                if (hideAtEnd) {
                    hideView.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }
}
