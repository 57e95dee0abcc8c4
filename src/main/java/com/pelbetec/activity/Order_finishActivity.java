/*
 * Reads the TripBean passed in the "data" extra and writes its fields into the layout's text
 * views, then makes the finishs view close the screen. The extra has to be present, since every
 * line after it calls methods on tripBean.
 */
package com.pelbetec.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelbetec.R;
import com.pelbetec.beans.TripBean;
import com.pelbetec.utils.ActivityCollector;

/**
 * 已完成的行程 (state 7): shows the trip in "data", as Order_cancelActivity shows a cancelled one.
 */
public class Order_finishActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_finish;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        TripBean tripBean = (TripBean) getIntent().getSerializableExtra("data");
        text(R.id.name, tripBean.getTranname());
        // The city line joins country and province with one space.
        text(R.id.city, tripBean.getCountryn() + " " + tripBean.getProvincen());
        text(R.id.address, tripBean.getAddress());
        text(R.id.start_time, tripBean.getBegintime());
        text(R.id.time_long, tripBean.getEndtime());
        text(R.id.language, getResources().getString(R.string.chinas) + tripBean.getLanguagename());
        text(R.id.type, tripBean.getLeveltext());
        text(R.id.extra, tripBean.getRemark());
        // The total fare is shown with "RMB" appended directly, without a space.
        text(R.id.money, tripBean.getTotalfare() + "RMB");
        findViewById(R.id.finishs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * id must name a TextView in this layout.
     */
    private void text(int id, String value) {
        ((TextView) findViewById(id)).setText(value);
    }
}
