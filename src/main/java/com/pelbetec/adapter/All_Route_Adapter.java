/*
 * Binds each trip record to a row of the all-trips list and routes a tap on that row to the screen
 * for the trip's state. convert fills the place, time and language texts, sets the row colours,
 * turns the state number 1 to 8 into a status label and greys the row for state 8. The click
 * listener keeps the same record and opens one of seven screens, with the record in the "data"
 * extra. States 1 to 6 start that screen for a result with request codes 1, 1, 2, 3, 3 and 4, so
 * the hosting activity can act when it returns; states 7 and 8 start it plainly.
 */
package com.pelbetec.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pelbetec.R;
import com.pelbetec.activity.AffirmActivity;
import com.pelbetec.activity.Order_cancelActivity;
import com.pelbetec.activity.Order_finishActivity;
import com.pelbetec.activity.Pay_handsel_Activity;
import com.pelbetec.activity.Residue_Activity;
import com.pelbetec.activity.Residue_underwayActivity;
import com.pelbetec.activity.Wait_EvaluateActivity;
import com.pelbetec.beans.TripBean;
import com.pelbetec.recycleradapter.BaseQuickAdapter;
import com.pelbetec.recycleradapter.BaseViewHolder;

import java.util.List;

/**
 * 全部行程列表
 */
public class All_Route_Adapter extends BaseQuickAdapter<TripBean, BaseViewHolder> {
    /**
     * Supplies strings and colours and starts the screens; for states 1 to 6 the click handler
     * casts it to Activity, so the adapter must be built with an Activity or that cast throws
     * ClassCastException.
     */
    Context context;
    public All_Route_Adapter(List<TripBean> data, Context context) {
        // Every row uses the trip_all_item layout.
        super(R.layout.trip_all_item, data);
        this.context=context;
    }
    /**
     * ONE to FOUR are the same numbers that convert compares as literals, so the label check and
     * the click check agree on each state.
     */
    private static final int ONE = 1;
    private static final int TWO = 2;
    private static final int THREE = 3;
    private static final int FOUR = 4;
    @Override
    protected void convert(BaseViewHolder holder, final TripBean data) {

        // An empty or null field leaves its text view untouched, so the view keeps whatever text
        // it held before this bind.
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

        if (!TextUtils.isEmpty(data.getLanguagename())){
            holder.setText(R.id.language,data.getLanguagename());
        }

        // A row's view may come back from a cancelled trip: the layout's colours first, greyed below if cancelled.
        int black = context.getResources().getColor(R.color.black), yellow = context.getResources().getColor(R.color.app_yellow), grey = context.getResources().getColor(R.color.c96);
        holder.setTextColor(R.id.trip_country, black).setTextColor(R.id.trip_city, black).setTextColor(R.id.china, black)
                .setTextColor(R.id.language, black).setTextColor(R.id.trip_state, yellow)
                .setTextColor(R.id.trip_start_time, grey).setTextColor(R.id.trip_end_time, grey);
        // Each state check runs on its own. A state outside 1 to 8 sets no label, so trip_state
        // keeps its previous text. For example, state 3 shows order_state_three in the yellow set
        // above.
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
        // Only state 8 greys these texts, with c4.
        if(data.getState()==8){
            holder.setText(R.id.trip_state,context.getString(R.string.order_state_eight));
            holder.setTextColor(R.id.trip_country,context.getResources().getColor(R.color.c4));
            holder.setTextColor(R.id.trip_city,context.getResources().getColor(R.color.c4));
            holder.setTextColor(R.id.trip_start_time,context.getResources().getColor(R.color.c4));
            holder.setTextColor(R.id.trip_end_time,context.getResources().getColor(R.color.c4));
            holder.setTextColor(R.id.china,context.getResources().getColor(R.color.c4));
            holder.setTextColor(R.id.language,context.getResources().getColor(R.color.c4));
            holder.setTextColor(R.id.trip_state,context.getResources().getColor(R.color.c4));

        }

        // The listener is set again on every bind and keeps this bind's record, so a tap acts on
        // the trip now shown in the row.
        holder.setOnClickListener(R.id.trip_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // State 1 uses request code 1, the same code as state 2, so the result handler
                // gets the same code back from either screen.
                if(data.getState()==ONE){
                    Intent it=new Intent(context,Residue_Activity.class);
                    it.putExtra("data", data);
                    ((Activity)context).startActivityForResult(it,1);
                }
                if(data.getState()==TWO){
                    Intent it=new Intent(context,AffirmActivity.class);
                    it.putExtra("data", data);
                    ((Activity)context).startActivityForResult(it,1);
                }
                if(data.getState()==THREE){
                    Intent it=new Intent(context,Pay_handsel_Activity.class);
                    it.putExtra("data", data);
                    ((Activity)context).startActivityForResult(it,2);
                }
                // States 4 and 5 open the same screen with request code 3.
                if(data.getState()==4){
                    Intent it=new Intent(context, Residue_underwayActivity.class);
                    it.putExtra("data", data);
                    ((Activity)context).startActivityForResult(it,3);
                }

                if(data.getState()==5){
                    Intent it=new Intent(context, Residue_underwayActivity.class);
                    it.putExtra("data", data);
                    ((Activity)context).startActivityForResult(it,3);
                }

                if(data.getState()==6){
                    Intent it=new Intent(context, Wait_EvaluateActivity.class);
                    it.putExtra("data", data);
                    ((Activity)context).startActivityForResult(it,4);
                }
                if(data.getState()==7){
                    Intent it=new Intent(context, Order_finishActivity.class);
                    it.putExtra("data", data);
                    // States 7 and 8 use startActivity, so closing these screens sends no result
                    // back to the host.
                    context.startActivity(it);
                }
                if(data.getState()==8){
                    Intent it=new Intent(context, Order_cancelActivity.class);
                    it.putExtra("data", data);
                    context.startActivity(it);
                }
            }
        });
    }
}
