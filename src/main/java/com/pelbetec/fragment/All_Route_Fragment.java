/*
 * Shows the user's trips in states 1 through 8 as a paged list, ten per request, with
 * pull-to-refresh and load-more. The first load, a refresh, a returned activity result and a
 * load-more all end in initData, which posts the page request and then builds, fills or extends
 * the adapter. The fields page and all_route_adapter are shared by all these paths. A reset nulls
 * the adapter and sets page to 1 before calling initData, so the next success rebuilds the list
 * from scratch.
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

public class All_Route_Fragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.network_error)
    LinearLayout network_error;
    /**
     * ONE is both the result code that triggers a reload in onActivityResult and the request id
     * handed to postMap.
     */
    private static final int ONE = 1;
    private static final int TWO = 2;
    private static final int THREE = 3;
    private static final int FOUR = 4;
    private All_Route_Adapter all_route_adapter;
    /**
     * One-based index of the page last requested. Load-more increments it first and a failed
     * load-more decrements it, so after page 3 fails the next attempt asks for page 3 again.
     */
    private int page = 1;

    @Override
    public void init(Bundle savedInstanceState) {
        // 设置刷新事件监听器
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // 设置颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(243, 206, 49));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The spinner is shown here before the first request; onSuccess, onError and newadapter
        // all turn it off again.
        mSwipeRefreshLayout.setRefreshing(true);
        // 获取数据
        initData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_all__route_;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("test", "收到通知刷新中里面");
        // Another screen returning result code ONE resets the list exactly as a pull-to-refresh
        // does.
        if (resultCode == ONE) {
            if (all_route_adapter != null){
                // 关闭上拉加载
                all_route_adapter.setEnableLoadMore(false);
                // 清空数据并通知UI
                all_route_adapter.getData().removeAll(all_route_adapter.getData());
                all_route_adapter.notifyDataSetChanged();
                // 清空adapter
                all_route_adapter = null;
            }
            // 重新开始
            page = 1;
            initData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // 页数增加1
        mSwipeRefreshLayout.setEnabled(false);
        page++;
        initData();
    }

    private void initData() {
        no_data.setVisibility(View.GONE);
        network_error.setVisibility(View.GONE);
        // 请求数据
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // pageSize 10 is the threshold onSuccess uses: any later page with fewer than ten rows is
        // treated as the last one.
        params.put("pageSize", "10");
        params.put("pageIndex", "" + page);
        params.put("state", "1,2,3,4,5,6,7,8");
        params.put("userid", App.app.getData("userid"));
        params.put("eng", CheckUtils.isZh(getActivity()));
        MyOkHttp.postMap("http://www.app-host.example/gate/app/order/findOrderListApp", ONE, "orderlistapp", params, new DefaultNoCallback<TripBean>() {
            @Override
            public void onSuccess(List<TripBean> responseList, int id) {
                // Page 1 replaces the list; higher pages append to it.
                if (page == 1) {
                    if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
                    // An empty or null first page still gets an adapter attached to the list, and
                    // the no-data view is shown instead of rows.
                    if (responseList == null || responseList.size() <= 0){
                        // 创建adapter
                        newadapter(responseList);
                        no_data.setVisibility(View.VISIBLE);
                    }else{
                        if (all_route_adapter != null){
                            // 更新数据
                            all_route_adapter.setNewData(responseList);
                        }else {
                            // 创建adapter
                            newadapter(responseList);
                        }
                        // 开启上拉加载
                        all_route_adapter.setEnableLoadMore(true);
                    }
                } else { // 加载更多
                    // Example: ten rows means more may exist, so they are added and loading stays
                    // open; seven rows are added and loading is closed; zero rows just close it.
                    if (responseList.size() == 0) {
                        all_route_adapter.loadMoreEnd();// 显示加载完毕
                    }else if (responseList.size() != 10){
                        // 添加数据
                        all_route_adapter.addData(responseList);
                        all_route_adapter.loadMoreEnd();// 显示加载完毕
                    }else {
                        // 添加数据
                        if( responseList!=null && responseList.size()>0 ){
                            all_route_adapter.addData(responseList);
                            all_route_adapter.loadMoreComplete();  // 显示加载更多
                        }
                    }
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }
            @Override
            public void onError(int id) {
                Log.e("网络请求","获取行程失败");
                no_data.setVisibility(View.GONE);
                // A failed first page gets an empty adapter and the error view, so no rows from an
                // earlier load remain on screen.
                if (page == 1){
                    mSwipeRefreshLayout.setRefreshing(false);
                    // 创建 failAdapter
                    newadapter(new ArrayList<TripBean>());
                    network_error.setVisibility(View.VISIBLE);
                }else{
                    //设置失败，在上拉时点击重新进行加载数据
                    all_route_adapter.loadMoreFail ();
                    // Undoing the increment made in onLoadMoreRequested means the tap-to-retry
                    // requests the same page.
                    page--;
                    mSwipeRefreshLayout.setEnabled(true);
                    network_error.setVisibility(View.VISIBLE);
                }

            }

        });
    }

    /**
     * 创建adapter
     */
    private void newadapter(List<TripBean> data){
        // Each call replaces the field with a fresh adapter and registers this fragment as that
        // adapter's load-more listener on the RecyclerView, since the listener is set on the
        // adapter.
        all_route_adapter = new All_Route_Adapter(data,getActivity());
        all_route_adapter.setOnLoadMoreListener(this,mRecyclerView);
        all_route_adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(all_route_adapter);
        mSwipeRefreshLayout.setRefreshing(false);// 关闭刷新
    }
    /**
     * 下拉刷新回调
     */
    @Override
    public void onRefresh() {
        // Clearing the old adapter's rows and then dropping it makes the page-1 success build a
        // new adapter through newadapter.
        if (all_route_adapter != null){
            // 关闭上拉加载
            all_route_adapter.setEnableLoadMore(false);
            // 清空数据并通知UI
            all_route_adapter.getData().removeAll(all_route_adapter.getData());
            all_route_adapter.notifyDataSetChanged();
            // 清空adapter
            all_route_adapter = null;
        }
        // 重新开始
        page = 1;
        // 获取数据
        initData();
    }

}
