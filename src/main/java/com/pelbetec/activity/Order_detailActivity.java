/*
 * Screen with no data of its own: jump calls goToNextActivity with RouteActivity and then finishes
 * this one, so back does not return here; finishs only closes it.
 */
package com.pelbetec.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.utils.ActivityCollector;

/**
 * 订单详情
 */
public class Order_detailActivity extends BaseActivity {

    @OnClick(R.id.jump)
    void jump() {

        goToNextActivity(RouteActivity.class);
        finish();
    }

    @OnClick(R.id.finish)
    void finishs() {

        finish();
    }

    @Override
    public int getContentViewId() {

        return R.layout.activity_order_detail;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        ActivityCollector.addActivity(this);


    }
}
