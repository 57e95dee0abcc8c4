/*
 * Shows LanguageBean entries as language names, coloured by their exist flag, and reports taps to
 * an optional listener. A tap stores the row's position in selectID and then passes that position
 * to OnMyCheckChangedListener.setSelectID. If no listener has been registered, only the field
 * changes.
 */
package com.pelbetec.adapter.translate;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.pelbetec.R;
import com.pelbetec.adapter.common.CommonAdapter;
import com.pelbetec.adapter.common.ViewHolder;
import com.pelbetec.beans.LanguageBean;

import java.util.List;

public class Select_LanguageAdapter extends CommonAdapter<LanguageBean> {
    private int selectID = -1;
    public Select_LanguageAdapter(List<LanguageBean> dataList, Context context, int layoutId) {
        super(dataList, context, layoutId);
    }

    public void setSelectID(int  position){
        selectID = position;
    }

    @Override
    public void convert(final ViewHolder holder, LanguageBean data) {
        if (!TextUtils.isEmpty(data.getLanguagename()))
            holder.setText(R.id.coutry, data.getLanguagename());

        // An exist value of 0 gives black text, and any other value gives c4.
        if(data.getExist()==0) {
            holder.setTextColor(R.id.coutry, Color.BLACK);
        }else{
            holder.setTextColor(R.id.coutry, context.getResources().getColor(R.color.c4));
        }
        holder.setOnClickListener(R.id.coutry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder when the tap happens rather than captured
                // at bind time, so it reflects where the row sits at that moment.
                selectID = holder.getPosition();
                if(mCheckChange!=null)
                    mCheckChange.setSelectID(selectID);
            }
        });

    }

    /**
     * Set through setOncheckChanged; null until then, which is why onClick checks it first.
     */
    private OnMyCheckChangedListener mCheckChange;
    public interface OnMyCheckChangedListener{
        void setSelectID(int id);
    }

    public void setOncheckChanged(OnMyCheckChangedListener l){
        mCheckChange = l;
    }
}
