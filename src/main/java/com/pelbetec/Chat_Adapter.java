/*
 * Maps item view types 0 to 3 onto four chat layouts (head, left text, right text, photo) and
 * binds nothing per item, so each row shows only its layout's own content.
 */
package com.pelbetec;

import android.content.Context;

import com.pelbetec.recycleradapter.BaseMultiItemQuickAdapter;
import com.pelbetec.recycleradapter.BaseViewHolder;

import java.util.List;

public class Chat_Adapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {
    public Chat_Adapter(List data, Context context) {
        super(data);
        addItemType(0, R.layout.chat_head);
        addItemType(1, R.layout.chat_lift_text);
        addItemType(2, R.layout.chat_right_text);
        addItemType(3, R.layout.chat_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        // Every case breaks without touching the holder, so no item data reaches the views.
        switch (helper.getItemViewType()) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
        }
    }
}
