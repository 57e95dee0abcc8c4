/*
 * Shows a grid of types fetched from the server, lets the user toggle any number of them, and
 * returns the ids of the chosen ones. A non-empty list passed in the "server_typeBeen" extra is
 * shown instead of the response, so earlier choices survive a return visit. Each bean's exist flag
 * records its state, 0 for chosen and 1 for not chosen. affirm builds a comma-separated id string
 * from the chosen beans and returns it with the full list so the caller can pass it back later.
 */
package com.pelbetec.activity.translate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.activity.BaseActivity;
import com.pelbetec.adapter.translate.Select_TypeAdapter;
import com.pelbetec.app.App;
import com.pelbetec.beans.Server_typeBean;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.CheckUtils;
import com.pelbetec.utils.DefaultCallback;
import com.pelbetec.utils.MyOkHttp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 描述:选择译员类型
 */

public class Select_typeActivity extends BaseActivity {
    /**
     * Used as the result code when the choice is confirmed.
     */
    private final static int TRANSLATE_TYPE = 4;
    @BindView(R.id.grid_city)
    GridView grid_city;
    private List<String> values = new ArrayList<>();
    private List<Server_typeBean> server_typeBeen = new ArrayList<>();
    Select_TypeAdapter select_typeAdapter = null;

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_type;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        // Without the extra the list keeps its empty default, which selects the first-visit branch
        // in the callback.
        if (getIntent() != null && getIntent().hasExtra("server_typeBeen")) {
            server_typeBeen = (List<Server_typeBean>) getIntent().getSerializableExtra("server_typeBeen");
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", App.app.getData("userid"));
        params.put("typeEng", CheckUtils.isZh(this));
        MyOkHttp.postMap("http://www.lingoservice.example/gate/app/usertype/getusertype", 7, "usertype", params, new DefaultCallback<Server_typeBean>() {
            @Override
            public void onSuccess(List<Server_typeBean> responseList, int id) {
                if (server_typeBeen.size() == 0) {
                    // Keeping the response in the field lets affirm see it even if the user never
                    // taps; without it affirm would always find nothing chosen.
                    server_typeBeen = responseList;
                    for (int i = 0; i < responseList.size(); i++) {
                        responseList.get(i).setExist(1);
                    }
                    select_typeAdapter = new Select_TypeAdapter(responseList, Select_typeActivity.this, R.layout.teanslate_coutry_item);
                } else {
                    select_typeAdapter = new Select_TypeAdapter(server_typeBeen, Select_typeActivity.this, R.layout.teanslate_coutry_item);
                }
                grid_city.setAdapter(select_typeAdapter);
                select_typeAdapter.setOncheckChanged(new Select_TypeAdapter.OnMyCheckChangedListener() {
                    @Override
                    public void setSelectID(int selectID) {
                        // Toggles only the tapped item between 0 and 1, leaving the rest as they
                        // are, so the choice is multi-select.
                        if (select_typeAdapter.getDataList().get(selectID).getExist() == 1) {
                            select_typeAdapter.getDataList().get(selectID).setExist(0);
                            server_typeBeen = select_typeAdapter.getDataList();
                            select_typeAdapter.notifyDataSetChanged();

                        } else {
                            select_typeAdapter.getDataList().get(selectID).setExist(1);
                            server_typeBeen = select_typeAdapter.getDataList();
                            select_typeAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onError(int id) {
                // On failure only a log line is written; the grid gets no adapter, and affirm only
                // works on a list passed in by the caller.
                Log.e("网络请求", "获取译员类型失败");
            }
        });

    }

    @OnClick(R.id.finish)
    void finishs() {
        finish();
    }

    @OnClick(R.id.affirm)
    void affirm() {
        String ids = "";
        // Appends each chosen type id followed by a comma, so chosen ids 2, 5 and 9 give "2,5,9,".
        for (int i = 0; i < server_typeBeen.size(); i++) {
            if (server_typeBeen.get(i).getExist() == 0) {
                ids = ids + server_typeBeen.get(i).getTypeid() + ",";
            }
        }
        // Nothing chosen leaves the string empty, so the screen stays open and shows a hint.
        if (TextUtils.isEmpty(ids)) {
            showToast(getResources().getString(R.string.least_one_language));
        } else {
            // Removes the final comma, so "2,5,9," becomes "2,5,9".
            ids = ids.substring(0, ids.length() - 1);
            Intent it = new Intent();
            it.putExtra("value", ids);
            it.putExtra("server_typeBeen", (Serializable) server_typeBeen);
            setResult(TRANSLATE_TYPE, it);
            finish();
        }
    }

}
