/*
 * Shows CoutryBean entries as area names, written only when non-empty, in black or c4 depending on
 * whether exist is 0.
 */
package com.pelbetec.adapter.translate;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.pelbetec.R;
import com.pelbetec.adapter.common.CommonAdapter;
import com.pelbetec.adapter.common.ViewHolder;
import com.pelbetec.beans.CoutryBean;

import java.util.List;

public class Select_coutryAdapter extends CommonAdapter<CoutryBean> {
    private int selectID = -1;
    public Select_coutryAdapter(List<CoutryBean> dataList, Context context, int layoutId) {
        super(dataList, context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, CoutryBean data) {
        if (!TextUtils.isEmpty(data.getAreaname()))
            holder.setText(R.id.coutry, data.getAreaname());
        // Only an exist value of exactly 0 gives black; any other value gives the c4 colour.
        if(data.getExist()==0) {
            holder.setTextColor(R.id.coutry, Color.BLACK);
        }else{
            holder.setTextColor(R.id.coutry, context.getResources().getColor(R.color.c4));
        }
    }
}
