/*
 * Lets the user choose a country and city and enter a meeting address, then returns them to the
 * calling screen as a result. Country and city lists come from server requests whose success
 * callbacks build option pickers. Picking a country resets the city and fetches that country's
 * cities, while tapping a hot city fills both at once. The chosen area ids, held in
 * coutry_position and city_position with -1 meaning none, are the state each step reads, and
 * confirming needs both ids plus a non-empty address.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.pelbetec.R;
import com.pelbetec.adapter.CityAdapter;
import com.pelbetec.adapter.CoutryAdapter;
import com.pelbetec.adapter.HotAdapter;
import com.pelbetec.beans.CityBean;
import com.pelbetec.beans.CoutryBean;
import com.pelbetec.beans.HotBean;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.CheckUtils;
import com.pelbetec.utils.DefaultCallback;
import com.pelbetec.utils.MyOkHttp;
import com.pelbetec.views.NumberPickerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 选择城市的界面
 */
public class AddressActivity extends BaseActivity implements NumberPickerView.OnScrollListener,NumberPickerView.OnValueChangeListener{

	@BindView(R.id.lin_coutry)//选择国家
	LinearLayout lin_coutry;
	@BindView(R.id.lin_city)//选择城市
	LinearLayout lin_city;
	@BindView(R.id.listcity)//热门城市
	ListView listcity;
	@BindView(R.id.coutry_text)//国家
	TextView coutry_text;
    @BindView(R.id.city_text)//城市
	TextView city_text;
    @BindView(R.id.ad_yes)//确定
	TextView ad_yes;
    @BindView(R.id.addreress)//地址输入
	EditText addreress;
	@BindView(R.id.finish)
	ImageView finish;
	private OptionsPickerView countryOptions;
	private OptionsPickerView cityOptions;
    List<CityBean> mcitybean;
    HotAdapter hotAdapter;
    CityAdapter cityAdapter;
    CoutryAdapter coutryAdapter;
	String[] country = null;
	String[] city = null;
	String[] hot = null;
	private String coutry_values = "";
	private String city_values = "";
	/**
	 * Area id of the chosen country, not a list index; -1 means none. It is sent as areaId when
	 * fetching cities.
	 */
	private int coutry_position = -1;
	/**
	 * Area id of the chosen city; -1 means none, which blocks confirming.
	 */
	private int city_position = -1;
	private int my_language_position = 2;
	private int local_language_position = 1;
	/**
	 * Row index of the last country picked, used as the preselected row when the country picker is
	 * built.
	 */
	private int coutry_type = 0;
	/**
	 * Row index of the last city picked, preselected when the city picker is next built.
	 */
	private int city_type = 0;
	/**
	 * While true, wheel changes on the pickers view update coutry_type; otherwise they update
	 * city_type.
	 */
	private Boolean type = true;
	/**
	 * Result code handed to setResult when the user confirms.
	 */
	private static final int SKIP_ADDRESS=2;
	private ArrayList<CoutryBean> options1Items = new ArrayList<>();
    @Override
    public int getContentViewId() {
        return R.layout.activity_address;
    }

	@Override
	protected void initAllMembersView(Bundle savedInstanceState) {
		ActivityCollector.addActivity(this);
        Intent it = getIntent();
        // Starts the country request first, so the picker may be ready before the user taps the
        // country row.
        initCountryPicker();
		// Prefills from a previous selection passed in by the caller, so reopening shows the
		// earlier choice.
		if(!TextUtils.isEmpty(it.getStringExtra("coutry_values"))) {
			coutry_text.setText(it.getStringExtra("coutry_values"));
		}
		if(!TextUtils.isEmpty(it.getStringExtra("city_values"))) {
			city_text.setText(it.getStringExtra("city_values"));
		}
		if(!TextUtils.isEmpty(it.getStringExtra("addreress"))) {
			addreress.setText(it.getStringExtra("addreress"));
			addreress.setSelection(it.getStringExtra("addreress").length());
		}
		// Restores the ids. With a country id already known, its cities are fetched at once, and
		// that success callback opens the city picker on arrival.
		coutry_position=it.getIntExtra("coutry_position", -1);
		city_position=it.getIntExtra("city_position", -1);
		if(coutry_position!=-1) {
			initCityPicker();
		}
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The language flag from CheckUtils.isZh goes with every area request.
        params.put("areaEng", CheckUtils.isZh(AddressActivity.this));
        params.put("hotCityId", "0");
        MyOkHttp.postMap("http://www.translator.example/gate/app/area/getHotCity", 3, "gethot", params, new DefaultCallback<HotBean>() {
            @Override
            public void onSuccess(final List<HotBean> responseList, int id) {
                   hotAdapter = new HotAdapter(responseList, AddressActivity.this, R.layout.city_item);
                listcity.setAdapter(hotAdapter);
                listcity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        coutry_text.setText( responseList.get(i).getAreaname());
                        city_text.setText( responseList.get(i).getCityname());
						coutry_position=responseList.get(i).getAreaid();
						city_position=responseList.get(i).getCityid();
					}
                });
            }

            @Override
            public void onError(int id) {
                // On failure the hot list stays empty and only a log line is written.
                Log.e("网络请求","获取热门城市列表失败");
            }
        });
	}

    //初始化国家
    private void initCountryPicker() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("areaEng", CheckUtils.isZh(AddressActivity.this));
        params.put("state", "1");
        params.put("areaId", "0");
        MyOkHttp.postMap("http://www.translator.example/gate/app/area/getArea", 1, "getarea", params, new DefaultCallback<CoutryBean>() {
            @Override
            public void onSuccess(final List<CoutryBean> responseList, int id) {
                countryOptions = new OptionsPickerView.Builder(AddressActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        coutry_type = options1;
                        // options1 is the row in responseList, and the stored position is that
                        // row's area id. For example, row 2 with area id 86 gives coutry_position
                        // 86.
                        coutry_values = responseList.get(options1).getAreaname();
                        coutry_text.setText(coutry_values);
                        coutry_position = responseList.get(coutry_type).getAreaid();
                        // A new country invalidates the old city, so the city name, id and index
                        // are cleared before the new city list is fetched.
                        city_values = "";
                        city_text.setText("");
                        city_position = -1;
                        city_type = 0;
                        initCityPicker();
                    }
                }).setSubmitText(getResources().getString(R.string.yess)).setCancelText(getResources().getString(R.string.nos))
                        .setContentTextSize(20)
                        .setDividerColor(0xFFCCCCCC)//设置分割线的颜色
                        .setSelectOptions(coutry_type)
                        .setTitleBgColor(getResources().getColor(R.color.base_bacg))
                        .setTextColorCenter(0xFF000000)
                        .setSubmitColor(getResources().getColor(R.color.app_yellow))
                        .setCancelColor(getResources().getColor(R.color.c4))
                        .setTextColorOut(getResources().getColor(R.color.c4))
                        .setBgColor(getResources().getColor(R.color.white))
                        .isCenterLabel(true).setBackgroundId(0xCC000000)
                        .build();
                // Only fills the rows; the picker appears on the next tap of the country row.
                countryOptions.setPicker(responseList);
            }

            @Override
            public void onError(int id) {
                Log.e("网络请求","获取城市列表失败");
            }
        });

    }
    @OnClick(R.id.lin_coutry)
    void lin_coutry(){
        // If the country list has not arrived, a tap re-sends the request instead of showing
        // anything, and the user must tap again after it loads.
        if(countryOptions!=null) {
            countryOptions.show();
        }else{
            initCountryPicker();
        }
    }
    @OnClick(R.id.finish)
    void finishs(){
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        // Hides the keyboard before closing so it does not stay on screen after the activity goes
        // away.
        imm.hideSoftInputFromWindow(addreress.getWindowToken(), 0);
		finish();
		overridePendingTransition(R.anim.none, R.anim.home_out);
    }
	//初始化城市
	private void initCityPicker() {
        // Builds a new request and a new picker on every call, so the city list always matches the
        // current coutry_position.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("areaEng", CheckUtils.isZh(AddressActivity.this));
        params.put("state", "1");
        params.put("areaId", coutry_position+"");
        MyOkHttp.postMap("http://www.translator.example/gate/app/area/getArea", 2, "getareas", params, new DefaultCallback<CityBean>() {
            @Override
            public void onSuccess(final List<CityBean> responseList, int id) {
                cityOptions = new OptionsPickerView.Builder(AddressActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        city_type = options1;
                        city_values = responseList.get(options1).getAreaname();
                        city_text.setText(city_values);
                        // As with countries, the stored value is the area id of the chosen row,
                        // not its index.
                        city_position = responseList.get(city_type).getAreaid();
                    }
                }).setSubmitText(getResources().getString(R.string.yess)).setCancelText(getResources().getString(R.string.nos))
                        .setContentTextSize(20)
                        .setDividerColor(0xFFCCCCCC)//设置分割线的颜色
                        .setSelectOptions(city_type)
                        .setTitleBgColor(getResources().getColor(R.color.base_bacg))
                        .setTextColorCenter(0xFF000000)
                        .setSubmitColor(getResources().getColor(R.color.app_yellow))
                        .setCancelColor(getResources().getColor(R.color.c4))
                        .setTextColorOut(getResources().getColor(R.color.c4))
                        .setBgColor(getResources().getColor(R.color.white))
                        .isCenterLabel(true).setBackgroundId(0xCC000000)
                        .build();
                cityOptions.setPicker(responseList);
				// Shown as soon as the list arrives, so each call, including the one after picking
				// a country, opens the city picker.
				cityOptions.show();
            }

            @Override
            public void onError(int id) {
				Log.e("网络请求","获取城市失败");
            }
        });

	}
	@OnClick(R.id.lin_city)
	void lin_city(){
		// The city list depends only on a chosen country id; without one, a toast asks for a
		// country first.
		if(coutry_position!=-1){
			initCityPicker();
		} else {
			showToast(getResources().getString(R.string.please_first_select_country));
		}
	}
	@OnClick(R.id.ad_yes)
	void ad_yes(){
		// Names are read back from the text views, so hot-city picks, which only set the views,
		// are included.
		coutry_values=coutry_text.getText().toString();
		city_values=city_text.getText().toString();
        // Checks run in order (country, city, address), and only the first failure shows its
        // toast.
        if(coutry_position==-1){
            showToast(getResources().getString(R.string.please_select_country));
        } else if (city_position==-1){
            showToast(getResources().getString(R.string.please_select_city));
        } else  if(TextUtils.isEmpty(addreress.getText().toString())){
            showToast(getResources().getString(R.string.select_meet_address));
        }else {
            Intent ads = new Intent();
            ads.putExtra("coutry_values", coutry_values);
            ads.putExtra("city_values", city_values);
            ads.putExtra("coutry_position", coutry_position);
            ads.putExtra("city_position", city_position);
            ads.putExtra("addreress", addreress.getText().toString());
            // The caller gets names, ids and the address under the same keys it used to prefill
            // this screen.
            setResult(SKIP_ADDRESS, ads);
            finish();
            overridePendingTransition(R.anim.none, R.anim.home_out);
        }
	}

    private String[] mDisplayValues;

    private NumberPickerView mNumberPickerViews;

    private Button mButtonGetInfo;

    private Button miss;

    @Override
    public void onScrollStateChange(NumberPickerView view, int scrollState) {

    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        // Only the view with id pickers updates an index; other pickers are ignored.
        switch (picker.getId()) {
            case R.id.pickers:
				if(type) {
					coutry_type = newVal;
				}else{
					city_type=newVal;
				}
                break;
            default:
                break;
        }
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the same exit animation as the close button. The method returns false
		// for every key, so none is reported as handled here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.none, R.anim.home_out);
		}
		return false;
	}
}
