/*
 * Holds one list row's item view and caches each child view by id in a SparseArray, so
 * findViewById runs once per id. Every setter fetches through getView and returns this, so calls
 * can be chained.
 */
package com.pelbetec.recycleradapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pelbetec.views.ProperRatingBarmath;

/**
 * A row of a BaseQuickAdapter: finds its views once and sets them by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Filled lazily by getView. A null lookup is stored too, but get then returns null again, so a
     * missing id is searched for on every call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result, not here.
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /** Sets the stars of a ProperRatingBarmath or a RatingBar. */
    public BaseViewHolder setRaing(int viewId, int rating) {
        View view = getView(viewId);
        // Any view that is not a ProperRatingBarmath is cast to RatingBar.
        if (view instanceof ProperRatingBarmath) {
            ((ProperRatingBarmath) view).setRating(rating);
        } else {
            ((RatingBar) view).setRating(rating);
        }
        return this;
    }
}
