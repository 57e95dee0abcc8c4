/*
 * Binds TripBean orders to translate_adapter_item rows and opens a detail screen when a row is
 * tapped. convert writes the place, dates, language and fare, resets every text colour, then picks
 * the state label. States 2 and 3 show order_win, 4 and 5 server_underway, and 6 and 7 server_win.
 * State 8 shows yet_cancel and greys all nine text views to c4. The stored context supplies
 * colours and strings and also starts the detail activity, passing the bean under "data".
 */
package com.pelbetec.adapter.translate;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelbetec.R;
import com.pelbetec.activity.translate.Translate_order_detailActivity;
import com.pelbetec.beans.TripBean;
import com.pelbetec.recycleradapter.BaseQuickAdapter;
import com.pelbetec.recycleradapter.BaseViewHolder;

import java.util.List;

public class Translate_OrderAdapter extends BaseQuickAdapter<TripBean,BaseViewHolder> {
    /**
     * Kept for the adapter's lifetime; convert uses it for resources and for starting the detail
     * activity.
     */
    Context context;
    public Translate_OrderAdapter(List<TripBean> data,Context context){
        super(R.layout.translate_adapter_item,data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, final TripBean data) {
        // These texts are set without empty checks, so a null value from the bean is passed
        // straight to setText.
        holder.setText(R.id.trip_country,data.getCountryn());
        holder.setText(R.id.trip_city,data.getProvincen());
        holder.setText(R.id.trip_start_time,data.getBegintime());
        holder.setText(R.id.trip_end_time,data.getEndtime());
        holder.setText(R.id.language,data.getLanguagename());
        // Concatenating with an empty string turns the fare into text, for example 120 becomes
        // "120".
        holder.setText(R.id.money,""+data.getTotalfare());
        // A row's view may come back from a cancelled order: the layout's colours first, greyed below if cancelled.
        int black = context.getResources().getColor(R.color.black), yellow = context.getResources().getColor(R.color.app_yellow), grey = context.getResources().getColor(R.color.c96);
        holder.setTextColor(R.id.trip_country, black).setTextColor(R.id.trip_city, black).setTextColor(R.id.china, black)
                .setTextColor(R.id.language, black).setTextColor(R.id.money_type, black).setTextColor(R.id.trip_state, yellow)
                .setTextColor(R.id.money, yellow).setTextColor(R.id.trip_start_time, grey).setTextColor(R.id.trip_end_time, grey);
        // State 1 and any value outside 2 to 8 match no branch, so the state label keeps whatever
        // text it already had.
        if (data.getState()==2){
            holder.setText(R.id.trip_state, context.getResources().getString(R.string.order_win));
        }else if (data.getState()==3){
            holder.setText(R.id.trip_state, context.getResources().getString(R.string.order_win));
        }else if (data.getState()==4){
            holder.setText(R.id.trip_state, context.getResources().getString(R.string.server_underway));
        }else if (data.getState()==5 ){
            holder.setText(R.id.trip_state, context.getResources().getString(R.string.server_underway));
        }else if (data.getState()==6){
            holder.setText(R.id.trip_state, context.getResources().getString(R.string.server_win));
        }else if (data.getState()==7 ){
            holder.setText(R.id.trip_state, context.getResources().getString(R.string.server_win));
        }else if (data.getState()==8){
            // The nine c4 calls come after the colour reset, so for a cancelled order they replace
            // the black, yellow and grey set above, the state label included.
            holder.setText(R.id.trip_state, context.getResources().getString(R.string.yet_cancel));
            holder.setTextColor(R.id.trip_country,context.getResources().getColor(R.color.c4));
            holder.setTextColor(R.id.trip_city,context.getResources().getColor(R.color.c4));
            holder.setTextColor(R.id.trip_state,context.getResources().getColor(R.color.c4));
            holder.setTextColor(R.id.trip_start_time,context.getResources().getColor(R.color.c4));
            holder.setTextColor(R.id.trip_end_time,context.getResources().getColor(R.color.c4));
            holder.setTextColor(R.id.china,context.getResources().getColor(R.color.c4));
            holder.setTextColor(R.id.language,context.getResources().getColor(R.color.c4));
            holder.setTextColor(R.id.money,context.getResources().getColor(R.color.c4));
            holder.setTextColor(R.id.money_type,context.getResources().getColor(R.color.c4));
        }
        // The same detail activity opens for every state, and the listener reads the captured bean
        // rather than a position.
        holder.setOnClickListener(R.id.trip_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, Translate_order_detailActivity.class);
                it.putExtra("data",data);
                context.startActivity(it);
            }
        });

    }

}
