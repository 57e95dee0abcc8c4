/*
 * Shows each currency entry by name and picks a flag image from its code. Each of RMB, USD, JPY,
 * EUR, KRW, NZD and GBP maps to one mipmap image.
 */
package com.pelbetec.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.pelbetec.R;
import com.pelbetec.adapter.common.CommonAdapter;
import com.pelbetec.adapter.common.ViewHolder;
import com.pelbetec.beans.Coutry;

import java.util.List;

/**
 * 支付中心选择的城市
 */
public class SelectCoutryAdapter extends CommonAdapter<Coutry> {

    public SelectCoutryAdapter(List<Coutry> dataList, Context context, int layoutId) {
        super(dataList, context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final Coutry data) {

        // The empty check keeps the equals calls below from running on a null name.
        if (!TextUtils.isEmpty(data.getName())) {
            holder.setText(R.id.coutry_name,data.getName());

            // Matching is exact and case-sensitive. A code outside these seven sets no image, so
            // the view keeps the image from its layout or from its last bind.
            if(data.getName().equals("RMB")){
                holder.setImageResource(R.id.coutry_image,R.mipmap.china);
            }
            if(data.getName().equals("USD")){
                holder.setImageResource(R.id.coutry_image,R.mipmap.american);
            }

            if(data.getName().equals("JPY")){
                holder.setImageResource(R.id.coutry_image,R.mipmap.japan);
            }

            if(data.getName().equals("EUR")){
                holder.setImageResource(R.id.coutry_image,R.mipmap.eu);
            }
            if(data.getName().equals("KRW")){
                holder.setImageResource(R.id.coutry_image,R.mipmap.korea);
            }
            if(data.getName().equals("NZD")){
                holder.setImageResource(R.id.coutry_image,R.mipmap.new_zealand);
            }

            if(data.getName().equals("GBP")){
                holder.setImageResource(R.id.coutry_image,R.mipmap.uk);
            }
        }


    }
}
