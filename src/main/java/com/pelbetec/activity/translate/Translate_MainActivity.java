/*
 * Shows the orders a translator can take as pages of a ViewPager. initData posts the translator's
 * id and a language flag, then hands the returned list to GalleryAdapter; it runs on creation and
 * again on every restart. onEventMainThread drops the page whose index a PositionEntity names.
 * After each change, showEmpty shows no_order when orderBeen is empty.
 */
package com.pelbetec.activity.translate;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.pc.ioc.event.EventBus;
import com.pelbetec.R;
import com.pelbetec.activity.BaseActivity;
import com.pelbetec.adapter.GalleryAdapter;
import com.pelbetec.app.App;
import com.pelbetec.beans.OrderBean;
import com.pelbetec.entity.PositionEntity;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.CheckUtils;
import com.pelbetec.utils.DefaultNoCallback;
import com.pelbetec.utils.MyOkHttp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 译员首页: the orders open to take, one ItemFragment page each; a page is removed once its order is
 * taken (PositionEntity). Entries to the translator's own page, notices and chats.
 */
public class Translate_MainActivity extends BaseActivity {

    /**
     * This list is handed to GalleryAdapter, and it is also the list that onEventMainThread trims
     * and showEmpty checks.
     */
    private final List<OrderBean> orderBeen = new ArrayList<>();
    private GalleryAdapter galleryAdapter;
    private TextView no_order;

    @Override
    public int getContentViewId() {
        return R.layout.activity_translate_main;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.finishAll();
        ActivityCollector.addActivity(this);
        // Stores "1" under "usertype" in App.app before any request is sent.
        App.app.setData("usertype", "1");
        // Paired with the unregister in onDestroy; registration is what lets onEventMainThread
        // receive PositionEntity posts.
        EventBus.getDefault().register(this);

        no_order = (TextView) findViewById(R.id.no_order);
        ViewPager pager = (ViewPager) findViewById(R.id.order_pager);
        galleryAdapter = new GalleryAdapter(getSupportFragmentManager(), orderBeen);
        pager.setAdapter(galleryAdapter);

        findViewById(R.id.translate_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNextActivity(Translate_UserActivity.class);
            }
        });
        findViewById(R.id.translate_inform).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNextActivity(Translate_InformActivity.class);
            }
        });
        findViewById(R.id.translate_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNextActivity(Translate_chatActivity.class);
            }
        });
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the orders whenever the activity comes back after being stopped, for example on
        // return from a screen opened here.
        initData();
    }

    // 可接的订单
    private void initData() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("tranId", App.app.getData("userid"));
        // eng carries whatever CheckUtils.isZh returns for this context.
        params.put("eng", CheckUtils.isZh(this));
        MyOkHttp.postMap("http://www.booking-service.example/gate/app/make/findOrderList", 1, "findOrderList", params, new DefaultNoCallback<OrderBean>() {
            @Override
            public void onSuccess(List<OrderBean> responseList, int id) {
                // A null response is passed on as an empty list.
                galleryAdapter.addNewDate(responseList == null ? new ArrayList<OrderBean>() : responseList);
                showEmpty();
            }

            @Override
            public void onError(int id) {
                Log.e("网络请求", "获取可接订单失败");
                // On failure the list is left as it was, but the empty label is still brought up
                // to date.
                showEmpty();
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 订单已被接下, 移除该页
     */
    public void onEventMainThread(PositionEntity event) {
        // Indexes outside 0..size-1 are ignored. With three orders, for example, index 3 or -1
        // changes nothing.
        if (event.getNunber() >= 0 && event.getNunber() < orderBeen.size()) {
            orderBeen.remove(event.getNunber());
            // The adapter is told the data changed so the removed page disappears.
            galleryAdapter.notifyDataSetChanged();
            showEmpty();
        }
    }

    private void showEmpty() {
        no_order.setVisibility(orderBeen.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
