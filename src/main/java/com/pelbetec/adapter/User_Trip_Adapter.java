/*
 * Binds each TripBean to a trip_all_item row in a RecyclerView and sends a tap on the row to a
 * screen chosen by the order's state. convert fills the place, date and language texts only when
 * the bean's value is non-empty. It then maps states 1 to 8 to one of eight order_state strings
 * and label colours. The click listener checks the same state again when the row is tapped and
 * starts the matching activity, passing the whole bean under the extra key "data".
 */
package com.pelbetec.adapter;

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
import com.pelbetec.app.App;
import com.pelbetec.beans.TripBean;
import com.pelbetec.recycleradapter.BaseQuickAdapter;
import com.pelbetec.recycleradapter.BaseViewHolder;

import java.util.List;

public class User_Trip_Adapter extends BaseQuickAdapter<TripBean,BaseViewHolder> {

    /**
     * The list goes straight to BaseQuickAdapter with the trip_all_item layout, so every row uses
     * that one layout.
     */
    public User_Trip_Adapter(List<TripBean> data){
        super(R.layout.trip_all_item,data);
    }


    /**
     * Runs for each bound row; data is final so the anonymous click listener below reads this
     * row's bean when tapped.
     */
    @Override
    protected void convert(BaseViewHolder holder, final TripBean data) {
        // A null or empty string skips the setText call, so the view keeps whatever text it
        // already holds rather than being cleared.
        if(!TextUtils.isEmpty(data.getCountryn()))
            holder.setText(R.id.trip_country,data.getCountryn());
        if(!TextUtils.isEmpty(data.getProvincen()))
            holder.setText(R.id.trip_city,data.getProvincen());
        if(!TextUtils.isEmpty(data.getBegintime()))
            holder.setText(R.id.trip_start_time,data.getBegintime());
        if(!TextUtils.isEmpty(data.getEndtime()))
            holder.setText(R.id.trip_end_time,data.getEndtime());
        if(!TextUtils.isEmpty(data.getLanguagename()))
            holder.setText(R.id.language,data.getLanguagename());
        // The state checks are separate ifs rather than else-ifs, but a bean holds one state, so
        // at most one matches; a state outside 1 to 8 sets no label text here.
        if (data.getState()==1){
            holder.setText(R.id.trip_state, App.app.getApplicationContext().getString(R.string.order_state_one));
        }
        if (data.getState()==2){
            holder.setText(R.id.trip_state, App.app.getApplicationContext().getString(R.string.order_state_two));
        }
        if (data.getState()==3){
            holder.setText(R.id.trip_state, App.app.getApplicationContext().getString(R.string.order_state_three));
        }
        if (data.getState()==4){
            holder.setText(R.id.trip_state, App.app.getApplicationContext().getString(R.string.order_state_four));
        }
        if (data.getState()==5){
            holder.setText(R.id.trip_state, App.app.getApplicationContext().getString(R.string.order_state_five));
        }
        if (data.getState()==6){
            holder.setText(R.id.trip_state, App.app.getApplicationContext().getString(R.string.order_state_six));
        }
        // States 7 and 8 also recolour the state label with c4; the others keep the layout's colour.
        holder.setTextColor(R.id.trip_state,App.app.getApplicationContext().getResources().getColor(R.color.app_yellow));
        // This block runs after the yellow colour is set, so c4 wins for state 7; moving the
        // yellow line below these blocks would undo the recolouring.
        if (data.getState()==7){
            holder.setText(R.id.trip_state, App.app.getApplicationContext().getString(R.string.order_state_seven));
            holder.setTextColor(R.id.trip_state,App.app.getApplicationContext().getResources().getColor(R.color.c4));
        }
        if (data.getState()==8){
            holder.setText(R.id.trip_state, App.app.getApplicationContext().getString(R.string.order_state_eight));
            holder.setTextColor(R.id.trip_state,App.app.getApplicationContext().getResources().getColor(R.color.c4));
        }
        // The intents are built with the application context but started from the tapped view's
        // context.
        holder.setOnClickListener(R.id.trip_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(data.getState()==1){
                    Intent it = new Intent(App.app.getApplicationContext(), Residue_Activity.class);
                    // putExtra with the bean compiles only because TripBean is Serializable or
                    // Parcelable.
                    it.putExtra("data",data);
                    v.getContext().startActivity(it);
                }
                if (data.getState()==2){
                    Intent it = new Intent(App.app.getApplicationContext(), AffirmActivity.class);
                    it.putExtra("data",data);
                    v.getContext().startActivity(it);
                }
                if (data.getState()==3){
                    Intent it = new Intent(App.app.getApplicationContext(), Pay_handsel_Activity.class);
                    it.putExtra("data",data);
                    v.getContext().startActivity(it);
                }
                // States 4 and 5 both open Residue_underwayActivity, while every other state from
                // 1 to 8 has its own screen; a state outside that range does nothing on tap.
                if (data.getState()==4){
                    Intent it = new Intent(App.app.getApplicationContext(), Residue_underwayActivity.class);
                    it.putExtra("data",data);
                    v.getContext().startActivity(it);
                }
                if (data.getState()==5 ){
                    Intent it = new Intent(App.app.getApplicationContext(), Residue_underwayActivity.class);
                    it.putExtra("data",data);
                    v.getContext().startActivity(it);
                }
                if (data.getState()==6){
                    Intent it = new Intent(App.app.getApplicationContext(), Wait_EvaluateActivity.class);
                    it.putExtra("data",data);
                    v.getContext().startActivity(it);
                }
                if (data.getState()==7 ){
                    Intent it = new Intent(App.app.getApplicationContext(), Order_finishActivity.class);
                    it.putExtra("data",data);
                    v.getContext().startActivity(it);

                }
                if (data.getState()==8){
                    Intent it = new Intent(App.app.getApplicationContext(), Order_cancelActivity.class);
                    it.putExtra("data",data);
                    v.getContext().startActivity(it);
                }
            }
        });
    }

}
