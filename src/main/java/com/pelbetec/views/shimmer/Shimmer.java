/*
 * Each start makes a new animator that repeats endlessly, runs from 0 to 1 every 1500 ms and
 * passes each value to the view's setGradientX. No reference to the animator is kept.
 */
package com.pelbetec.views.shimmer;

import android.animation.ValueAnimator;

/**
 * Moves the band of light across a ShimmerTextView, again and again.
 */
public class Shimmer {

    private static final long DURATION = 1500;

    public void start(final ShimmerTextView view) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setGradientX((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
