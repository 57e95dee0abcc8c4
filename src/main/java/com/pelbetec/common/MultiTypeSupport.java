/*
 * Maps list items to view types and view types to layouts.
 */
package com.pelbetec.common;

public interface MultiTypeSupport<T> {
    //获得布局文件的id
    int getLayoutId(int itemViewType) ;

    //获得ViewType的数量
    int getViewTypeCount();

    int getItemViewType(int position, T t);

}
