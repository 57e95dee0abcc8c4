package com.pelbetec;

import com.pelbetec.recycleradapter.MultiItemEntity;

/**
 * An item of the chat grid: its type picks the row's layout, its span how many of the grid's
 * columns it takes.
 */
public class MultipleItem implements MultiItemEntity {

    private final int itemType;
    private final int spanSize;

    public MultipleItem(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }
}
