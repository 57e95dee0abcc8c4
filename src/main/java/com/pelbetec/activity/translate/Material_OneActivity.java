/*
 * A first-step form that collects a country, city, language and service type by opening a picker
 * screen for each, then passes the chosen ids on to Material_TwoActivity. Each picker is started
 * for a result, and onActivityResult tells them apart by the result code the picker sets, not by
 * the request code. It stores the returned id and the picker's list so the picker can be reopened
 * with its earlier state. Choosing a new country clears the city, and the city picker stays
 * blocked until a country is set.
 */
package com.pelbetec.activity.translate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.activity.BaseActivity;
import com.pelbetec.activity.MainActivity;
import com.pelbetec.app.App;
import com.pelbetec.beans.CityBean;
import com.pelbetec.beans.CoutryBean;
import com.pelbetec.beans.LanguageBean;
import com.pelbetec.beans.Server_typeBean;
import com.pelbetec.utils.ActivityCollector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Material_OneActivity extends BaseActivity {

    /**
     * -1 means no country has been chosen. next() and lin_city() test for this value, and
     * onActivityResult replaces it with the returned bean's area id.
     */
    private int coutry_id = -1;
    /**
     * -1 means no city has been chosen. It is reset to -1 whenever a country comes back, so a city
     * from the previous country is never sent on.
     */
    private int city_id = -1;
    /**
     * An empty string means not chosen. Both this and type_id are tested with TextUtils.isEmpty,
     * so null would also count as not chosen.
     */
    private String language_id = "";
    private String type_id = "";
    /**
     * These codes are passed as request codes, but onActivityResult compares them with resultCode.
     * Each picker must therefore call setResult with the same number; Select_CityActivity sets 2.
     */
    private final static  int TRANSLATE_COUTRY =1;
    private final static int  TRANSLATE_CITY =2;
    private final static int TRANSLATE_LANGUAGE = 3;
    private final static int TRANSLATE_TYPE = 4;
    /**
     * The city list last returned by the city picker, sent back so it can show the earlier mark.
     * It stays null until a country result replaces it with an empty list.
     */
    List<CityBean> cityBeen;
    CityBean cityBean;

    /**
     * Starts as an empty list so the country picker gets a non-null list the first time it opens.
     */
    List<CoutryBean> coutryBeen = new ArrayList<CoutryBean>();
    CoutryBean coutryBean = null;
    List<LanguageBean> language = new ArrayList<LanguageBean>();
    private List<Server_typeBean> server_typeBeen = new ArrayList<Server_typeBean>();
    @Override
    public int getContentViewId() {
        return R.layout.activity_material__one;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Registers with ActivityCollector so that finishAll() in finishs() and onKeyDown() can
        // close this screen along with the others.
        ActivityCollector.addActivity(this);
    }

    @OnClick(R.id.next)
    void next(){
        // The checks run in form order, so only the first missing field is named. For example,
        // with a country and city set but no language, only the language prompt shows.
        if (coutry_id==-1)
            showToast(getResources().getString(R.string.please_select_country));
        else if (city_id==-1)
            showToast(getResources().getString(R.string.please_select_city));
        else if (TextUtils.isEmpty(language_id))
            showToast(getResources().getString(R.string.please_select_language));
        else if (TextUtils.isEmpty(type_id))
            showToast(getResources().getString(R.string.please_select_server_type));
        else {
            Intent it = new Intent(Material_OneActivity.this, Material_TwoActivity.class);
            // The ids go out as strings; ""+coutry_id turns 12 into "12".
            it.putExtra("coutry_id", ""+coutry_id);
            it.putExtra("city_id", ""+city_id);
            it.putExtra("language_id", language_id);
            it.putExtra("type_id",type_id);
            startActivity(it);
        }
    }

    /**
     * 国家地区选择
     */
    @OnClick(R.id.lin_coutry)
    void lin_coutry() {
        Intent it = new Intent(Material_OneActivity.this, Select_CoutryActivity.class);
        it.putExtra("coutryBeen",(Serializable)coutryBeen);
        it.putExtra("coutryBean",coutryBean);
        startActivityForResult(it,TRANSLATE_COUTRY);

    }

    /**
     * 城市选择
     */
    @OnClick(R.id.lin_city)
    void lin_city() {

        // Cities are fetched for a country id, so this picker cannot open until coutry_id is set.
        if (coutry_id==-1){
            showToast(getResources().getString(R.string.please_first_select_country));
        }else {
            Intent it = new Intent(Material_OneActivity.this, Select_CityActivity.class);
            it.putExtra("coutryid", "" + coutry_id);
            it.putExtra("cityBeen",(Serializable)cityBeen);
            it.putExtra("cityBean",cityBean);
            startActivityForResult(it,TRANSLATE_CITY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code changes nothing, including RESULT_OK (-1) and RESULT_CANCELED (0).
        // So backing out of a picker without a result keeps the earlier choice, and the null data
        // in that case is never read.
        if (resultCode==TRANSLATE_COUTRY){
            coutryBean =(CoutryBean) data.getSerializableExtra("value");
            coutryBeen =(List<CoutryBean>) data.getSerializableExtra("coutryBeen");
            coutry_id = coutryBean.getAreaid();
            // A new country drops the old city. The empty list makes the city picker fetch a fresh
            // list, and the new bean is a blank selection.
            city_id = -1;
            cityBeen = null;
            cityBean = null;
            cityBeen = new ArrayList<CityBean>();
            cityBean = new CityBean();
        }else if (resultCode==TRANSLATE_CITY){
            cityBean =(CityBean) data.getSerializableExtra("value");
            cityBeen =(List<CityBean>)data.getSerializableExtra("cityBeen");
            city_id = cityBean.getAreaid();
        }else if (resultCode==TRANSLATE_LANGUAGE){
            language_id = data.getStringExtra("value");
            language=(List<LanguageBean>)data.getSerializableExtra("language");
        }else if (resultCode==TRANSLATE_TYPE){
            type_id = data.getStringExtra("value");
            server_typeBeen =(List<Server_typeBean>)data.getSerializableExtra("server_typeBeen");
        }
    }
    @OnClick(R.id.finish)
    void finishs(){
        // If App's stored "state" is non-empty, every collected activity is closed and
        // MainActivity is opened; otherwise only this screen closes.
        if(!TextUtils.isEmpty(App.app.getData("state"))){
            ActivityCollector.finishAll();
            goToNextActivity(MainActivity.class);
        }else
            finish();
    }

    @OnClick(R.id.lin_language)
    void lin_language(){
        Intent it = new Intent(Material_OneActivity.this,Select_languageActivity.class);
        it.putExtra("language",(Serializable)language);
        startActivityForResult(it,TRANSLATE_LANGUAGE);
    }

    @OnClick(R.id.lin_type)
    void lin_type(){
        Intent it = new Intent(Material_OneActivity.this,Select_typeActivity.class);
        it.putExtra("server_typeBeen",(Serializable)server_typeBeen);
        startActivityForResult(it,TRANSLATE_TYPE);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Uses the same exit logic as finishs(). It returns false for every key, so no key event
        // is reported as handled here.
        if(keyCode==event.KEYCODE_BACK){
            if(!TextUtils.isEmpty(App.app.getData("state"))){
                ActivityCollector.finishAll();
                goToNextActivity(MainActivity.class);
            }else
                finish();
        }
        return false;
    }
}
