/*
 * Shows Server_typeBean entries as type names, coloured by their exist flag, and reports taps to
 * an optional listener. A tap on the name stores the holder's current position in selectID and
 * forwards it to OnMyCheckChangedListener.setSelectID. The listener is registered through
 * setOncheckChanged and may stay null.
 */
package com.pelbetec.adapter.translate;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.pelbetec.R;
import com.pelbetec.adapter.common.CommonAdapter;
import com.pelbetec.adapter.common.ViewHolder;
import com.pelbetec.beans.Server_typeBean;

import java.util.List;

public class Select_TypeAdapter extends CommonAdapter<Server_typeBean> {
    private int selectID = -1;
    private List<Integer> sles ;
    public Select_TypeAdapter(List<Server_typeBean> dataList, Context context, int layoutId) {
        super(dataList, context, layoutId);
    }

    public void setSelectID(int  position){
        selectID = position;
    }

    @Override
    public void convert(final ViewHolder holder, Server_typeBean data) {
        if (!TextUtils.isEmpty(data.getTypename())){
            holder.setText(R.id.coutry, data.getTypename());
        }
        if(selectID==holder.getPosition()){
        }

        // An exist value of 0 gives black text, and any other value gives the c4 colour.
        if(data.getExist()==0) {
            holder.setTextColor(R.id.coutry, Color.BLACK);
        }else{
            holder.setTextColor(R.id.coutry, context.getResources().getColor(R.color.c4));
        }
        holder.setOnClickListener(R.id.coutry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's position is taken when the row is clicked, so the reported index
                // matches the row's place in the list at that moment.
                selectID = holder.getPosition();
                if(mCheckChange!=null)
                    mCheckChange.setSelectID(selectID);
            }
        });

    }

    /**
     * Stays null until setOncheckChanged is called; the null check in onClick makes registering it
     * optional.
     */
    private OnMyCheckChangedListener mCheckChange;
    public interface OnMyCheckChangedListener{
        void setSelectID(int id);
    }

    public void setOncheckChanged(OnMyCheckChangedListener l){
        mCheckChange = l;
    }
}
