/*
 * Uses ViewDragHelper to slide the two children as one: dragging either child moves the other by
 * the same amount, and contentLeft keeps the row's offset so later layout passes leave it in
 * place. On release the helper animates to fully open or fully closed, computeScroll steps that
 * animation, and when the helper goes idle the end position decides whether the listener hears
 * onOpen or onClose. The children are read in onFinishInflate, so the view must be inflated with
 * both.
 */
package com.pelbetec.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row that slides left to uncover an action behind it. The first child is the row, the
 * second the action (laid out right of the row, as wide as it measures).
 */
public class SwipeView extends FrameLayout {

    /**
     * Told when a row starts to be dragged, and when it comes to rest open or closed.
     */
    public interface OnSwipeStatusChangeListener {
        void onOpen(SwipeView swipeView);

        void onClose(SwipeView swipeView);

        void onSwiping(SwipeView swipeView);
    }

    private final ViewDragHelper dragHelper;
    private OnSwipeStatusChangeListener listener;
    private View contentView;
    private View deleteView;
    private int contentLeft;
    private boolean open;

    public SwipeView(Context context) {
        this(context, null);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == contentView || child == deleteView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return deleteView.getMeasuredWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                int width = deleteView.getMeasuredWidth();
                if (child == contentView) {
                    // The row may sit from minus the action's width up to 0: with an action 120 px
                    // wide, a drag to -200 stops at -120 and a drag to 30 stops at 0.
                    return Math.max(-width, Math.min(0, left));
                }
                // The action's left stays between the right edge minus its width and the right
                // edge. On a 400 px view with a 120 px action that is 280 to 400, which matches
                // the row's range.
                return Math.max(getWidth() - width, Math.min(getWidth(), left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (changedView == contentView) {
                    // The helper moves the dragged child; the other is offset by the same dx so
                    // the two stay joined.
                    deleteView.offsetLeftAndRight(dx);
                } else {
                    contentView.offsetLeftAndRight(dx);
                }
                contentLeft = contentView.getLeft();
                invalidate();
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (state == ViewDragHelper.STATE_DRAGGING) {
                    if (listener != null) {
                        listener.onSwiping(SwipeView.this);
                    }
                } else if (state == ViewDragHelper.STATE_IDLE) {
                    // Only the two end positions count; coming to rest anywhere else reports
                    // nothing.
                    if (contentView.getLeft() == 0) {
                        setOpen(false);
                    } else if (contentView.getLeft() == -deleteView.getMeasuredWidth()) {
                        setOpen(true);
                    }
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // A leftward fling opens and any rightward one closes. With no speed, the row
                // opens only if it was pulled past half the action's width: with 120 px, a row at
                // -70 opens and one at -50 closes.
                if (xvel < 0 || (xvel == 0 && contentView.getLeft() < -deleteView.getMeasuredWidth() / 2)) {
                    open();
                } else {
                    close();
                }
            }
        });
    }

    public void setOnSwipeStatusChangeListener(OnSwipeStatusChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        deleteView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        contentView.layout(contentLeft, 0, contentLeft + width, contentView.getMeasuredHeight());
        deleteView.layout(contentLeft + width, 0, contentLeft + width + deleteView.getMeasuredWidth(),
                deleteView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Once the row is off 0 during a move, the parent is asked not to intercept, so a vertical
        // list holding the row does not take over the gesture.
        if (event.getAction() == MotionEvent.ACTION_MOVE && contentView.getLeft() != 0) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Steps the settle animation begun by open or close and asks for another frame until it
        // ends. The helper then goes idle, which reports the new state.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void open() {
        if (dragHelper.smoothSlideViewTo(contentView, -deleteView.getMeasuredWidth(), 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Slides the row back over the action; the listener hears onClose once it is at rest.
     */
    public void close() {
        if (dragHelper.smoothSlideViewTo(contentView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Tells the listener when the row comes to rest in the other position than before.
     */
    private void setOpen(boolean open) {
        boolean changed = this.open != open;
        this.open = open;
        if (listener != null && changed) {
            if (open) {
                listener.onOpen(this);
            } else {
                listener.onClose(this);
            }
        }
    }
}
