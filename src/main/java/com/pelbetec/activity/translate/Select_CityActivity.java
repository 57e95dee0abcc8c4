/*
 * A city picker. It takes a country id plus the list and selection from an earlier visit, posts
 * the country id to the area service, and shows the cities in a grid. On the first visit the
 * fetched list is shown; on later visits the earlier list is shown instead, so the earlier mark
 * stays. A tap marks one city, and affirm returns it with result code 2.
 */
package com.pelbetec.activity.translate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.activity.BaseActivity;
import com.pelbetec.adapter.translate.Select_CityAdapter;
import com.pelbetec.beans.CityBean;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.CheckUtils;
import com.pelbetec.utils.DefaultCallback;
import com.pelbetec.utils.MyOkHttp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Select_CityActivity extends BaseActivity {


    /**
     * Replaced by the intent's list. Material_OneActivity sends an empty list after each country
     * change, and that empty list is what triggers using the fetched response.
     */
    List<CityBean> cityBeen = new ArrayList<CityBean>();
    String coutryid = "";
    /**
     * Must equal TRANSLATE_CITY in Material_OneActivity, because that screen matches on
     * resultCode.
     */
    private final static int TRANSLATE_CITY = 2;
    Select_CityAdapter select_cityAdapter ;
    /**
     * Default blank selection, later replaced by the caller's bean or a tapped item. affirm()
     * treats an empty area name as nothing selected.
     */
    CityBean cityBean = new CityBean();
    @BindView(R.id.grid_city)
    GridView grid_city;

    @Override
    public int getContentViewId() {
        return R.layout.activity_select__city;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        if (getIntent()!=null){
            coutryid = getIntent().getStringExtra("coutryid");
            cityBeen = (List<CityBean>)getIntent().getSerializableExtra("cityBeen");
            cityBean = (CityBean) getIntent().getSerializableExtra("cityBean");
        }

        // The request is skipped when no country id arrives, which leaves the grid without an
        // adapter.
        if (!TextUtils.isEmpty(coutryid)){
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("areaEng",CheckUtils.isZh(this));
            params.put("areaId",coutryid);
            MyOkHttp.postMap("http://www.service.example/gate/app/area/getArea", 1, "getarea", params, new DefaultCallback<CityBean>() {
                @Override
                public void onSuccess(List<CityBean> responseList, int id) {
                    // An empty cached list means a fresh visit, so every fetched city is set to
                    // exist 1, the unmarked value the tap handler uses. Otherwise the cached list
                    // is shown and the response is ignored.
                    if (cityBeen.size()==0) {
                        for (int i = 0; i < responseList.size(); i++) {
                            responseList.get(i).setExist(1);
                        }
                        select_cityAdapter = new Select_CityAdapter(responseList, Select_CityActivity.this, R.layout.country_item);
                    }else {
                        select_cityAdapter = new Select_CityAdapter(cityBeen, Select_CityActivity.this, R.layout.country_item);
                    }



                    grid_city.setAdapter(select_cityAdapter);
                    grid_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The tapped city gets exist 0 and every other city gets 1. For
                            // example, tapping position 2 of five cities gives 1,1,0,1,1. cityBeen
                            // points at the adapter's list, so this marking goes back to the
                            // caller.
                            select_cityAdapter.getDataList().get(position).setExist(0);
                            cityBean = select_cityAdapter.getDataList().get(position);

                            cityBeen = select_cityAdapter.getDataList();

                            for (int i = 0 ; i < select_cityAdapter.getDataList().size();i++){
                                if(i != position)
                                    select_cityAdapter.getDataList().get(i).setExist(1);
                            }



                            select_cityAdapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onError(int id) {
                    // A failure is only logged; no adapter is set, and the screen stays on
                    // whatever cityBean came in.
                    Log.e("网络请求","获取城市列表失败");
                }
            });
        }
    }

    @OnClick(R.id.affirm)
    void affirm(){
        if (TextUtils.isEmpty(cityBean.getAreaname())){
            showToast(getResources().getString(R.string.please_select_city));
        }else {
            Intent it = new Intent();
            it.putExtra("value", cityBean);
            it.putExtra("cityBeen",(Serializable) cityBeen);
            // Only the result code and extras tell the caller what came back; the list is returned
            // so reopening shows the same mark.
            setResult(TRANSLATE_CITY, it);

            finish();

        }
    }

    @OnClick(R.id.finish)
    void finishs(){
        // Closing without setResult gives RESULT_CANCELED, which Material_OneActivity ignores, so
        // the earlier city stays.
        finish();
    }
}
