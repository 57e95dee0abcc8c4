/*
 * getView looks up or creates the row's ViewHolder through ViewHolder.get, which inflates layoutId
 * when there is no row to reuse. It then hands the holder and the item to the subclass's convert.
 * The fields are protected and the list is held by reference, so a subclass may change dataList
 * and then call notifyDataSetChanged.
 */
package com.pelbetec.adapter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list of items, one layout per row, filled by convert; rows are reused.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> dataList;
    protected int layoutId;

    public CommonAdapter(List<T> dataList, Context context, int layoutId) {
        this.dataList = dataList;
        this.context = context;
        this.layoutId = layoutId;
    }

    /**
     * Runs for reused rows too, so it must set every view it touches, or a value left from another
     * item stays visible.
     */
    public abstract void convert(ViewHolder holder, T data);

    public List<T> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem is never reached with it.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder records the position, so listeners set in convert can read which item the row
        // shows now.
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
