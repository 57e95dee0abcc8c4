/*
 * The adapter's list is the single source of rows. getItemCount adds one footer row past the last
 * item when footerCount allows, and getItemViewType marks that position as LOADING_VIEW so
 * creation and binding branch to the footer code. Binding the footer in the default state calls
 * requestMore, which sets LOADING; loadMoreComplete and the failure retry tap set it back to
 * default and rebind the footer, which can ask again. Subclasses fill rows through convert and may
 * override getDefItemViewType and onCreateDefViewHolder for several layouts.
 */
package com.pelbetec.recycleradapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list: each row is the layout given, filled by convert. Optional
 * "load more": once a listener is set, a footer row below the items asks it for the next page when
 * it comes into view; the screen then reports loadMoreComplete (more may follow), loadMoreEnd (no
 * more) or loadMoreFail (a tap on the footer asks again).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** The animation openLoadAnimation(ALPHAIN) gives the rows: they fade in. */
    public static final int ALPHAIN = 0x00000001;

    /**
     * View type reserved for the footer row. getDefItemViewType must never return this value, or
     * an item row would be bound as the footer.
     */
    private static final int LOADING_VIEW = 0x00000222;
    /**
     * Footer states: DEFAULT sends a request when the footer is bound, LOADING has one in flight,
     * FAIL shows the retry mark, and END shows neither child.
     */
    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    private final int layoutResId;
    /**
     * Never null, because the constructor and setNewData replace null with an empty ArrayList. The
     * list passed in is kept, not copied, and addData and remove change it in place, so it must be
     * modifiable.
     */
    private List<T> data;

    private RequestLoadMoreListener loadMoreListener;
    /**
     * Used only to post the load-more request; while it is null, requestMore calls the listener at
     * once.
     */
    private RecyclerView recyclerView;
    private boolean loadMoreEnable;
    private int loadMoreStatus = STATUS_DEFAULT;

    private SpanSizeLookup spanSizeLookup;
    /**
     * The default 0 means no animation; only ALPHAIN is acted on in onBindViewHolder.
     */
    private int animationType;
    /**
     * Highest position already faded in; -1 means none, and only setNewData resets it.
     */
    private int lastAnimatedPosition = -1;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Gives grid item rows their span; the footer never reaches it and always takes the full row.
     */
    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // layoutResId is used only by the default onCreateDefViewHolder.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Called for item positions only, never for the footer row.
     */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    /** Replaces the items; the next page may load again. */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        // Back to DEFAULT so a list that had ended or failed can load more again; the animation
        // mark resets so the new rows fade in from the top.
        loadMoreStatus = STATUS_DEFAULT;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(List<T> newData) {
        // The new rows go after the old ones, so the footer moves down. Example: with 10 items and
        // 5 new ones, positions 10 to 14 are inserted and the footer moves from 10 to 15. The
        // status is not touched, so the caller still calls loadMoreComplete or loadMoreEnd.
        int start = data.size();
        data.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public void remove(int position) {
        // position is an item index; lastAnimatedPosition is not adjusted.
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        // No notify happens here, so the footer row shows only after a later data change or
        // layout, and only once there is at least one item.
        this.loadMoreEnable = true;
        this.loadMoreStatus = STATUS_DEFAULT;
    }

    public void setEnableLoadMore(boolean enable) {
        // Same value: nothing happens. Otherwise the status resets and everything redraws, since
        // the footer row appears or disappears.
        if (enable != loadMoreEnable) {
            loadMoreEnable = enable;
            loadMoreStatus = STATUS_DEFAULT;
            notifyDataSetChanged();
        }
    }

    /** The page asked for has come: more may follow. */
    public void loadMoreComplete() {
        setLoadMoreStatus(STATUS_DEFAULT);
    }

    /** The last page has come. */
    public void loadMoreEnd() {
        setLoadMoreStatus(STATUS_END);
    }

    /** The page asked for failed: a tap on the footer asks again. */
    public void loadMoreFail() {
        setLoadMoreStatus(STATUS_FAIL);
    }

    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    private void setLoadMoreStatus(int status) {
        loadMoreStatus = status;
        // Rebinds the footer at position data.size(), now or when it next comes into view. Setting
        // DEFAULT this way leads bindFooter to ask for the next page again.
        if (footerCount() > 0) {
            notifyItemChanged(data.size());
        }
    }

    private int footerCount() {
        // The footer exists only with a listener set, load more enabled and at least one item, so
        // an empty list never triggers a request.
        return loadMoreListener != null && loadMoreEnable && !data.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return data.size() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Reached only when footerCount is 1, because getItemCount otherwise ends at data.size().
        if (position == data.size()) {
            return LOADING_VIEW;
        }
        return getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        // Single-layout default, where every item shares type 0.
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOADING_VIEW) {
            return createFooter(parent);
        }
        return onCreateDefViewHolder(parent, viewType);
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // The unchecked cast holds only when K is BaseViewHolder itself; a narrower K needs this
        // method overridden.
        return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        // The footer check comes first because position data.size() has no item for data.get.
        if (holder.getItemViewType() == LOADING_VIEW) {
            bindFooter(holder);
            return;
        }
        convert(holder, data.get(position));
        // Only rows past the furthest one already animated fade in. Example: after rows 0 to 7
        // have shown, row 8 fades in over 300 ms, but scrolling back to row 3 does not replay it.
        if (animationType == ALPHAIN && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(300).start();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager already set when the adapter is attached gets this lookup.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == LOADING_VIEW) {
                        return grid.getSpanCount();
                    }
                    // spanSizeLookup is read on each call, so one set after attaching still
                    // applies; without it each item takes one span.
                    return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(grid, position);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private K createFooter(ViewGroup parent) {
        // Child 0 is the progress bar and child 1 the retry mark; bindFooter finds them by these
        // indexes, so the add order must stay.
        FrameLayout footer = new FrameLayout(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 8 dp in pixels, for example 16 px at a display density of 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getResources().getDisplayMetrics());
        ProgressBar progress = new ProgressBar(parent.getContext());
        progress.setPadding(padding, padding, padding, padding);
        footer.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView retry = new TextView(parent.getContext());
        retry.setText("\u21bb");
        retry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        retry.setPadding(padding, padding, padding, padding);
        footer.addView(retry, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return (K) new BaseViewHolder(footer);
    }

    private void bindFooter(K holder) {
        FrameLayout footer = (FrameLayout) holder.itemView;
        View progress = footer.getChildAt(0);
        View retry = footer.getChildAt(1);
        // DEFAULT and LOADING show the spinner, FAIL shows only the retry mark, and END hides
        // both, leaving an empty row.
        progress.setVisibility(loadMoreStatus == STATUS_DEFAULT || loadMoreStatus == STATUS_LOADING ? View.VISIBLE : View.GONE);
        retry.setVisibility(loadMoreStatus == STATUS_FAIL ? View.VISIBLE : View.GONE);
        // Only FAIL makes the footer clickable; a tap sets DEFAULT, whose rebind comes back here
        // and requests again.
        footer.setOnClickListener(loadMoreStatus != STATUS_FAIL ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoadMoreStatus(STATUS_DEFAULT);
            }
        });
        // Binding the footer in DEFAULT is what triggers a request; requestMore sets LOADING
        // first, so a rebind before the reply does not ask twice.
        if (loadMoreStatus == STATUS_DEFAULT) {
            requestMore();
        }
    }

    /** Asks the listener for the next page, after the current layout pass. */
    private void requestMore() {
        // Set before the post, so any bind in between already sees LOADING.
        loadMoreStatus = STATUS_LOADING;
        Runnable ask = new Runnable() {
            @Override
            public void run() {
                // Read when the runnable runs, so it calls the listener set at that moment.
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMoreRequested();
                }
            }
        };
        if (recyclerView != null) {
            // RecyclerView does not allow adapter changes while it is computing a layout, so a
            // listener that calls addData runs after this bind instead of inside it.
            recyclerView.post(ask);
        } else {
            // Without a RecyclerView, the listener runs inside the bind itself.
            ask.run();
        }
    }
}
