/*
 * Callbacks for an adapter that shows rows with different layouts.
 */
package com.pelbetec.adapter.common;

public interface MultiTypeSupport<T> {
    int getLayoutId(int type);

    int getItemViewType(int position, T data);

    int getViewTypeCount();
}
