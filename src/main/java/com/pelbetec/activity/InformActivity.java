/*
 * Lists the current user's notices from a server ten at a time, with pull-to-refresh and load-more
 * paging. initAllMembersView and onRefresh request page 1 and onLoadMoreRequested requests the
 * next page. All three go through initData, whose callback branches on the shared page field to
 * rebuild or extend the list. The page field and inform_adapter are read when a reply arrives, not
 * when its request was sent. A long press asks for confirmation, then posts a delete whose
 * MyStringCallback removes that message's row on success.
 */
package com.pelbetec.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.adapter.Inform_Adapter;
import com.pelbetec.app.App;
import com.pelbetec.beans.InformBean;
import com.pelbetec.recycleradapter.BaseQuickAdapter;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.CommonCallback;
import com.pelbetec.utils.DefaultNoCallback;
import com.pelbetec.utils.MyOkHttp;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 系统通知页面
 */
public class InformActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;//下拉刷新与加载

    //初始化
    private Inform_Adapter inform_adapter;
    /**
     * 1-based index of the last page asked for. onLoadMoreRequested raises it before requesting
     * and onError lowers it again, so after a failure it names the last page that loaded;
     * onRefresh resets it to 1.
     */
    private int page = 1;

    /**
     * no_data is shown only when the first page comes back empty; network_error is shown after any
     * failed list request.
     */
    @BindView(R.id.no_data) // 数据为空
            LinearLayout no_data;
    @BindView(R.id.network_error) // 网络错误
            LinearLayout network_error;

    @OnClick(R.id.finishs)
    void finishs() {

        finish();
    }

    @Override
    public int getContentViewId() {

        return R.layout.activity_inform;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        ActivityCollector.addActivity(this);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(243, 206, 49));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        //第一次进来自动加载数据
        mSwipeRefreshLayout.setRefreshing(true);
        // page is still 1, so the reply takes the first-page branch, which turns the spinner off
        // again.
        initData();
    }

    //上拉加载更多
    @Override
    public void onLoadMoreRequested() {

        // Pull-to-refresh is turned off while a page is being appended, so a refresh cannot reset
        // page mid-append. The page-above-1 reply, success or failure, turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
        // Raised before the request so initData sends the next index and its reply takes the
        // append branch.
        page++;
        initData();
    }

    // 数据
    private void initData() {

        // Both placeholders are hidden before each request so a view left from an earlier empty or
        // failed result does not stay over the new one.
        no_data.setVisibility(View.GONE);
        network_error.setVisibility(View.GONE);

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // The size 10 must match the literal 10 in onSuccess, which treats any shorter page as the
        // last one.
        params.put("pageSize", "10");//每页显示的条数。
        params.put("pageIndex", page + "");//第几页的索引 从1开始
        params.put("userId", App.app.getData("userid"));//编号
        params.put("userType", "3");//用户类型

        MyOkHttp.postMap("http://www.app-host.example/gate/app/" +
                        "inform/getMessageListApp", 1,
                "orderlistapp", params, new DefaultNoCallback<InformBean>() {
                    @Override
                    public void onSuccess(List<InformBean> informBeen, int id) {

                        // First page, after start or refresh: a non-empty list replaces the rows,
                        // reusing the adapter if one exists (onRefresh sets it to null), and
                        // re-enables load-more, which onRefresh turned off. An empty or null reply
                        // still builds an adapter from it and shows no_data.
                        if (page == 1) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            if (informBeen != null && informBeen.size() > 0) {
                                if (inform_adapter != null) {
                                    inform_adapter.setNewData(informBeen);
                                } else {
                                    newadapter(informBeen);
                                }
                                // Both paths above leave inform_adapter set, so this call always
                                // has an adapter.
                                inform_adapter.setEnableLoadMore(true);
                            } else {
                                newadapter(informBeen);
                                no_data.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Later page, sized against pageSize 10: 0 rows adds nothing and ends
                            // load-more; 7 rows are appended and load-more ends; exactly 10 rows
                            // are appended and loading completes, so the next scroll can ask for
                            // another page.
                            if (informBeen.size() == 0) {
                                inform_adapter.loadMoreEnd();
                            } else if (informBeen.size() != 10) {
                                inform_adapter.addData(informBeen);
                                inform_adapter.loadMoreEnd();
                            } else {
                                if (informBeen != null && informBeen.size() > 0) {
                                    inform_adapter.addData(informBeen);
                                    inform_adapter.loadMoreComplete();
                                }
                            }
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(int id) {
                        Log.e("网络请求", "获取系统通知失败");
                        no_data.setVisibility(View.GONE);
                        // A failed first page installs an empty adapter, which clears any rows
                        // still shown, and reveals network_error.
                        if (page == 1) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            newadapter(new ArrayList<InformBean>());
                            network_error.setVisibility(View.VISIBLE);
                        } else {
                            // The failed page is asked again by the footer's retry.
                            page--;
                            inform_adapter.loadMoreFail();
                            network_error.setVisibility(View.VISIBLE);
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * Builds a fresh adapter over the given rows and installs it on the list. Registering this
     * activity as its load-more listener with mRecyclerView is what lets scrolling reach
     * onLoadMoreRequested, so any new adapter must be made here. Each new adapter also gets the
     * long-press handler.
     */
    private void newadapter(List<InformBean> informBeen) {
        inform_adapter = new Inform_Adapter(informBeen, this);
        inform_adapter.setOnLoadMoreListener(this, mRecyclerView);
        inform_adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(inform_adapter);
        mSwipeRefreshLayout.setRefreshing(false);//不显示转编

        inform_adapter.setOnItemClickListener(new Inform_Adapter.OnItemOnClickListener() {
            @Override
            public void onItemOnClick(View view, int pos) {


            }

            @Override
            public void onItemLongOnClick(View view, final int pos) {
                // pos is the row that was pressed; the message at that position is read only when
                // the user confirms, from the adapter that is current at that moment.
                new AlertDialog.Builder(InformActivity.this)
                        .setTitle(getResources().getString(R.string.hint))
                        .setMessage(getResources().getString(R.string.are_you_delete))
                        .setPositiveButton(getResources().getString(R.string.affirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The callback keeps the message itself, so its reply removes
                                // that row even after other rows moved.
                                LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                                params.put("userId", App.app.getData("userid"));//编号
                                // The server is sent the row's messageuserid, not its list
                                // position.
                                params.put("id", inform_adapter.getData().get(pos).getMessageuserid() + "");//信息编号

                                MyOkHttp.postMap("http://www.app-host.example/gate/app/" +
                                                "inform/deleteMessage", 1,
                                        "ordeistapp", params, new MyStringCallback(inform_adapter.getData().get(pos)));
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        })
                        .create()
                        .show();

            }
        });

    }

    @Override
    public void onRefresh() {
        // Load-more is switched off and the rows are cleared before the adapter is dropped, so the
        // list goes blank at once; with inform_adapter null, a non-empty first page then makes a
        // new adapter through newadapter.
        if (inform_adapter != null) {
            inform_adapter.setEnableLoadMore(false);
            inform_adapter.getData().removeAll(inform_adapter.getData());
            inform_adapter.notifyDataSetChanged();
            inform_adapter = null;
        }
        page = 1;
        initData();
    }

    //删除通知的回调
    private class MyStringCallback extends CommonCallback {

        /**
         * Held as the object rather than a position; remove(Object) in onResponse finds it by
         * equals in whatever list is current.
         */
        private final InformBean deleted;

        MyStringCallback(InformBean deleted) {
            this.deleted = deleted;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            if (e != null) {
                // The narrower types are tested first. ConnectException is a SocketException, and
                // UnknownHostException and SocketTimeoutException are IOExceptions, so a different
                // order would show a less specific message. A null exception shows no message.
                if (e instanceof UnknownHostException || e instanceof ConnectException) {
                    showToast(App.app.getApplicationContext().getResources().getString(R.string.network_no));
                } else if (e instanceof SocketTimeoutException) {
                    showToast(App.app.getApplicationContext().getResources().getString(R.string.long_time));
                } else if (e instanceof SocketException) {
                    showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                } else if (e instanceof IOException) {
                    showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                } else {
                    showToast(App.app.getApplicationContext().getResources().getString(R.string.request_no));
                }
            }
            // No row is removed on failure; the redraw leaves the message in the list.
            if (inform_adapter != null) {
                inform_adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onResponse(String response, int id) {

            // Removes the deleted message's row wherever it now stands; a refresh meanwhile may
            // have reloaded the list or dropped the adapter.
            if (inform_adapter != null && inform_adapter.getData().remove(deleted)) {
                inform_adapter.notifyDataSetChanged();
            }
            Log.e("网络请求", response);

        }
    }
}
