/*
 * Shows the signed-in user's trip orders as a paged list, ten per request, with pull-to-refresh
 * and scroll-to-load-more. Both gestures end in initData, which posts the current page number and
 * the user id to the order service. Its callback reads the shared page field: page 1 replaces the
 * list or builds a new adapter, and later pages are appended to the existing adapter. Refresh and
 * load-more change page before the request and undo this on failure, and the pull gesture stays
 * disabled while a later page loads, so the two cannot run at the same time.
 */
package com.pelbetec.activity.translate;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.activity.BaseActivity;
import com.pelbetec.adapter.translate.Translate_OrderAdapter;
import com.pelbetec.app.App;
import com.pelbetec.beans.TripBean;
import com.pelbetec.recycleradapter.BaseQuickAdapter;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.CheckUtils;
import com.pelbetec.utils.DefaultNoCallback;
import com.pelbetec.utils.MyOkHttp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 类名   Translate_Oeder_Activity
 * 功能    译员需求
 */

public class Translate_Oeder_Activity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.network_error)
    LinearLayout network_error;

    /**
     * One-based page number sent as pageIndex. load-more increments it, refresh sets it back to 1,
     * and a failed later page decrements it again.
     */
    private int page = 1;
    /**
     * Created by newadapter. onRefresh sets it to null, so the next successful first page builds a
     * fresh adapter instead of reusing the cleared one.
     */
    Translate_OrderAdapter translate_orderAdapter;
    @OnClick(R.id.finish)
    void finishs(){
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_translate_oeder_;
    }

    @Override
    protected void initAllMembersView(final Bundle savedInstanceState) {
        // Registered so that ActivityCollector.finishAll, as called by logout in
        // Translate_UserActivity, also closes this screen.
        ActivityCollector.addActivity(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(243, 206, 49));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(Translate_Oeder_Activity.this));
        // The spinner is shown before the first request. Every page-1 outcome (success, empty or
        // error) turns it off again.
        mSwipeRefreshLayout.setRefreshing(true);
        initData();
    }

    //上拉加载
    @Override
    public void onLoadMoreRequested() {
        // Disabled so that a pull cannot reset page to 1 while this request is running. Both
        // branches of the callback for later pages turn it back on.
        mSwipeRefreshLayout.setEnabled(false);
        page++;
        initData();
    }

    //获取数据
    private void initData() {
        // Old empty or error views are hidden before each request. The callback shows the one that
        // applies.
        no_data.setVisibility(View.GONE);
        network_error.setVisibility(View.GONE);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("pageSize", "10");    //每页数据条数
        params.put("pageIndex", "" + page);    //页码
        // The status filter is sent as a fixed comma-separated list. The server decides which
        // orders match.
        params.put("state", "2,3,4,5,6,7,8");
        params.put("userId", App.app.getData("userid"));
        params.put("eng", CheckUtils.isZh(Translate_Oeder_Activity.this));
        MyOkHttp.postMap("http://www.order-service.example/gate/app/order/findOrderTranListApp", 1, "orderlistapp", params, new DefaultNoCallback<TripBean>() {
            @Override
            public void onSuccess(List<TripBean> responseList, int id) {
                // Page 1 replaces everything shown, while later pages only append. This is why
                // refresh must set page to 1 before calling here.
                if (page == 1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (responseList != null && responseList.size() > 0) {
                        if (translate_orderAdapter != null) {
                            translate_orderAdapter.setNewData(responseList);
                        } else {
                            newadapter(responseList);
                        }
                        translate_orderAdapter.setEnableLoadMore(true);
                    } else {
                        // An empty first page still installs an adapter, holding the empty list,
                        // so that no earlier rows remain, and then shows the no-data view.
                        newadapter(responseList);
                        no_data.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A full page of 10 means more may follow. Example: page 3 returning 10 rows
                    // appends them and calls loadMoreComplete, so the next scroll asks for page 4.
                    // Returning 4 rows appends them and calls loadMoreEnd. Returning 0 rows only
                    // calls loadMoreEnd.
                    if (responseList.size() == 0) {
                        translate_orderAdapter.loadMoreEnd();
                    }else if (responseList.size() != 10) {
                        translate_orderAdapter.addData(responseList);
                        translate_orderAdapter.loadMoreEnd();
                    } else if (responseList != null && responseList.size() > 0) {
                        translate_orderAdapter.addData(responseList);
                        translate_orderAdapter.loadMoreComplete();
                    }
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }

            @Override
            public void onError(int id) {
                Log.e("网络请求", "获取译员行程失败");
                no_data.setVisibility(View.GONE);
                // On a first-page failure an empty adapter replaces the list, so stale rows are
                // not shown under the error view.
                if (page == 1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    newadapter(new ArrayList<TripBean>());
                    network_error.setVisibility(View.VISIBLE);
                } else {
                    translate_orderAdapter.loadMoreFail();
                    // the failed page is asked for again by the retry; pull to refresh is back
                    page--;
                    mSwipeRefreshLayout.setEnabled(true);
                    network_error.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //适配
    private void newadapter(List<TripBean> data) {
        // Each call builds a new adapter and reattaches this activity as its load-more listener on
        // the recycler, then stops the spinner.
        translate_orderAdapter = new Translate_OrderAdapter(data,Translate_Oeder_Activity.this);
        translate_orderAdapter.setOnLoadMoreListener(Translate_Oeder_Activity.this, mRecyclerView);
        translate_orderAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(translate_orderAdapter);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // The old adapter's rows are cleared and its load-more is switched off, so it cannot ask
        // for a page while page is being reset.
        if (translate_orderAdapter !=null){
            translate_orderAdapter.setEnableLoadMore(false);
            translate_orderAdapter.getData().removeAll(translate_orderAdapter.getData());
            translate_orderAdapter.notifyDataSetChanged();
            translate_orderAdapter=null;
        }
        page = 1;
        initData();
    }
}
