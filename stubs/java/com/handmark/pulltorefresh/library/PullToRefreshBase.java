// Stand-in for the Android-PullToRefresh library: a view that, pulled past its start or end, asks its listener to refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the refreshable view between two indicator lines. Dragging down at the top (mode
 * PULL_FROM_START) or up at the bottom (PULL_FROM_END) further than the threshold and letting go
 * calls the OnRefreshListener; onRefreshComplete ends the refresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Only two modes exist here; the library's Mode also has DISABLED, BOTH and
     * MANUAL_REFRESH_ONLY.
     */
    public enum Mode {
        PULL_FROM_START,
        PULL_FROM_END;

        /** The older name of PULL_FROM_START. */
        public static final Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    private final int threshold;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * getResources().getDisplayMetrics().density);
        headerView = indicator(context);
        footerView = indicator(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    /**
     * Hides the indicator lines at once, where the library scrolls its header back with an
     * animation.
     */
    public void onRefreshComplete() {
        refreshing = false;
        headerView.setVisibility(GONE);
        footerView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing && pullDistance(event) > touchSlop && isReady()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return !refreshing && isReady();
            case MotionEvent.ACTION_MOVE:
                float distance = pullDistance(event);
                dragging = !refreshing && distance > 0;
                // The content does not follow the finger here; only the indicator's text changes,
                // where the library drags its header into view as the user pulls.
                if (dragging) {
                    boolean start = mode == Mode.PULL_FROM_START;
                    showIndicator(distance >= threshold
                            ? "松开刷新" : (start ? "下拉刷新" : "上拉加载更多"));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging && pullDistance(event) >= threshold) {
                    refreshing = true;
                    showIndicator("正在加载…");
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else if (!refreshing) {
                    onRefreshComplete();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing) {
                    onRefreshComplete();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float pullDistance(MotionEvent event) {
        float dy = event.getY() - downY;
        return mode == Mode.PULL_FROM_START ? dy : -dy;
    }

    private boolean isReady() {
        return mode == Mode.PULL_FROM_START ? isReadyForPullStart() : isReadyForPullEnd();
    }

    private void showIndicator(String text) {
        TextView indicator = mode == Mode.PULL_FROM_START ? headerView : footerView;
        indicator.setText(text);
        indicator.setVisibility(VISIBLE);
    }

    private static TextView indicator(Context context) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(GONE);
        return view;
    }
}
