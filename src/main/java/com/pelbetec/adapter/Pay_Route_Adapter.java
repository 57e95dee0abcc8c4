/*
 * Binds each trip record to a row of the payment list. A row shows country, city, start and end
 * time, and a status label chosen by the state number. There is no click handling and no colour
 * change here.
 */
package com.pelbetec.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.pelbetec.R;
import com.pelbetec.adapter.common.CommonAdapter;
import com.pelbetec.adapter.common.ViewHolder;
import com.pelbetec.beans.TripBean;

import java.util.List;

/**
 * 全部支付列表
 */
public class Pay_Route_Adapter extends CommonAdapter<TripBean> {

    public Pay_Route_Adapter(List<TripBean> dataList, Context context, int layoutId) {
        super(dataList, context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, TripBean data) {

        // Empty fields are skipped, not cleared, so a reused row keeps the text that field showed
        // before.
        if (!TextUtils.isEmpty(data.getCountryn())){
            holder.setText(R.id.trip_country,data.getCountryn());
        }
        if (!TextUtils.isEmpty(data.getProvincen())){
            holder.setText(R.id.trip_city,data.getProvincen());
        }

        if (!TextUtils.isEmpty(data.getBegintime())){
            holder.setText(R.id.trip_start_time,data.getBegintime());
        }
        if (!TextUtils.isEmpty(data.getEndtime())){
            holder.setText(R.id.trip_end_time,data.getEndtime());
        }

        // The context here is the field inherited from CommonAdapter. States 1 to 8 each map to
        // their own order_state string, and any other value sets no label; for example, state 5
        // shows order_state_five.
        if(data.getState()==1){
            holder.setText(R.id.trip_state,context.getString(R.string.order_state_one));
        }
        if(data.getState()==2){
            holder.setText(R.id.trip_state,context.getString(R.string.order_state_two));
        }
        if(data.getState()==3){
            holder.setText(R.id.trip_state,context.getString(R.string.order_state_three));
        }
        if(data.getState()==4){
            holder.setText(R.id.trip_state,context.getString(R.string.order_state_four));
        }
        if(data.getState()==5){
            holder.setText(R.id.trip_state,context.getString(R.string.order_state_five));
        }
        if(data.getState()==6){
            holder.setText(R.id.trip_state,context.getString(R.string.order_state_six));
        }
        if(data.getState()==7){
            holder.setText(R.id.trip_state,context.getString(R.string.order_state_seven));
        }
        if(data.getState()==8){
            holder.setText(R.id.trip_state,context.getString(R.string.order_state_eight));
        }

    }
}
