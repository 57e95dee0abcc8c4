/*
 * Shows a paged list of the signed-in user's comments in a RecyclerView with pull-to-refresh and
 * load-more. initData() posts the current page number to the comment list endpoint. Its callback
 * replaces the list for page 1 or appends for later pages, and switches the no-data and
 * network-error panels. onRefresh() resets page to 1 and drops the adapter, and
 * onLoadMoreRequested() increments page. The swipe layout is disabled while a later page loads, so
 * the two cannot overlap.
 */
package com.pelbetec.activity.translate;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.activity.BaseActivity;
import com.pelbetec.adapter.Translate_Comment_Adapter;
import com.pelbetec.app.App;
import com.pelbetec.beans.ComentBean;
import com.pelbetec.recycleradapter.BaseQuickAdapter;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.DefaultNoCallback;
import com.pelbetec.utils.MyOkHttp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Translate_commentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.network_error)
    LinearLayout network_error;

    Translate_Comment_Adapter comment_adapter;

    /**
     * 1-based page index sent as pageIndex; each request asks for pageSize 10.
     */
    private int page = 1;

    @OnClick(R.id.finish)
    void finishs() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(243, 206, 49));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Shows the spinner before the first request; the page-1 callbacks and newadapter() turn
        // it off.
        mSwipeRefreshLayout.setRefreshing(true);
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays disabled until this page arrives or fails, so a refresh cannot
        // reset page in the middle of a load.
        mSwipeRefreshLayout.setEnabled(false);
        page++;
        initData();
    }


    /**
     * 加载数据源
     */
    private void initData() {
        no_data.setVisibility(View.GONE);
        network_error.setVisibility(View.GONE);
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("pageSize","10");
        params.put("pageIndex",""+page);
        params.put("type","2");
        params.put("userId",App.app.getData("userid"));
        MyOkHttp.postMap("http://api.translator.example/gate/app/comment/getOrderCommentList",3,"commmentlist",params,new DefaultNoCallback<ComentBean>() {
            @Override
            public void onSuccess(List<ComentBean> responseList, int id) {
                if (page==1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (responseList != null&&responseList.size()>0) {
                        if (comment_adapter!=null) {
                            comment_adapter.setNewData(responseList);
                        }else{
                            newadapter(responseList);
                        }
                        // Turns load-more on for the adapter that now holds page 1.
                        comment_adapter.setEnableLoadMore(true);
                    }else{
                        // An empty first page still gets a fresh adapter, so old rows disappear,
                        // and the no-data panel is shown.
                        newadapter(responseList);
                        no_data.setVisibility(View.VISIBLE);
                    }

                }else{
                    // A later page shorter than the pageSize of 10 counts as the last one. For
                    // example, 7 items are appended and loadMoreEnd() stops further requests,
                    // while exactly 10 items keep load-more open with loadMoreComplete().
                    if (responseList.size() == 0) {
                        comment_adapter.loadMoreEnd();
                    } else if (responseList.size() != 10) {
                        comment_adapter.addData(responseList);
                        comment_adapter.loadMoreEnd();
                    } else if (responseList != null&&responseList.size()>0) {
                        comment_adapter.addData(responseList);
                        //不是最后页就继续加载
                        comment_adapter.loadMoreComplete();
                    }
                    mSwipeRefreshLayout.setEnabled(true);
                }
            }

            @Override
            public void onError(int id) {
                Log.e("网络请求","加载评论失败");
                no_data.setVisibility(View.GONE);
                if (page==1){
                    mSwipeRefreshLayout.setRefreshing(false);
                    // A failed first page replaces the list with an empty adapter and shows the
                    // network-error panel instead of the no-data one.
                    newadapter(new ArrayList<>());
                    network_error.setVisibility(View.VISIBLE);
                }else{
                    comment_adapter.loadMoreFail();
                    // the failed page is asked for again by the retry; pull to refresh is back
                    page--;
                    mSwipeRefreshLayout.setEnabled(true);
                    network_error.setVisibility(View.VISIBLE);
                }
            }
        });
    }



    //新适配器
    private void newadapter(List<ComentBean> data){
        // Each call builds a new adapter, so earlier items are dropped. It registers this activity
        // as the load-more listener on mRecyclerView and stops the refresh spinner.
        comment_adapter = new Translate_Comment_Adapter(data,this);
        comment_adapter.setOnLoadMoreListener(this, mRecyclerView);
        comment_adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(comment_adapter);
        mSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onRefresh() {
        // Empties the old adapter's data in place and notifies, so the list clears at once. It
        // then nulls the adapter so the page-1 callback builds a new one through newadapter().
        if (comment_adapter!=null){
            comment_adapter.setEnableLoadMore(false);
            comment_adapter.getData().removeAll(comment_adapter.getData());
            comment_adapter.notifyDataSetChanged();
            comment_adapter=null;
        }
        page = 1;
        initData();
    }


}
