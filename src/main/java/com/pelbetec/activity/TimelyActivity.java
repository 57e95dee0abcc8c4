/*
 * Lets a user place an immediate translation order. It reads coordinates from the launching
 * Intent, loads the selectable languages, reverse-geocodes the coordinates to a country code and
 * asks the server for that country's area id and default language. The user picks a level with the
 * radio group, and a language and a tip percentage with bottom popup pickers; the window is dimmed
 * while a picker is open. Submitting first checks the user's existing order state, then searches
 * for nearby translators and, when any are returned, inserts the order and shows a confirmation
 * that closes the screen. Every request answers through a ShowData callback, and the callbacks
 * hand state to later steps through the activity's fields.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPopupWindow;
import com.bm.base.interfaces.ShowData;
import com.pelbetec.BaseActivity;
import com.pelbetec.R;
import com.pelbetec.data.CountyData;
import com.pelbetec.pelbetecApp;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.FindLangBean;
import com.pelbetec.http.bean.FindNearbyPeopleBean;
import com.pelbetec.http.bean.FindTranslaStateBean;
import com.pelbetec.http.bean.GetLanguaBean;
import com.pelbetec.http.bean.InsertMakeBean;
import com.pelbetec.http.postbean.FindLangPostBean;
import com.pelbetec.http.postbean.FindNearbyPeoplePostBean;
import com.pelbetec.http.postbean.FindTranslaStatePostBean;
import com.pelbetec.http.postbean.GetLanguaPostBean;
import com.pelbetec.http.postbean.InsertMakePostBean;
import com.pelbetec.view.IOSDialog;

import java.util.ArrayList;

/**
 * One click switch handles the language row, tip text, rule text and submit button, and one
 * checked-change switch handles the level radio group.
 */
public class TimelyActivity extends BaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    private View languageView;
    private RadioButton levelRadio, majorRadio;
    private TextView languageTextView, tipTextView, ruleTextView;
    private Button submitButton;

    private ArrayList<String> languageList;
    private ArrayList<String> languageIdList;
    /**
     * Tip percentage sent with the order, without the percent sign; it is "0" when no tip is
     * chosen.
     */
    private String tip = "0";
    private ArrayList<String> tipList;
    /**
     * Level code sent to the server: "2" for the level radio and "3" for the major radio. It is
     * set when initData(String) checks the level radio, so it stays empty until the country lookup
     * succeeds or the user taps a radio.
     */
    private String level = "";
    /**
     * Coordinates from the launching Intent. getCountry receives them as "lat,lng", while the
     * translator search and the order send "lng,lat".
     */
    private String lat = "", lng = "";
    /**
     * language is only scratch space while the language list is filled; languageId is the id sent
     * with the search and the order.
     */
    private String language = "", languageId = "";
    private IOSDialog dialog, orderDialog;
    private String type = "";
    /**
     * Begin and end times copied from the order-state reply and passed on to insertMake.
     */
    private String beginDate = "", overDate = "";
    /**
     * Area id of the located country from findLang. It stays 0 until that call succeeds and is
     * sent with the order and to the rule screen.
     */
    private int areaid;
    private String short_county = "";
    /**
     * Country's default language id from findLang, kept as a string so it can be compared with
     * languageIdList entries.
     */
    private String languageid = "";

    /**
     * Translator ids returned by the nearby search; an empty string means none matched.
     */
    private String alluserid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_timely);

        setTitle("即时");

        // If an extra is absent, getStringExtra returns null, and the coordinate strings built
        // later by concatenation contain the text null.
        lat = getIntent().getStringExtra("send_lat");
        lng = getIntent().getStringExtra("send_lng");

        // Widgets must be bound before initData runs, because its callbacks write to
        // languageTextView and check levelRadio.
        initWidget();
        initData();
    }

    private void initWidget() {
        languageView = findViewById(R.id.activity_timely_language_relativeLayout);
        languageTextView = (TextView) findViewById(R.id.activity_timely_select_language_textView);
        tipTextView = (TextView) findViewById(R.id.activity_timely_tip);
        ruleTextView = (TextView) findViewById(R.id.activity_timely_rule);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.activity_timely_radio_group);
        radioGroup.setOnCheckedChangeListener(this);
        levelRadio = (RadioButton) findViewById(R.id.activity_timely_level);
        majorRadio = (RadioButton) findViewById(R.id.activity_timely_major);
        submitButton = (Button) findViewById(R.id.activity_timely_submit_button);

        languageView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        tipTextView.setOnClickListener(this);
        ruleTextView.setOnClickListener(this);
    }

    private void initData() {
        // Labels for the tip picker; the picker's listener turns a chosen label into the tip
        // value.
        tipList = new ArrayList<String>();
        tipList.add("无");
        tipList.add("5%");
        tipList.add("10%");
        tipList.add("15%");
        tipList.add("20%");

        //语言
        HttpService.getLangua(this, new ShowData<GetLanguaBean>() {
            @Override
            public void showData(GetLanguaBean getLanguaBean) {
                // The language request and the geocoding request below run independently, so
                // either reply may arrive first.
                if (getLanguaBean.isSuccess()) {
                    languageList = new ArrayList<String>();
                    languageIdList = new ArrayList<String>();
                    // languageList and languageIdList are filled in parallel, so one index refers
                    // to the same language in both. After the loop, language and languageId hold
                    // the last entry until findLang shows the country's language or the user picks
                    // another.
                    for (int i = 0; i < getLanguaBean.getData().size(); i++) {
                        language = getLanguaBean.getData().get(i).getLanguagename();
                        languageId = getLanguaBean.getData().get(i).getLanguageid();
                        languageList.add(language);
                        languageIdList.add(languageId);
                    }
                } else {
                    Toast.makeText(TimelyActivity.this, getLanguaBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new GetLanguaPostBean());

        //所在国家
        HttpService.getCountry(new ShowData<CountyData>() {
            @Override
            public void showData(CountyData countyData) {
                // Only a status of OK is parsed. A result counts when its first type is country,
                // and within it the address component whose first type is country supplies the
                // short country code. Each such match calls initData(String), so a reply with
                // several matches sends several findLang requests.
                if ("OK".equals(countyData.getStatus())) {
                    for (CountyData.ResultsEntity resultsEntity : countyData.getResults()) {
                        if ("country".equals(resultsEntity.getTypes().get(0))) {
                            for (CountyData.ResultsEntity.AddressComponentsEntity addressComponentsEntity : resultsEntity.getAddress_components()) {
                                if ("country".equals(addressComponentsEntity.getTypes().get(0))) {
                                    short_county = addressComponentsEntity.getShort_name();
                                    initData(short_county);
                                    Log.e("short_county", short_county);
                                }
                            }
                        }
                    }
                } else {
                    // On a failed geocode the user is told that location failed and the
                    // coordinates are logged; findLang is then not called.
                    Toast.makeText(TimelyActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
                    Log.e("googleMap", "http://ditu.google.cn/maps/api/geocode/json?latlng=" + lat + "," + lng + "&sensor=false");
                }
            }
        }, lat + "," + lng);
    }

    private void initData(String short_county) {
        // Checking the level radio fires onCheckedChanged, which sets level to "2" as the default.
        levelRadio.setChecked(true);

        HttpService.findLang(this, new ShowData<FindLangBean>() {
            @Override
            public void showData(FindLangBean findLangBean) {
                if (findLangBean.isSuccess()) {
                    // Only the first data entry is used; its area id is stored both here and in
                    // the app-wide pelbetecApp.countryid.
                    areaid = findLangBean.getData().get(0).getAreaid();
                    pelbetecApp.countryid = findLangBean.getData().get(0).getAreaid()
                            + "";
                    Log.e("areaId", pelbetecApp.countryid);

                    languageid = findLangBean.getData().get(0).getLanguageid() + "";
                    //跟语言进行对比
                    if (languageIdList != null) {
                        for (int i = 0; i < languageIdList.size(); i++) {
                            // On a match, the label shows the language at the same index and
                            // languageId switches to the country's language.
                            if (languageid.equals(languageIdList.get(i))) {
                                languageTextView.setText(languageList.get(i));
                                languageId = languageid;
                            }
                        }
                    }
                } else {
                    Toast.makeText(TimelyActivity.this, findLangBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new FindLangPostBean(short_county));
    }


    //弹框背景变暗
    private void openPopupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Alpha 0.7 dims the whole activity window behind an open picker; closePopupWindow
        // restores it to 1.
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
    }

    //当窗口消失，弹框背景恢复
    private void closePopupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    /**
     * 提示更换订单dialog
     */
    private void dialog() {
        // This dialog is shown when the order state is "2". Only the confirm button goes on to the
        // translator search; the cancel button starts nothing.
        orderDialog = new IOSDialog(this);
        orderDialog.builder()
                .setMsg("确定要替换预约单吗？")
                .setCancelable(true)
                .setLeftButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nearbyTrans();
                        orderDialog.dismiss();
                    }
                })
                .setRightButton("取消", null)
                .show();
    }

    /**
     * 查找附近翻译
     */
    private void nearbyTrans() {
        // The search sends "lng,lat", the current level, languageId and the user id. Only the
        // alluserid of the first data entry is read, and a non-empty value leads to insertMake.
        HttpService.findNearbyPeople(this, new ShowData<FindNearbyPeopleBean>() {
            @Override
            public void showData(FindNearbyPeopleBean findNearbyPeopleBean) {
                if (findNearbyPeopleBean.isSuccess()) {
                    alluserid = findNearbyPeopleBean.getData().get(0).getAlluserid();
                    if (!"".equals(alluserid)) {
                        //添加到账单
                        insertMake();
                    } else {
                        Toast.makeText(TimelyActivity.this, "对不起，没有找到符合您要求的翻译，请返回重新筛选。", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(TimelyActivity.this, findNearbyPeopleBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new FindNearbyPeoplePostBean(lng + "," + lat, level, languageId, getUserID()));
    }

    /**
     * 添加账单
     */
    private void insertMake() {
        // Builds the order from fields filled by earlier steps: beginDate and overDate from the
        // order-state reply, areaid from findLang, level, languageId and tip from the user's
        // choices, and alluserid from the nearby search. It therefore has to run after nearbyTrans
        // succeeds.
        HttpService.insertMake(this, new ShowData<InsertMakeBean>() {
            @Override
            public void showData(InsertMakeBean insertMakeBean) {
                if (insertMakeBean.isSuccess()) {
                    dialogShow();
                } else {
                    Toast.makeText(TimelyActivity.this, insertMakeBean.getMsg(), Toast.LENGTH_SHORT).show();
                }

            }
        }, new InsertMakePostBean("0", beginDate, overDate,
                "", areaid + "", level,
                languageId, "", "",
                "", alluserid, pelbetecApp.getApp().getUserID(),
                tip, "1", lng + "," + lat));
    }

    /**
     * 弹出dialog
     */
    private void dialogShow() {
        // Confirming this success dialog dismisses it and finishes the activity, returning to the
        // previous screen.
        dialog = new IOSDialog(TimelyActivity.this);
        dialog.builder().setMsg("您的即时订单提交成功，等待翻译接单。您可前往个人中心我的预约单中查看。")
                .setCancelable(true)
                .setRightButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked radio id to the level code; any other id leaves level unchanged.
        switch (checkedId) {
            case R.id.activity_timely_level:
                level = "2";
                break;
            case R.id.activity_timely_major:
                level = "3";
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //语言选择
            case R.id.activity_timely_language_relativeLayout:
                //选项选择器
                OptionsPopupWindow languagePopup = new OptionsPopupWindow(this);
                // A picker position indexes languageList, and the same index reads languageIdList,
                // which relies on both lists having been filled in step.
                languagePopup.setPicker(languageList);
                languagePopup.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        languageId = languageIdList.get(options1);

                        // The label gets a leading tab here, unlike the label set from the
                        // findLang reply.
                        languageTextView.setText("\t" + languageList.get(options1));
                    }
                });

                // Restoring full alpha on dismiss pairs with the openPopupWindow call made right
                // after the picker is shown.
                languagePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        closePopupWindow();
                    }
                });

                languagePopup.showAtLocation(languageView, Gravity.BOTTOM, 0, 0);

                openPopupWindow();
                break;
            case R.id.activity_timely_submit_button:
                // Checks the user's order state before searching. Type "3" searches at once, "2"
                // first asks whether to replace the existing order, "1" shows the have_order
                // message, and any other type does nothing.
                HttpService.findTranslaState(this, new ShowData<FindTranslaStateBean>() {
                    @Override
                    public void showData(FindTranslaStateBean findTranslaStateBean) {
                        if (findTranslaStateBean.isSuccess()) {
                            type = findTranslaStateBean.getData().get(0).getType();
                            // The times are stored before branching so that insertMake can send
                            // them later.
                            beginDate = findTranslaStateBean.getData().get(0).getBegintime();
                            overDate = findTranslaStateBean.getData().get(0).getEndtime();

                            if (type.equals("3")) {
                                nearbyTrans();
                            } else if (type.equals("2")) {
                                dialog();
                            } else if (type.equals("1")) {
                                Toast.makeText(TimelyActivity.this, getResources().
                                        getString(R.string.have_order), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(TimelyActivity.this, findTranslaStateBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new FindTranslaStatePostBean("", "", pelbetecApp.getApp().getUserID(),
                        "1"));

                break;
            case R.id.activity_timely_rule:
                Intent intent = new Intent(this, RegistrationProtocolActivity.class);
                // Opens the rule screen with personal_protocol 4 and the current area id, which is
                // 0 if findLang has not yet succeeded.
                intent.putExtra("personal_protocol", 4);
                intent.putExtra("COUNTRY_ID", areaid);
                startActivity(intent);
                break;
            case R.id.activity_timely_tip:
                //选项选择器
                OptionsPopupWindow tipPopup = new OptionsPopupWindow(this);
                tipPopup.setPicker(tipList);
                tipPopup.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The "无" label maps to "0". Any other label drops its last character, the
                        // percent sign, so "15%" becomes "15".
                        if ("无".equals(tipList.get(options1))) {
                            tip = "0";
                        } else {
                            tip = tipList.get(options1)
                                    .substring(0, tipList.get(options1).length() - 1);
                        }

                        // The visible text keeps the percent sign, while tip holds only the
                        // number.
                        tipTextView.setText("愿支付小费:\t" + tipList.get(options1));

                    }
                });

                tipPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        closePopupWindow();
                    }
                });

                tipPopup.showAtLocation(tipTextView, Gravity.BOTTOM, 0, 0);

                openPopupWindow();
                break;
            default:
                break;
        }
    }
}
