package com.pelbetec.recycleradapter;

/**
 * An item of a BaseMultiItemQuickAdapter: its type picks the row's layout.
 */
public interface MultiItemEntity {

    int getItemType();
}
