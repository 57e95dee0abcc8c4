/*
 * Shows one trip's details in eight text views, read once from the TripBean passed in the
 * launching intent under the key "data"; the finishs view closes the screen.
 */
package com.pelbetec.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.beans.TripBean;
import com.pelbetec.utils.ActivityCollector;

/**
 * 订单详情
 */
public class Order_cancelActivity extends BaseActivity {

    // 城市
    @BindView(R.id.city)
    TextView city;
    // 详情
    @BindView(R.id.address)
    TextView address;
    //行程开始时间
    @BindView(R.id.start_time)
    TextView start_time;
    // 时长
    @BindView(R.id.time_long)
    TextView time_long;
    // 语言
    @BindView(R.id.language)
    TextView language;
    // 等级
    @BindView(R.id.type)
    TextView type;
    // 特殊要求
    @BindView(R.id.extra)
    TextView extra;
    // 金额
    @BindView(R.id.money)
    TextView money;
    // 行程数据
    TripBean tripBean;

    @OnClick(R.id.finishs)
    void finishs() {

        finish();
    }

    @Override
    public int getContentViewId() {

        return R.layout.activity_order_cancel;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        ActivityCollector.addActivity(this);
        // Precondition: the intent carries a TripBean under "data"; every line below reads from
        // it.
        tripBean = ((TripBean) getIntent().getSerializableExtra("data"));
        // The city line joins country and province with one space.
        city.setText(tripBean.getCountryn() + " " + tripBean.getProvincen());
        address.setText(tripBean.getAddress());
        start_time.setText(tripBean.getBegintime());
        time_long.setText(tripBean.getEndtime());
        // The chinas string is put in front of the language name.
        language.setText(getResources().getString(R.string.chinas) + tripBean.getLanguagename());
        type.setText(tripBean.getLeveltext());
        extra.setText(tripBean.getRemark());
        // RMB is appended without a space, so a fare of 200 shows as 200RMB.
        money.setText(tripBean.getTotalfare() + "RMB");
    }
}
