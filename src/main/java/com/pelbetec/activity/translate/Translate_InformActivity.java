/*
 * Shows the logged-in user's notice list in a RecyclerView, ten notices per page, with
 * pull-to-refresh and load-more paging. initData posts the current page number; its callback
 * branches on that number: page 1 resets the list or shows an empty or error view, while later
 * pages append rows or end paging. onRefresh drops the adapter and goes back to page 1, and
 * onLoadMoreRequested moves to the next page. A long press asks for confirmation and posts a
 * delete, and MyStringCallback removes that row once the server answers.
 */
package com.pelbetec.activity.translate;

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
import com.pelbetec.activity.BaseActivity;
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

@SuppressWarnings("unchecked")
public class Translate_InformActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Null until the first page-1 response builds it; onRefresh sets it back to null, so the next
     * page-1 success goes through newadapter again.
     */
    private Inform_Adapter inform_adapter;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.network_error)
    LinearLayout network_error;
    /**
     * 当前是第几页
     */
    private int page = 1;
    /**
     * Index of the row whose delete was last confirmed; MyStringCallback's field initializer reads
     * it when the callback is created.
     */
    private int position = 0;

    @OnClick(R.id.finishs)
    void finishs() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_translate_inform;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The spinner is switched on before initData, so the first load shows progress; page is
        // still 1 here.
        ActivityCollector.addActivity(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(243, 206, 49));
        // 设置recyclerView样式为纵向排列
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 第一次进入页面的时候显示加载进度条
        mSwipeRefreshLayout.setRefreshing(true);

        initData();


    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is off while a later page loads, so a refresh cannot reset page in the
        // middle; both branches of the callback for page > 1 turn it back on.
        mSwipeRefreshLayout.setEnabled(false);
        // 页数相加
        page++;
        initData();
    }

    /**
     * Called with page already set; the callback reads page when the response arrives, so page
     * must not change while a request is in flight.
     */
    private void initData() {
        no_data.setVisibility(View.GONE);
        network_error.setVisibility(View.GONE);
        LinkedHashMap<String, String> pramars = new LinkedHashMap<>();// 存放请求参数
        pramars.put("pageSize", 10 + "");
        pramars.put("pageIndex", page + "");
        pramars.put("userId", App.app.getData("userid"));
        pramars.put("userType", "2");

        DefaultNoCallback callback = new DefaultNoCallback<InformBean>() {
            @Override
            public void onSuccess(List<InformBean> responseList, int id) {
                // 创建适配器加载recyclerView显示的数据

                if (page == 1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    // A non-empty first page reuses the adapter if one exists, otherwise builds
                    // one; either way, load-more is then enabled.
                    if (responseList != null && responseList.size() > 0) {
                        if (inform_adapter != null) {
                            inform_adapter.setNewData(responseList);
                        } else {
                            newadapter(responseList);
                        }
                        inform_adapter.setEnableLoadMore(true);
                    } else {
                        // An empty or null first page still gets an adapter, so no old rows
                        // remain, and the no-data view is shown.
                        newadapter(responseList);
                        no_data.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The size decides whether paging ends: 0 rows ends it, 7 rows are appended
                    // and end it, and exactly 10 rows are appended and allow another load.
                    if (responseList.size() == 0) {
                        inform_adapter.loadMoreEnd();// 加载到底了
                    } else if (responseList.size() != 10) {// 不足一页，说明是最后一页
                        inform_adapter.addData(responseList);
                        inform_adapter.loadMoreEnd();// 加载到底了
                    } else if (responseList != null && responseList.size() > 0) {
                        inform_adapter.addData(responseList);
                        inform_adapter.loadMoreComplete();// 完成此次加载
                    }
                    // Matches the setEnabled(false) in onLoadMoreRequested.
                    mSwipeRefreshLayout.setEnabled(true);
                }


            }

            @Override
            public void onError(int id) {
                Log.e("网络请求", "获取译员通知列表失败");
                no_data.setVisibility(View.GONE);
                // A failed first page swaps in an empty adapter, so no old rows show under the
                // error view.
                if (page == 1) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    List<InformBean> list = new ArrayList<>();
                    newadapter(list);
                    network_error.setVisibility(View.VISIBLE);
                } else {
                    inform_adapter.loadMoreFail();// 显示加载失败的页面
                    // the failed page is asked for again by the retry; pull to refresh is back
                    page--;
                    mSwipeRefreshLayout.setEnabled(true);
                    network_error.setVisibility(View.VISIBLE);
                }
            }
        };

        // The result is delivered to the callback above, with the page number that was current
        // when initData ran.
        MyOkHttp.postMap("http://www.translate-service.example/gate/app/inform/getMessageListApp", 1, "orderlistapp", pramars,
                callback);
    }

    /**
     * Builds a new adapter on every call, replacing whatever the RecyclerView held, and registers
     * this activity for load-more.
     */
    private void newadapter(List<InformBean> data) {

        inform_adapter = new Inform_Adapter(data, this);
        // 设置上拉加载监听
        inform_adapter.setOnLoadMoreListener(this, mRecyclerView);
        // 动画加载模式
        inform_adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // 设置适配器
        mRecyclerView.setAdapter(inform_adapter);
        // 隐藏加载界面
        mSwipeRefreshLayout.setRefreshing(false);
        // recyclerView item添加监听
        inform_adapter
                .setOnItemClickListener(new Inform_Adapter.OnItemOnClickListener() {

                    @Override
                    public void onItemOnClick(View view, int pos) {

                    }

                    @Override
                    public void onItemLongOnClick(View view, final int pos) {
                        // Nothing is sent until the positive button is pressed; cancel does
                        // nothing.
                        AlertDialog dialog = new AlertDialog.Builder(
                                Translate_InformActivity.this)
                                .setTitle(getResources().getString(R.string.hint) + "")
                                .setMessage(getResources().getString(R.string.are_you_delete) + "")
                                .setPositiveButton(getResources().getString(R.string.affirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Must run before new MyStringCallback() below, because
                                        // that callback captures the row at position when it is
                                        // built.
                                        position = pos;
                                        LinkedHashMap<String, String> pramars = new LinkedHashMap<>();// 存放请求参数
                                        pramars.put("userId", App.app.getData("userid"));
                                        // The server identifies the notice by the row's
                                        // messageuserid, not by its list index.
                                        pramars.put("id", inform_adapter.getData().get(pos).getMessageuserid() + "");
                                        MyOkHttp.postMap("http://www.translate-service.example/gate/app/inform/deleteMessage", 1, "ordeistapp", pramars, new MyStringCallback());
                                    }
                                })
                                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                    }
                                }).create();
                        dialog.show();
                    }
                });

    }

    @Override
    public void onRefresh() {
        // Empties and drops the adapter, so the page-1 success takes the newadapter path and does
        // not call setNewData.
        if (inform_adapter != null) {
            inform_adapter.setEnableLoadMore(false);
            inform_adapter.getData().removeAll(inform_adapter.getData());
            inform_adapter.notifyDataSetChanged();
            inform_adapter = null;
        }

        // 重置页数
        page = 1;
        // 刷新加载
        initData();

    }


    /**
     * Handles the delete response; it must be built right after position is set, while the adapter
     * still holds that row.
     */
    private class MyStringCallback extends CommonCallback {
        // The notice this request deletes: a refresh meanwhile may have replaced the list.
        private final InformBean message = inform_adapter.getData().get(position);

        @Override
        public void onError(Call call, Exception e, int id) {
            // ConnectException is a SocketException, and all of these are IOExceptions, so the
            // more specific checks must come first; for example, a ConnectException takes the
            // first branch, not the server-error one.
            if (e != null) {
                if (e instanceof UnknownHostException || e instanceof ConnectException) {// 网络错误
                    showToast(App.app.getApplicationContext().getResources().getString(R.string.network_no));
                } else if (e instanceof SocketTimeoutException) {// 长时间链接超时
                    showToast(App.app.getApplicationContext().getResources().getString(R.string.long_time));
                } else if (e instanceof SocketException) {// 服务器错误
                    showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                } else if (e instanceof IOException) {// 服务器错误
                    showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                } else {// 请求错误
                    showToast(App.app.getApplicationContext().getResources().getString(R.string.request_no));
                }

            }
            // Redraws the list even though nothing was removed.
            if (inform_adapter != null) {
                inform_adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onResponse(String response, int id) {
            // Removes the captured object, not an index, so a shifted or reloaded list loses the
            // right row; if the row is no longer present, remove returns false and nothing is
            // redrawn.
            if (inform_adapter != null && inform_adapter.getData().remove(message)) {
                inform_adapter.notifyDataSetChanged();
            }
            Log.e("网络请求", response);
        }
    }
}
