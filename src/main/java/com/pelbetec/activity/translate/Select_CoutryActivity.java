/*
 * Shows a grid of countries fetched from the server and lets the user pick exactly one, then
 * returns it to the caller. The caller may pass an earlier list and choice in the "coutryBeen" and
 * "coutryBean" extras. When that list is non-empty it is shown instead of the response, so the
 * earlier selection comes back. Each bean's exist flag holds the state: 0 for the chosen item and
 * 1 for all others. affirm returns both the chosen bean and the whole list, so they can be passed
 * in on the next visit.
 */
package com.pelbetec.activity.translate;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.activity.BaseActivity;
import com.pelbetec.adapter.translate.Select_coutryAdapter;
import com.pelbetec.beans.CoutryBean;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.CheckUtils;
import com.pelbetec.utils.DefaultCallback;
import com.pelbetec.utils.MyOkHttp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 描述:选择国家
 */

public class Select_CoutryActivity extends BaseActivity {
    @BindView(R.id.grid_coutry)
    GridView grid_coutry;
    /**
     * Sent as the result code, not as a request code, when a country is confirmed.
     */
    private final static int TRANSLATE_COUTRY = 1;
    Select_coutryAdapter select_coutryAdapter;
    List<CoutryBean> coutryBeen = new ArrayList<>();
    /**
     * The current choice is null until the user taps an item, unless the caller passed one in;
     * affirm refuses to finish while it is null.
     */
    CoutryBean coutryBean = null;

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_coutry;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        if (getIntent() != null) {
            coutryBeen = (List<CoutryBean>) getIntent().getSerializableExtra("coutryBeen");
            coutryBean = (CoutryBean) getIntent().getSerializableExtra("coutryBean");
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("areaEng", CheckUtils.isZh(this));
        params.put("areaId", "0");
        MyOkHttp.postMap("http://www.lingoservice.example/gate/app/area/getArea", 1, "getarea", params, new DefaultCallback<CoutryBean>() {
            @Override
            public void onSuccess(List<CoutryBean> responseList, int id) {
                // An empty list means there is no earlier state, so every fetched item starts
                // unselected; otherwise the response is ignored and the passed list is shown.
                if (coutryBeen.size() == 0) {
                    for (int i = 0; i < responseList.size(); i++) {
                        responseList.get(i).setExist(1);
                    }
                    select_coutryAdapter = new Select_coutryAdapter(responseList, Select_CoutryActivity.this, R.layout.country_item);

                } else {
                    select_coutryAdapter = new Select_coutryAdapter(coutryBeen, Select_CoutryActivity.this, R.layout.country_item);
                }
                grid_coutry.setAdapter(select_coutryAdapter);
                grid_coutry.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Single selection: the tapped item becomes 0 and the loop below resets
                        // every other item to 1, so tapping position 2 of 5 leaves only index 2 at
                        // 0.
                        select_coutryAdapter.getDataList().get(position).setExist(0);
                        coutryBean = select_coutryAdapter.getDataList().get(position);
                        // Points the list field at the adapter's list, so affirm returns the flags
                        // as they are now.
                        coutryBeen = select_coutryAdapter.getDataList();
                        for (int i = 0; i < select_coutryAdapter.getDataList().size(); i++) {
                            if (i != position) {
                                select_coutryAdapter.getDataList().get(i).setExist(1);
                            }
                        }
                        select_coutryAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(int id) {
                // On failure only a log line is written, and the grid stays without an adapter.
                Log.e("网络请求", "获取国家列表失败");
            }


        });

    }

    @OnClick(R.id.finish)
    void finishs() {
        finish();
    }

    @OnClick(R.id.affirm)
    void affirm() {
        if (coutryBean == null) {
            showToast(getResources().getString(R.string.please_select_country));
        } else {
            Intent it = new Intent();
            it.putExtra("value", coutryBean);
            it.putExtra("coutryBeen", (Serializable) coutryBeen);
            setResult(TRANSLATE_COUTRY, it);
            finish();
        }

    }
}
