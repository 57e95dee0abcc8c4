/*
 * Shows notices as item_inform rows with title, content and creation time. It passes row clicks
 * and long presses to a single listener registered by the caller. Handlers are attached during
 * binding only when a listener is already set, so setOnItemClickListener must be called before
 * rows are bound, or the list refreshed after, for taps to reach it.
 */
package com.pelbetec.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pelbetec.R;
import com.pelbetec.beans.InformBean;
import com.pelbetec.recycleradapter.BaseQuickAdapter;
import com.pelbetec.recycleradapter.BaseViewHolder;

import java.util.List;

public class Inform_Adapter extends BaseQuickAdapter<InformBean, BaseViewHolder> {

    Context context;
    public Inform_Adapter(List<InformBean> data, Context context) {
        super(R.layout.item_inform, data);
        this.context=context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final InformBean data) {

        // Each text is set only when it is non-empty; otherwise the view keeps its earlier text.
        if (!TextUtils.isEmpty(data.getTitle())){
            holder.setText(R.id.name, data.getTitle());
        }

        if (!TextUtils.isEmpty(data.getContent())){
            holder.setText(R.id.content, data.getContent());
        }

        if (!TextUtils.isEmpty(data.getCreatetime())){
            holder.setText(R.id.time, data.getCreatetime());
        }


        //当观察到条目被点击后回调这些方法
        if (mOnItemOnClickListener != null) {
            //单击
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read from the holder when the tap happens, not when the row
                    // was bound.
                    mOnItemOnClickListener.onItemOnClick(holder.itemView, holder.getPosition());
                }
            });
            //长按
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mOnItemOnClickListener.onItemLongOnClick(holder.itemView, holder.getPosition());
                    // Returning true consumes the long press, so no click fires when the finger lifts.
                    return true;
                }
            });
        }
    }
    /**
     * Both callbacks receive the whole row view and the holder's position at the time of the
     * touch.
     */
    public interface OnItemOnClickListener {
        void onItemOnClick(View view, int postion);
        void onItemLongOnClick(View view, int postion);
    }

    /**
     * Only one listener is held; handlers read this field when tapped, so a later call replaces
     * the listener for rows already bound as well.
     */
    private OnItemOnClickListener mOnItemOnClickListener;
    public void setOnItemClickListener(OnItemOnClickListener listener) {
        mOnItemOnClickListener=listener;
    }
}
