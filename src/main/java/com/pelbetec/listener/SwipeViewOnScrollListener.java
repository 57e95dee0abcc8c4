/*
 * Listens to an AbsListView's scroll state and calls close on each SwipeView in the list given at
 * construction when a touch scroll begins. onScroll does nothing.
 */
package com.pelbetec.listener;

import android.widget.AbsListView;

import com.pelbetec.view.SwipeView;

import java.util.ArrayList;

/**
 * Closes the rows left open when their list starts to scroll.
 */
public class SwipeViewOnScrollListener implements AbsListView.OnScrollListener {
    /**
     * The caller's own list, not a copy, so rows the caller adds or removes later are seen here.
     */
    private ArrayList<SwipeView> unClosedSwipeViews;

    public SwipeViewOnScrollListener(ArrayList<SwipeView> unClosedSwipeViews) {
        this.unClosedSwipeViews = unClosedSwipeViews;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the touch-drag state closes the rows; idle and fling changes do nothing.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            for (SwipeView swipeView : unClosedSwipeViews) {
                swipeView.close();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
