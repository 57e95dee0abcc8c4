/*
 * Runs the appointment booking screen. The user picks a country, province and city through chained
 * area lookups, a start and end hour on a date picker screen, a language, a translator level or
 * specialty, an optional tip and an address, then submits. Each pick is kept in fields: ids go to
 * the server and labels go on the buttons. The submit handler checks those labels against their
 * placeholder texts, then runs three requests in order: search for matching translators, check the
 * user's order state for the span, and insert the order, sometimes after a replace confirmation.
 * Dates are kept as display strings such as yyyy年MM月dd日 HH:00 and are sliced at fixed character
 * positions whenever they are converted.
 */
package com.pelbetec.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPopupWindow;
import com.bm.base.interfaces.ShowData;
import com.pelbetec.BaseActivity;
import com.pelbetec.R;
import com.pelbetec.pelbetecApp;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.FindHourBean;
import com.pelbetec.http.bean.FindTranslaStateBean;
import com.pelbetec.http.bean.FindTranslationListBean;
import com.pelbetec.http.bean.GetLanguaBean;
import com.pelbetec.http.bean.GetSpecialtyBean;
import com.pelbetec.http.bean.InsertMakeBean;
import com.pelbetec.http.bean.SelectAreaBean;
import com.pelbetec.http.postbean.FindHourPostBean;
import com.pelbetec.http.postbean.FindTranslaStatePostBean;
import com.pelbetec.http.postbean.FindTranslationListPostBean;
import com.pelbetec.http.postbean.GetLanguaPostBean;
import com.pelbetec.http.postbean.GetSpecialtyPostBean;
import com.pelbetec.http.postbean.InsertMakePostBean;
import com.pelbetec.http.postbean.SelectAreaPostBean;
import com.pelbetec.view.IOSDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.grantland.widget.AutofitTextView;

/**
 * 预约翻译活动页面
 */
public class MakeAnAppointmentActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private Button countryButton;
    private Button provinceButton;
    private Button selectButton;
    private TextView beginTextView;
    private View beginView;
    private TextView overTextView;
    private View overView;
    private AutofitTextView surplusTextView;
    private View languageView;
    private TextView needPayTextView;
    private RadioButton levelRadio;
    private RadioButton majorRadio;
    private TextView languageTextView;
    private TextView tipTextView;
    private EditText addressEditText;
    private EditText remarkEditText;
    private Button submitButton;
    /**
     * Stored start selection as separate parts. The month is 1-based here because onActivityResult
     * adds one to the picker's value, and these parts are sent back to DateSelectActivity as its
     * initial selection.
     */
    private int selectYear;
    private int selectMouth;
    private int selectDay;
    private int selectHour;
    /**
     * Start and end of the booking as display strings, yyyy年MM月dd日 HH:00, with an extra :00 when
     * set by setBeginDate or setOverDate. Every conversion below slices them at fixed positions,
     * so this layout must not change.
     */
    private String beginDate;
    private String overDate;
    /**
     * True while the level radio is chosen and false for specialty; it decides which picker the
     * select button opens.
     */
    private boolean isLevel;
    /**
     * Request codes that tell onActivityResult whether the date screen returned a start time or an
     * end time.
     */
    private int startCode = 1;
    private int endCode = 2;
    /**
     * Parallel lists: the picker shows the name list, and the chosen index is looked up in the id
     * list at the same position, so both must be filled in the same order.
     */
    private ArrayList<String> areaList;
    private ArrayList<String> areaIdList;
    private ArrayList<String> languageList;
    private ArrayList<String> languageIdList;
    private ArrayList<String> specialtyList;
    private ArrayList<String> specialtyIdList;
    private ArrayList<String> levelList;
    private ArrayList<String> tipList;
    private String country;
    private String countryId;
    private String province;
    private String provinceId;
    private String city;
    private String cityId;
    private String language;
    private String languageId;
    private String specialty;
    private String specialtyId;
    /**
     * Level code sent to the server, "2" or "3", set by the level picker and by the radio group.
     */
    private String level;
    /**
     * Tip percentage as digits without the percent sign, or "0" when no tip is chosen.
     */
    private String tip = "0";
    /**
     * A single area picker reused for countries, provinces and cities; each initArea response
     * replaces its list and its listener.
     */
    private OptionsPopupWindow areaPopup;
    private IOSDialog orderDialog;
    private Intent intent;
    /**
     * Number of translators found by the last search. It is passed to insertMake, which sends
     * nothing when it is below one.
     */
    private int translateNum;
    /**
     * Suggested duration in whole hours for the chosen country. getFindHour fills it
     * asynchronously, and it is added to the start hour when a start time is picked; it stays 0
     * until that response arrives.
     */
    private int findHour = 0;
    private String type = "";
    /**
     * Comma-joined ids of the matching translators, rebuilt on every submit and sent without the
     * trailing comma.
     */
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_an_appointment);
        setTitle(getResources().getString(R.string.appointment));
        // Level mode is the starting state, but the select button stays disabled until a radio
        // choice enables it.
        isLevel = true;
        // initUI must run first, because initData sets texts and listeners on the views that
        // initUI looks up.
        initUI();
        initData();
    }

    /**
     * 去除备注中的换行和回车
     *
     * @param values
     * @return
     */
    private String removeLine(String values) {
        // The pattern removes each carriage return and line feed, so a remark typed over two lines
        // is sent as one line with the parts joined.
        return values.replaceAll("\r|\n", "");
    }

    /**
     * 获取页面的翻译参考时间，单位小时
     *
     * @param countryId
     */
    private void getFindHour(String countryId) {
        HttpService.findHour(this, new ShowData<FindHourBean>() {
            @Override
            public void showData(FindHourBean findHourBean) {
                if (findHourBean.isSuccess()) {
                    // Only the first entry of the response is read.
                    String hour = findHourBean.getData().get(0).getHour();
                    double hours = Double.parseDouble(hour);
                    // The hour text is parsed as a decimal and rounded up, so "2.5" gives 3 hours.
                    findHour = (int) Math.ceil(hours);
                } else {
                    Toast.makeText(MakeAnAppointmentActivity.this, findHourBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new FindHourPostBean(countryId, getUserID()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A start pick sets both ends: the end becomes the start plus findHour on the same day,
        // and findHour is shown as the duration. The picker's month is zero-based, hence the +1.
        if (requestCode == startCode && resultCode == RESULT_OK) {
            selectYear = data.getIntExtra("year", 0);
            selectMouth = data.getIntExtra("month", 0) + 1;
            selectDay = data.getIntExtra("day", 0);
            selectHour = data.getIntExtra("time", 0);
            beginDate = getDateTime(selectYear, selectMouth, selectDay, selectHour);
            // substring(5) drops the year and its marker, leaving MM月dd日 HH:00 for display.
            beginTextView.setText(beginDate.substring(5, beginDate.length()));
            // getDateTime caps the hour at 23, so a start hour of 21 with a findHour of 4 gives an
            // end of 23:00 rather than a time on the next day.
            overDate = getDateTime(selectYear, selectMouth, selectDay, selectHour + findHour);
            overTextView.setText(overDate.substring(5, overDate.length()));
            surplusTextView.setText(findHour + "");
        }
        // An end pick replaces only the end. The duration shown is the end hour minus the stored
        // start hour, so a start of 9 and an end of 14 show 5, and the day is not taken into
        // account.
        if (requestCode == endCode && resultCode == RESULT_OK) {
            int overYear = data.getIntExtra("year", 0);
            int overMonth = data.getIntExtra("month", 0) + 1;
            int overDay = data.getIntExtra("day", 0);
            int overTime = data.getIntExtra("time", 0);
            overDate = getDateTime(overYear, overMonth, overDay, overTime);
            overTextView.setText(overDate.substring(5, overDate.length()));
            surplusTextView.setText((overTime - selectHour) + "");
        }
    }

    /**
     * 提交预约翻译订单
     *
     * @param num
     */
    private void insertMake(int num) {
        // A count of zero means the search found nobody, so nothing is sent.
        if (num < 1) {
            Toast.makeText(this, "对不起，没有找到符合您要求的翻译", Toast.LENGTH_SHORT).show();
        } else {
            // setTransition yields yyyy-MM-dd HH:00:00 followed by one extra :00 group for a
            // picker string, or two for a setBeginDate/setOverDate string. Cutting to 19
            // characters leaves exactly yyyy-MM-dd HH:00:00 in both cases.
            String bt = setTransition(beginDate);
            String et = setTransition(overDate);
            String BT = bt.substring(0, 19);
            final String ET = et.substring(0, 19);
            // The first argument is the whole-hour span from setDateDifference, at least 3. The
            // translator ids lose the trailing comma left by the submit loop, so "7,9," is sent as
            // "7,9".
            HttpService.insertMake(this, new ShowData<InsertMakeBean>() {
                @Override
                public void showData(InsertMakeBean insertMakeBean) {
                    if (insertMakeBean.isSuccess()) {
                        // Success shows the confirmation dialog, which leaves this screen.
                        dialogShow();
                    } else {
                        Toast.makeText(MakeAnAppointmentActivity.this, insertMakeBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }, new InsertMakePostBean(setDateDifference(),
                    BT,
                    ET,
                    provinceId,
                    countryId,
                    level,
                    languageId,
                    specialtyId,
                    addressEditText.getText().toString(),
                    removeLine(remarkEditText.getText().toString()),
                    userId.substring(0, userId.length() - 1),
                    pelbetecApp.getApp().getUserID(),
                    tip,
                    "0",
                    ""));
        }
    }

    /**
     * 提交成功对话框
     */
    private void dialogShow() {
        orderDialog = new IOSDialog(this);
        orderDialog.builder()
                .setMsg("您的预约单已提交，等待翻译接单。您可前往个人中心我的预约单中查看。")
                .setCancelable(true)
                .setRightButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the user's appointment list, then closes this screen both directly
                        // and through the app's destroy registry, using the key registered in
                        // initData.
                        goToNextActivity(MyAppointmentOrderActivity.class);
                        orderDialog.dismiss();
                        finish();
                        pelbetecApp.destroyActivity("MakeAnAppointmentActivity");
                    }
                })
                .show();
    }

    /**
     * 确认替换预约单对话框
     */
    private void dialog() {
        orderDialog = new IOSDialog(this);
        // Shown when the state check returns type "2". Only the left button submits; the right
        // button passes a null listener and just closes the dialog.
        orderDialog.builder()
                .setMsg("确定要替换预约单吗？")
                .setCancelable(true)
                .setLeftButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Submits with the translateNum from the search that led to this state
                        // check.
                        insertMake(translateNum);
                        orderDialog.dismiss();
                    }
                })
                .setRightButton("取消", null)
                .show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_make_an_appointment_country_button:
                // Countries are the top level and are requested with parent id "0". The province
                // label goes back to its placeholder, so the submit check fails until a province
                // is chosen again.
                initArea("0", countryButton, provinceButton, 0);
                provinceButton.setText("城市");
                break;
            case R.id.activity_make_an_appointment_province_button:
                // The placeholder text serves as the "nothing chosen" marker, so provinces load
                // only after a country is picked.
                if (!countryButton.getText().toString().equals("国家")) {
                    initArea(countryId, provinceButton, null, 1);
                }
                break;
            case R.id.activity_make_an_appointment_city_button:
                // Cities need a chosen province, checked the same way through its placeholder
                // text.
                if (!provinceButton.getText().toString().equals("城市")) {
                    initArea(provinceId, null, null, 2);
                }
                break;
            case R.id.activity_make_an_appointment_language_relativeLayout:
                // The language list is fetched on every tap, and no picker opens if the request
                // fails.
                HttpService.getLangua(this, new ShowData<GetLanguaBean>() {
                    @Override
                    public void showData(GetLanguaBean getLanguaBean) {
                        if (getLanguaBean.isSuccess()) {
                            OptionsPopupWindow languagePopup = new OptionsPopupWindow(MakeAnAppointmentActivity.this);
                            languageList = new ArrayList<String>();
                            languageIdList = new ArrayList<String>();
                            // After the loop the language field holds the last name in the list;
                            // only languageId is sent when submitting.
                            for (int i = 0; i < getLanguaBean.getData().size(); i++) {
                                language = getLanguaBean.getData().get(i).getLanguagename();
                                // languageId changes only when a pick is made.
                                languageList.add(language);
                                languageIdList.add(getLanguaBean.getData().get(i).getLanguageid());
                            }
                            languagePopup.setPicker(languageList);
                            languagePopup.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    // The picker index maps to the id at the same position in
                                    // languageIdList.
                                    languageId = languageIdList.get(options1);
                                    languageTextView.setText("\t" + languageList.get(options1));
                                }
                            });
                            languagePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    closePopupWindow();
                                }
                            });
                            // Each popup dims the window when shown and restores it when
                            // dismissed, so these two calls must stay paired.
                            languagePopup.showAtLocation(languageView, Gravity.BOTTOM, 0, 0);
                            openPopupWindow();
                        }
                    }
                }, new GetLanguaPostBean());
                break;
            case R.id.activity_make_an_appointment_begin_date_relativeLayout:
                // clearDateInfo overwrites the stored selection first, so the start picker opens
                // at the current hour rather than the +1 hour shown at first.
                clearDateInfo();
                intent = new Intent(this, DateSelectActivity.class);
                intent.putExtra("act_date_year", selectYear);
                intent.putExtra("act_date_mouth", selectMouth);
                intent.putExtra("act_date_day", selectDay);
                intent.putExtra("act_date_time", selectHour);
                intent.putExtra("act_date_is_start", true);
                startActivityForResult(intent, startCode);
                break;
            case R.id.activity_make_an_appointment_over_date_relativeLayout:
                // The end picker opens at the stored start selection, and the flag tells it that
                // it is choosing an end.
                intent = new Intent(this, DateSelectActivity.class);
                intent.putExtra("act_date_year", selectYear);
                intent.putExtra("act_date_mouth", selectMouth);
                intent.putExtra("act_date_day", selectDay);
                intent.putExtra("act_date_time", selectHour);
                intent.putExtra("act_date_is_start", false);
                startActivityForResult(intent, endCode);
                break;
            case R.id.activity_make_an_appointment_select:
                // Level mode needs no request, because levelList is built locally in initData.
                if (isLevel) {
                    OptionsPopupWindow levelPopup = new OptionsPopupWindow(this);
                    levelPopup.setPicker(levelList);
                    levelPopup.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // The first entry maps to level "2" and the second to "3". The
                            // specialty id is cleared, so a level-based search sends none.
                            level = "" + (options1 + 2);
                            selectButton.setText("\t" + levelList.get(options1));
                            specialtyId = null;
                        }
                    });
                    levelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            closePopupWindow();
                        }
                    });
                    levelPopup.showAtLocation(selectButton, Gravity.BOTTOM, 0, 0);
                    openPopupWindow();
                } else {
                    // Specialty mode fetches the list from the server on each tap, and no picker
                    // opens on failure.
                    HttpService.getspecialty(this, new ShowData<GetSpecialtyBean>() {
                        @Override
                        public void showData(GetSpecialtyBean getSpecialtyBean) {
                            if (getSpecialtyBean.isSuccess()) {
                                OptionsPopupWindow majorPopup = new OptionsPopupWindow(MakeAnAppointmentActivity.this);
                                specialtyList = new ArrayList<String>();
                                specialtyIdList = new ArrayList<String>();
                                for (int i = 0; i < getSpecialtyBean.getData().size(); i++) {
                                    specialty = getSpecialtyBean.getData().get(i).getSpecialtyname();
                                    // specialtyId changes only when the user picks from the list.
                                    specialtyList.add(specialty);
                                    specialtyIdList.add(getSpecialtyBean.getData().get(i).getSpecialtyid());
                                }
                                majorPopup.setPicker(specialtyList);
                                majorPopup.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
                                    @Override
                                    public void onOptionsSelect(int options1, int option2, int options3) {
                                        specialtyId = specialtyIdList.get(options1);
                                        selectButton.setText("\t" + specialtyList.get(options1));
                                    }
                                });
                                majorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        closePopupWindow();
                                    }
                                });
                                majorPopup.showAtLocation(selectButton, Gravity.BOTTOM, 0, 0);
                                openPopupWindow();
                            }
                        }
                    }, new GetSpecialtyPostBean());
                }
                break;
            case R.id.activity_make_an_appointment_tip:
                OptionsPopupWindow tipPopup = new OptionsPopupWindow(this);
                tipPopup.setPicker(tipList);
                tipPopup.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The 无 entry means no tip and maps to "0". Other entries drop their
                        // trailing percent sign, so "15%" becomes "15".
                        if ("无".equals(tipList.get(options1))) {
                            tip = "0";
                        } else {
                            tip = tipList.get(options1).substring(0, tipList.get(options1).length() - 1);
                        }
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
            case R.id.activity_make_an_appointment_text:
                intent = new Intent(this, RegistrationProtocolActivity.class);
                intent.putExtra("personal_protocol", 4);
                // The country id is added as a number only once a country is chosen; otherwise the
                // protocol screen gets only the protocol number 4.
                if (countryId != null && !countryId.isEmpty()) {
                    intent.putExtra("COUNTRY_ID", Integer.valueOf(countryId));
                }
                startActivity(intent);
                break;
            case R.id.activity_make_an_appointment_submit_button:
                // Cleared before each submit so that ids from an earlier search are not carried
                // over.
                userId = "";
                // Each check compares a label with its placeholder, so a field counts as filled
                // only once its label has changed. A duration of "0", which is the initial value
                // or the result of equal start and end hours, also blocks submission.
                if (!countryButton.getText().equals("国家") && !provinceButton.getText().equals("城市")
                        && !"0".equals(surplusTextView.getText().toString()) && !selectButton.getText().equals("翻译类型") &&
                        !languageTextView.getText().equals(getResources().getString(R.string.need_language)) &&
                        !addressEditText.getText().toString().isEmpty()) {
                    // Address rules are checked in order: the address must not be all digits, then
                    // it must not be all spaces.
                    if (isNumber(addressEditText.getText().toString())) {
                        Toast.makeText(this, "地址不许全为数字", Toast.LENGTH_SHORT).show();
                    } else if (!isTextNotAllSpace(addressEditText.getText().toString())) {
                        Toast.makeText(this, "地址不许全为空格", Toast.LENGTH_SHORT).show();
                    } else {
                        // Step one searches for translators matching the province, country, level,
                        // language and specialty; specialtyId is null in level mode.
                        HttpService.findTranslationList(this, new ShowData<FindTranslationListBean>() {
                            @Override
                            public void showData(FindTranslationListBean findTranslationListBean) {
                                if (findTranslationListBean.isSuccess() && findTranslationListBean.getData() != null) {
                                    // With zero matches the toast appears, but the state check
                                    // below still runs, and if it leads to insertMake that call
                                    // stops with the same message.
                                    translateNum = findTranslationListBean.getData().size();
                                    if (translateNum == 0) {
                                        Toast.makeText(MakeAnAppointmentActivity.this, "对不起，没有找到符合您要求的翻译", Toast.LENGTH_SHORT).show();
                                    }
                                    for (int i = 0; i < findTranslationListBean.getData().size(); i++) {
                                        // Builds a comma-terminated id list, so ids 7 and 9 give
                                        // "7,9,".
                                        userId = userId + findTranslationListBean.getData().get(i).getUserid() + ",";
                                    }
                                    // Step two asks the server for the user's order state over the
                                    // chosen span, with the dates in setTransition form and not
                                    // cut.
                                    HttpService.findTranslaState(MakeAnAppointmentActivity.this, new ShowData<FindTranslaStateBean>() {
                                        @Override
                                        public void showData(FindTranslaStateBean findTranslaStateBean) {
                                            if (findTranslaStateBean.isSuccess()) {
                                                // Only the first entry's type is read, and it is
                                                // logged.
                                                type = findTranslaStateBean.getData().get(0).getType();
                                                Log.e("--------->", type);
                                                // Type "3" submits at once, "2" asks whether to
                                                // replace an existing order, and "1" reports that an
                                                // order already exists; any other value does
                                                // nothing.
                                                if (type.equals("3")) {
                                                    insertMake(translateNum);
                                                } else if (type.equals("2")) {
                                                    dialog();
                                                } else if (type.equals("1")) {
                                                    Toast.makeText(MakeAnAppointmentActivity.this, getResources().getString(R.string.have_order), Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                Toast.makeText(MakeAnAppointmentActivity.this, findTranslaStateBean.getMsg(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }, new FindTranslaStatePostBean(setTransition(beginDate), setTransition(overDate), pelbetecApp.getApp().getUserID(), "0"));
                                } else {
                                    Toast.makeText(MakeAnAppointmentActivity.this, findTranslationListBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, new FindTranslationListPostBean(pelbetecApp.getApp()
                                .getUserID(), "", provinceId, countryId, level, languageId, specialtyId));
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.perfect_information), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 初始化页面控件
     */
    private void initUI() {
        // Created once here; initArea reconfigures this same popup on every area response.
        areaPopup = new OptionsPopupWindow(this);
        countryButton = (Button) findViewById(R.id.activity_make_an_appointment_country_button);
        provinceButton = (Button) findViewById(R.id.activity_make_an_appointment_province_button);
        selectButton = (Button) findViewById(R.id.activity_make_an_appointment_select);
        beginTextView = (TextView) findViewById(R.id.activity_make_an_appointment_begin_date_textView);
        beginView = findViewById(R.id.activity_make_an_appointment_begin_date_relativeLayout);
        overTextView = (TextView) findViewById(R.id.activity_make_an_appointment_over_date_textView);
        overView = findViewById(R.id.activity_make_an_appointment_over_date_relativeLayout);
        surplusTextView = (AutofitTextView) findViewById(R.id.activity_make_an_appointment_surplus_textView);
        languageView = findViewById(R.id.activity_make_an_appointment_language_relativeLayout);
        languageTextView = (TextView) findViewById(R.id.activity_make_an_appointment_select_language_textView);
        needPayTextView = (TextView) findViewById(R.id.activity_make_an_appointment_text);
        tipTextView = (TextView) findViewById(R.id.activity_make_an_appointment_tip);
        addressEditText = (EditText) findViewById(R.id.activity_make_an_appointment_address_editText);
        remarkEditText = (EditText) findViewById(R.id.activity_make_an_appointment_remark_editText);
        submitButton = (Button) findViewById(R.id.activity_make_an_appointment_submit_button);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.activity_make_an_appointment_radio_group);
        // Radio changes are handled by this activity in onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);
        levelRadio = (RadioButton) findViewById(R.id.activity_make_an_appointment_level);
        majorRadio = (RadioButton) findViewById(R.id.activity_make_an_appointment_major);
    }

    /**
     * 初始化数据和控件监听
     */
    private void initData() {
        //初始化剩余时间
        surplusTextView.setText("0");
        //取得系统当前时间+1小时
        beginTextView.setText(setBeginDate().substring(5, setBeginDate().length() - 3));
        //在系统时间的基础上+1小时
        overTextView.setText(setOverDate().substring(5, setOverDate().length() - 3));
        // The order matters: the level pickers turn an index into a level code by adding 2.
        levelList = new ArrayList<String>();
        levelList.add(getResources().getString(R.string.primary_translate));
        levelList.add(getResources().getString(R.string.advanced_translate));
        // The tip handler parses these labels back, so each entry must be 无 or digits followed by
        // a percent sign.
        tipList = new ArrayList<String>();
        tipList.add("无");
        tipList.add("5%");
        tipList.add("10%");
        tipList.add("15%");
        tipList.add("20%");
        countryButton.setOnClickListener(this);
        provinceButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        beginView.setOnClickListener(this);
        overView.setOnClickListener(this);
        languageView.setOnClickListener(this);
        needPayTextView.setOnClickListener(this);
        tipTextView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Setting a click listener makes a view clickable, so the select button is disabled only
        // after setOnClickListener. onCheckedChanged enables it again once a radio choice is made.
        selectButton.setClickable(false);
        // Registers this screen under the key that dialogShow later passes to
        // pelbetecApp.destroyActivity, so the two strings must match.
        pelbetecApp.addDestroyActivity(this, "MakeAnAppointmentActivity");
    }

    /**
     * 获取日期，用于选择开始和结束时间
     *
     * @param getYear
     * @param getMouth
     * @param getDay
     * @param getHour
     * @return
     */
    private String getDateTime(int getYear, int getMouth, int getDay, int getHour) {
        // Hours of 23 or more are capped at 23 so the string stays on the same day; the date parts
        // are not changed.
        if (getHour >= 23) {
            getHour = 23;
        }
        String mouth;
        // Each part is padded to two digits, so month 3, day 7 and hour 9 give 03月07日 09:00,
        // keeping the fixed positions that other methods slice.
        if (getMouth < 10) {
            mouth = "0" + getMouth;
        } else {
            mouth = "" + getMouth;
        }
        String day;
        if (getDay < 10) {
            day = "0" + getDay;
        } else {
            day = "" + getDay;
        }
        String hour;
        if (getHour < 10) {
            hour = "0" + getHour;
        } else {
            hour = "" + getHour;
        }
        // Minutes are written as 00, so every time produced here is a whole hour.
        return getYear + "年" + mouth + "月" + day + "日 " + hour + ":00";
    }

    /**
     * 设置popupWindow出现的阴影效果
     */
    private void openPopupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the whole activity window behind a popup.
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
    }

    /**
     * 关闭popupWindow阴影效果
     */
    private void closePopupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Restores full opacity; every popup's dismiss listener calls this.
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
    }

    /**
     * 初始化城市数据
     */
    private void initArea(String id, final Button button, final Button changeButton, final int isRemember) {
        // isRemember selects the level: 0 for country, 1 for province, 2 for city. id is the
        // parent area, "0" for countries. button receives the chosen name, and changeButton, when
        // given, is made clickable after a pick.
        HttpService.selectarea(this, new ShowData<SelectAreaBean>() {
            @Override
            public void showData(SelectAreaBean selectAreaBean) {
                if (selectAreaBean.isSuccess()) {
                    areaList = new ArrayList<String>();
                    areaIdList = new ArrayList<String>();
                    for (int i = 0; i < selectAreaBean.getData().size(); i++) {
                        areaList.add(selectAreaBean.getData().get(i).getAreaname());
                        areaIdList.add(selectAreaBean.getData().get(i).getAreaid());
                    }
                    // An empty result gets one blank entry so the picker has something to show;
                    // picking it stores an empty id.
                    if (selectAreaBean.getData().size() == 0) {
                        areaList.add("");
                        areaIdList.add("");
                    }
                    areaPopup.setPicker(areaList);
                    areaPopup.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // The choice is stored in the fields for the level being loaded.
                            if (isRemember == 0) {
                                country = areaList.get(options1);
                                countryId = areaIdList.get(options1);
                                // Two country ids preset the language: "2" sets language id "1"
                                // and "33" sets "8", each with a matching label. Other countries
                                // keep the current language.
                                if ("2".equals(countryId)) {
                                    languageTextView.setText("\t英语");
                                    languageId = "1";
                                } else if ("33".equals(countryId)) {
                                    languageTextView.setText("\t日语");
                                    languageId = "8";
                                }
                            } else if (isRemember == 1) {
                                province = areaList.get(options1);
                                provinceId = areaIdList.get(options1);
                            } else {
                                city = areaList.get(options1);
                                cityId = areaIdList.get(options1);
                            }
                            button.setText(areaList.get(options1));
                            if (changeButton != null) {
                                changeButton.setClickable(true);
                            }
                            // A country pick leads straight into the province list, which opens on
                            // provinceButton, and requests the suggested duration for that
                            // country. A province pick leads into the city list.
                            if (isRemember == 0) {
                                if (!countryButton.getText().toString().equals("国家")) {
                                    initArea(countryId, provinceButton, null, 1);
                                }
                                // findHour changes only when this response returns, so a start
                                // time picked earlier gets an end equal to its start.
                                getFindHour(countryId);
                            } else if (isRemember == 1) {
                                if (!provinceButton.getText().toString().equals("城市")) {
                                    initArea(provinceId, null, null, 2);
                                }
                            }
                        }
                    });
                    areaPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            closePopupWindow();
                        }
                    });
                    // City-level calls pass a null button, so their list and listener are loaded
                    // into the shared popup without showing it.
                    if (button != null) {
                        areaPopup.showAtLocation(button, Gravity.BOTTOM, 0, 0);
                        openPopupWindow();
                    }
                } else {
                    Toast.makeText(MakeAnAppointmentActivity.this, selectAreaBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new SelectAreaPostBean(id));
    }

    /**
     * 获取系统当前时间加一小时的时间
     *
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    private String setBeginDate() {
        // The current time is formatted to minutes, parsed back and moved forward one hour with
        // Calendar, so 23:xx rolls over to 00 on the next day.
        Long today = System.currentTimeMillis();
        Date date = new Date(today);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String nowDate = String.valueOf(df.format(date));
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(df.parse(nowDate));
            c.add(Calendar.HOUR, 1);
            nowDate = df.format(c.getTime());
        } catch (ParseException e) {
            // If parsing fails, nowDate keeps the current time without the added hour.
            e.printStackTrace();
        }
        // The fields are read by position from yyyy-MM-dd HH:mm, which also updates the stored
        // start selection.
        selectYear = Integer.parseInt(nowDate.substring(0, 4));
        selectMouth = Integer.parseInt(nowDate.substring(5, 7));
        selectDay = Integer.parseInt(nowDate.substring(8, 10));
        selectHour = Integer.parseInt(nowDate.substring(11, 13));
        // The extra :00 makes this string three characters longer than a picker result. initData
        // trims it for display, and the 19-character cut in insertMake absorbs it.
        beginDate = getDateTime(selectYear, selectMouth, selectDay, selectHour) + ":00";
        return beginDate;
    }

    /**
     * 将选择的日期重置为当前时间
     */
    private void clearDateInfo() {
        // Uses the same field extraction as setBeginDate, but from the current hour with nothing
        // added.
        Date date = new Date();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String nowDate = String.valueOf(df.format(date));
        selectYear = Integer.parseInt(nowDate.substring(0, 4));
        selectMouth = Integer.parseInt(nowDate.substring(5, 7));
        selectDay = Integer.parseInt(nowDate.substring(8, 10));
        selectHour = Integer.parseInt(nowDate.substring(11, 13));
    }

    /**
     * 获取系统当前+1小时 并且设置结束时间
     *
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    private String setOverDate() {
        // Computes the same now-plus-one-hour value as setBeginDate, so start and end first show
        // the same time and the duration starts at 0.
        Long today = System.currentTimeMillis();
        Date date = new Date(today);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String nowDate = String.valueOf(df.format(date));
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(df.parse(nowDate));
            c.add(Calendar.HOUR, 1);
            nowDate = df.format(c.getTime());

            String addYear = nowDate.substring(0, 4);
            String addMonth = nowDate.substring(5, 7);
            String addDay = nowDate.substring(8, 10);
            String addTime = nowDate.substring(11, 13);
            overDate = getDateTime(Integer.parseInt(addYear), Integer.parseInt(addMonth), Integer.parseInt(addDay), Integer.parseInt(addTime)) + ":00";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing failed, overDate keeps whatever it held before.
        return overDate;
    }

    /**
     * 传给服务器的翻译时间差
     *
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    private String setDateDifference() {
        // Returns the span between beginDate and overDate in whole hours, never less than 3.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        String beginYear = beginDate.substring(0, 4);
        String beginMonth = beginDate.substring(5, 7);
        String beginDay = beginDate.substring(8, 10);
        // The time part from position 12 on is HH:00 or HH:00:00. DateFormat.parse reads from the
        // start of the text and ignores anything after the match, so both lengths parse with the
        // HH:mm pattern.
        String beginTime = beginDate.substring(12, beginDate.length());
        String nowDate = beginYear + "-" + beginMonth + "-" + beginDay + " " + beginTime;

        String overYear = overDate.substring(0, 4);
        String overMonth = overDate.substring(5, 7);
        String overDay = overDate.substring(8, 10);
        String overTime = overDate.substring(12, overDate.length());
        String lateDate = overYear + "-" + overMonth + "-" + overDay + " " + overTime;

        long hour = 0l;
        try {
            Date d1 = df.parse(lateDate);
            Date d2 = df.parse(nowDate);
            long diff = d1.getTime() - d2.getTime();
            // Integer division drops partial hours: 09:00 to 14:00 gives 5, while 09:00 to 10:00
            // gives 1, which is raised to 3.
            hour = diff / (1000 * 60 * 60);
            if (hour < 3) {
                hour = 3;
            }
        } catch (ParseException e) {
            // If either date fails to parse, the method returns "0".
            e.printStackTrace();
        }
        return String.valueOf(hour);
    }

    /**
     * 结束时间不晚于开始时间时，将结束时间改为开始时间后一小时
     *
     * @param beginDate
     * @param overDate
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    private String dateCompare(String beginDate, String overDate) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String beginYear = beginDate.substring(0, 4);
        String beginMonth = beginDate.substring(5, 7);
        String beginDay = beginDate.substring(8, 10);
        String beginTime = beginDate.substring(12, beginDate.length());
        String nowDate = beginYear + "-" + beginMonth + "-" + beginDay + " " + beginTime;
        String overYear = overDate.substring(0, 4);
        String overMonth = overDate.substring(5, 7);
        String overDay = overDate.substring(8, 10);
        String overTime = overDate.substring(12, overDate.length());
        String lateDate = overYear + "-" + overMonth + "-" + overDay + " " + overTime;
        try {
            Date dt1 = df.parse(lateDate);
            Date dt2 = df.parse(nowDate);
            if (dt1.getTime() <= dt2.getTime()) {
                Calendar c = Calendar.getInstance();
                c.setTime(df.parse(nowDate));
                c.add(Calendar.HOUR, 1);
                nowDate = df.format(c.getTime());

                String addYear = nowDate.substring(0, 4);
                String addMonth = nowDate.substring(5, 7);
                String addDay = nowDate.substring(8, 10);
                String addTime = nowDate.substring(11, 13);
                overDate = addYear + "年" + addMonth + "月" + addDay + "日 " + addTime + ":00";
            }
            return overDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 设置时间转字符串
     *
     * @param date
     * @return
     */
    private String setTransitions(String date) {
        String addYear = date.substring(0, 4);
        String addMonth = date.substring(5, 7);
        String addDay = date.substring(8, 10);
        String addTime = date.substring(12, date.length());
        return addYear + "-" + addMonth + "-" + addDay + " " + addTime;
    }

    private String setTransition(String date) {
        // Rebuilds the display string by fixed positions into a dash-separated date, appending
        // :00:00 after the original HH:00, so 09:00 becomes 09:00:00:00.
        String addYear = date.substring(0, 4);
        String addMonth = date.substring(5, 7);
        String addDay = date.substring(8, 10);
        String addTime = date.substring(12, date.length());
        return addYear + "-" + addMonth + "-" + addDay + " " + addTime + ":00:00";
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // Choosing level mode enables the select button, sets the level to "2" and resets the
            // label, which keeps the submit check failing until the picker opened below is used.
            case R.id.activity_make_an_appointment_level:
                selectButton.setClickable(true);
                isLevel = true;
                level = "2";
                selectButton.setText("翻译类型");
                OptionsPopupWindow levelPopup = new OptionsPopupWindow(this);
                levelPopup.setPicker(levelList);
                levelPopup.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        level = "" + (options1 + 2);
                        selectButton.setText("\t" + levelList.get(options1));
                        specialtyId = null;
                    }
                });
                levelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        closePopupWindow();
                    }
                });
                levelPopup.showAtLocation(selectButton, Gravity.BOTTOM, 0, 0);
                openPopupWindow();
                break;
            // Specialty mode sets level "3", resets the label and loads the specialty list from
            // the server, opening its picker on success.
            case R.id.activity_make_an_appointment_major:
                selectButton.setClickable(true);
                isLevel = false;
                level = "3";
                selectButton.setText("翻译类型");
                HttpService.getspecialty(MakeAnAppointmentActivity.this, new ShowData<GetSpecialtyBean>() {
                    @Override
                    public void showData(GetSpecialtyBean getSpecialtyBean) {
                        if (getSpecialtyBean.isSuccess()) {
                            OptionsPopupWindow majorPopup = new OptionsPopupWindow(MakeAnAppointmentActivity.this);
                            specialtyList = new ArrayList<String>();
                            specialtyIdList = new ArrayList<String>();
                            for (int i = 0; i < getSpecialtyBean.getData().size(); i++) {
                                specialty = getSpecialtyBean.getData().get(i).getSpecialtyname();
                                specialtyList.add(specialty);
                                specialtyIdList.add(getSpecialtyBean.getData().get(i).getSpecialtyid());
                            }
                            majorPopup.setPicker(specialtyList);
                            majorPopup.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3) {
                                    specialtyId = specialtyIdList.get(options1);
                                    selectButton.setText("\t" + specialtyList.get(options1));
                                }
                            });
                            majorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    closePopupWindow();
                                }
                            });
                            majorPopup.showAtLocation(selectButton, Gravity.BOTTOM, 0, 0);
                            openPopupWindow();
                        }
                    }
                }, new GetSpecialtyPostBean());
                break;
        }
    }


}
