/*
 * Shows a paged list of trips fetched from the order-list endpoint with state "4,5", ten per page,
 * with pull-to-refresh and load-more. init, onRefresh and onActivityResult with result code THREE
 * set page to 1 and call initData, while onLoadMoreRequested increments page first. The shared
 * fields page and all_route_adapter steer the reply callback: page 1 creates or replaces the
 * adapter and shows no_data or network_error, and later pages append rows and end, complete or
 * fail load-more.
 */
package com.pelbetec.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pelbetec.R;
import com.pelbetec.adapter.All_Route_Adapter;
import com.pelbetec.app.App;
import com.pelbetec.beans.TripBean;
import com.pelbetec.recycleradapter.BaseQuickAdapter;
import com.pelbetec.utils.CheckUtils;
import com.pelbetec.utils.DefaultNoCallback;
import com.pelbetec.utils.MyOkHttp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Process_Route_Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final int ONE = 1;
    private static final int TWO = 2;
    /**
     * THREE is compared with the result code in onActivityResult to trigger a full reload.
     */
    private static final int THREE = 3;
    private static final int FOUR = 4;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private All_Route_Adapter all_route_adapter;
    /**
     * 1-based index sent as pageIndex; the callback reads this field again when the reply arrives
     * to tell a first page from a later one.
     */
    private int page = 1;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.network_error)
    LinearLayout network_error;


    @Override
    public void init(Bundle savedInstanceState) {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(243, 206, 49));
        //线性显示
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //获取网络数据填充Recycle
        mSwipeRefreshLayout.setRefreshing(true);
        initData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_process__route_;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Emptying and dropping the adapter before reloading makes a non-empty page-1 reply go
        // through newadapter instead of setNewData.
        if (resultCode == THREE){
            if (all_route_adapter != null) {
                all_route_adapter.setEnableLoadMore(false);
                all_route_adapter.getData().removeAll(all_route_adapter.getData());
                all_route_adapter.notifyDataSetChanged();
                all_route_adapter = null;
            }
            page =1;
            initData();
        }
    }
    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // Refresh is disabled while the next page loads so it cannot reset page mid-request. The
        // reply turns it back on; a failed page is asked for again on retry.
        mSwipeRefreshLayout.setEnabled(false);
        page++;
        initData();
    }
    //初始化数据
    private void initData() {
        no_data.setVisibility(View.GONE);
        network_error.setVisibility(View.GONE);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("pageSize","10");
        // The page number is sent as text, for example page 3 becomes "3".
        params.put("pageIndex",page + "");
        params.put("state","4,5");
        params.put("userid", App.app.getData("userid"));
        // The language string from isZh is sent as eng, the same value ItemFragment compares with
        // "CN".
        params.put("eng", CheckUtils.isZh(getActivity()));
        MyOkHttp.postMap("http://www.booking-service.example/gate/app/order/findOrderListApp", ONE, "orderlistapp", params, new DefaultNoCallback<TripBean>() {
            @Override
            public void onSuccess(List<TripBean> responseList, int id) {
                // On page 1 the spinner stops; a non-empty list refills the existing adapter or
                // builds one and turns load-more on, while an empty or null list still builds an
                // adapter so old rows vanish and no_data shows.
                if (page == 1){
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (responseList != null && responseList.size() > 0){
                        //已有数据就刷新
                        if (all_route_adapter != null){
                            all_route_adapter.setNewData(responseList);
                        }else {
                            newadapter(responseList);
                        }
                        all_route_adapter.setEnableLoadMore(true);
                    }else {
                        newadapter(responseList);
                        no_data.setVisibility(View.VISIBLE);
                    }
                }else {
                    // A later page shorter than the page size 10 is the last one: for 7 rows they
                    // are appended and loadMoreEnd stops further requests, while exactly 10 rows
                    // complete the load so another page can be asked for.
                    if (responseList.size() == 0){
                        all_route_adapter.loadMoreEnd();
                    }else if (responseList.size() != 10){
                        all_route_adapter.addData(responseList);
                        all_route_adapter.loadMoreEnd();
                    }else {
                        if (responseList != null && responseList.size() > 0){
                            all_route_adapter.addData(responseList);
                            all_route_adapter.loadMoreComplete();
                        }
                    }
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }

            @Override
            public void onError(int id) {
                Log.e("网络请求","获取行程失败");
                no_data.setVisibility(View.GONE);
                // A failed first page installs an empty adapter and shows network_error; a failed
                // later page, say page 3, marks load-more failed and steps page back to 2, so the
                // next load-more asks for 3 again.
                if (page == 1){
                    mSwipeRefreshLayout.setRefreshing(false);
                    newadapter(new ArrayList<TripBean>());
                    network_error.setVisibility(View.VISIBLE);
                }else {
                    all_route_adapter.loadMoreFail();
                    page--;
                    mSwipeRefreshLayout.setEnabled(true);
                    network_error.setVisibility(View.VISIBLE);
                }
            }


        });
    }

    /**
     * Builds a fresh adapter over data, registers this fragment as its load-more listener on
     * mRecyclerView and sets it on the list; afterwards all_route_adapter refers to the new
     * adapter.
     */
    private void newadapter(List<TripBean> data) {
        all_route_adapter = new All_Route_Adapter(data,getActivity());
        all_route_adapter.setOnLoadMoreListener(Process_Route_Fragment.this,mRecyclerView);
        //设置加载动画
        all_route_adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(all_route_adapter);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        //下拉刷新后去网络获取最新数据，更新Recycleview
        if (all_route_adapter != null){
            all_route_adapter.setEnableLoadMore(false);
            all_route_adapter.getData().removeAll(all_route_adapter.getData());
            all_route_adapter.notifyDataSetChanged();
            all_route_adapter = null;
        }
        page = 1;
        initData();
    }
}
