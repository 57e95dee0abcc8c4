/*
 * Shows the user's appointment orders, loading one page per request and appending further pages
 * when the list is pulled from the bottom. Each resume resets to page 1, which empties the list
 * before the request. Every server entry becomes a row with its state, instant flag, order ID and
 * a time range. A failed request steps the page number back.
 */
package com.pelbetec.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.bm.base.interfaces.ShowData;
import com.pelbetec.BaseActivity;
import com.pelbetec.R;
import com.pelbetec.adapter.MyAppointmentOrderAdapter;
import com.pelbetec.data.MyAppointmentOrderData;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.FindMakeListBean;
import com.pelbetec.http.bean.FindMakeListDataBean;
import com.pelbetec.http.postbean.FindMakeListPostBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约单Activity
 */
public class MyAppointmentOrderActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {

    private MyAppointmentOrderAdapter adapter;
    private PullToRefreshListView listView;
    private List<MyAppointmentOrderData> list;
    /**
     * Page requested next. onRefresh raises it before loading and a failed load lowers it, so
     * after a failure on page 3 the next pull asks for page 3 again.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_order);
        setTitle("我的预约单");
        initWidget();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here reloads from page 1 each time the screen returns to the front, including
        // right after onCreate.
        pageIndex = 1;
        initData();
    }

    /**
     * description:获取列表控件
     */
    private void initWidget() {
        listView = (PullToRefreshListView) findViewById(R.id.activity_appointment_order_listView);
        list = new ArrayList<MyAppointmentOrderData>();
        adapter = new MyAppointmentOrderAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(this);
    }

    /**
     * description:获取预约单列表数据
     */
    private void initData() {
        // Only page 1 clears the list; later pages append to the rows already shown.
        if (pageIndex == 1) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        HttpService.findMakeList(this, new ShowData<FindMakeListBean>() {
            @Override
            public void showData(FindMakeListBean findMakeListBean) {
                if (findMakeListBean.isSuccess()) {
                    for (int i = 0; i < findMakeListBean.getData().size(); i++) {
                        MyAppointmentOrderData mAppointmentData = new MyAppointmentOrderData();
                        mAppointmentData.setStatues(findMakeListBean.getData().get(i).getState());  //订单状态
                        mAppointmentData.setIstimely(findMakeListBean.getData().get(i).getIstimely());  //是否即时订单
                        mAppointmentData.setOrderId("" + findMakeListBean.getData().get(i).getMaketransid());
                        // Drops the last three characters of the begin time and keeps the end time
                        // from eight characters before its end up to three before. Begin "D
                        // 09:30:00" and end "D 11:00:00" give "D 09:30-11:00".
                        mAppointmentData.setTime(findMakeListBean.getData().get(i).getBegintime().substring(0, findMakeListBean.getData().get(i).getBegintime().length() - 3) + "-" +
                                findMakeListBean.getData().get(i).getEndtime().substring(findMakeListBean.getData().get(i).getEndtime().length() - 8, findMakeListBean.getData().get(i).getEndtime().length() - 3));
                        list.add(mAppointmentData);
                    }
                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                } else {
                    // If page 1 fails the index drops to 0, and the next pull raises it back to 1,
                    // which clears the list again.
                    --pageIndex;
                    listView.onRefreshComplete();
                    Toast.makeText(MyAppointmentOrderActivity.this, findMakeListBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new FindMakeListPostBean(pageIndex, getUserID()));
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        ++pageIndex;
        initData();
    }
}
