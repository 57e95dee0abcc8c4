/*
 * Collects an appointment order: the user picks a country, city and district from server lists, a
 * start and end hour, an address, a remark and a tip, and the screen posts it through
 * HttpService.insertOrder before opening ConfirmAppointmentActivity with the returned order id.
 * Dates live in beginDate and overDate as strings laid out as yyyy年MM月dd日 HH:00, and every date
 * helper slices them at fixed indexes, so each writer must keep that layout. Picking a country
 * also fetches a duration, findHour, which sets the end hour whenever a start is chosen. Area
 * lookups chain down one level per pick and share one popup and one pair of lists.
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
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPopupWindow;
import com.bm.base.interfaces.ShowData;
import com.pelbetec.BaseActivity;
import com.pelbetec.R;
import com.pelbetec.pelbetecApp;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.FindHourBean;
import com.pelbetec.http.bean.InsertOrderBean;
import com.pelbetec.http.bean.SelectAreaBean;
import com.pelbetec.http.postbean.FindHourPostBean;
import com.pelbetec.http.postbean.InsertOrderPostBean;
import com.pelbetec.http.postbean.SelectAreaPostBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.grantland.widget.AutofitTextView;

/**
 * Start and end hours come from separate DateSelectActivity screens started with
 * startActivityForResult. Their answers return through onActivityResult, keyed by startCode or
 * endCode.
 */
public class AppointmentActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Reused for each screen this activity launches, and reassigned before every use.
     */
    private Intent intent;
    private Button provinceButton, cityButton, submitButton, countryButton;
    private TextView beginTextView, overTextView, ruleTextView, tipTextView;
    private AutofitTextView surplusTextView;
    private EditText addressEditText, remarkEditText;
    private View beginView, overView;
    //选择请求
    private int startCode = 1, endCode = 2;
    /**
     * The area ids are filled by initArea according to the level picked. tip holds the chosen
     * percentage as bare digits and stays "0" until another option is picked. userId comes from
     * the launching intent.
     */
    private String userId, orderId, countryId, provinceId, cityId, tip = "0";
    //选择的日期：年、月、日、时
    private int selectYear, selectMouth, selectDay, selectHour;
    //开始、结束时间
    private String beginDate, overDate;
    /*
    选择弹窗
    */
    private ArrayList<String> areaList;
    /**
     * Runs parallel to areaList: the picker's selected index reads the name from one list and the
     * id from the other, so both must have the same length and order.
     */
    private ArrayList<String> areaIdList;
    /**
     * One popup serves all three area levels; each successful response gives it a new picker list
     * and a new listener.
     */
    private OptionsPopupWindow areaPopup;
    /**
     * Names of the picked areas, stored beside their ids when a pick is made.
     */
    private String city;
    private String country;
    private String province;
    /**
     * Tip labels: the first means no tip, and each of the others ends in a percent sign that the
     * selection listener strips.
     */
    private ArrayList<String> tipList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        // This extra is sent in the order as its own argument, separate from the value getUserID()
        // returns.
        userId = getIntent().getStringExtra("act_to_translation_id");
        setTitle(getResources().getString(R.string.appointment));
        // initUI must run first, because initData sets text and listeners on the views that initUI
        // binds.
        initUI();
        initData();
    }

    /**
     * Opens the protocol screen in mode 4. The country id is added only after a country has been
     * picked, and Integer.valueOf throws NumberFormatException if that id is not numeric.
     */
    public void gotoRule(View view) {
        Intent intent = new Intent(this, RegistrationProtocolActivity.class);
        intent.putExtra("personal_protocol", 4);
        if (countryId != null && !countryId.isEmpty())
            intent.putExtra("COUNTRY_ID", Integer.valueOf(countryId));
        startActivity(intent);
    }

    //初始化
    private void initUI() {
        // The shared area popup is built here so that every later initArea call can reuse it.
        areaPopup = new OptionsPopupWindow(this);
        countryButton = (Button) findViewById(R.id.activity_appointment_country_button);
        provinceButton = (Button) findViewById(R.id.activity_appointment_province_button);
        cityButton = (Button) findViewById(R.id.activity_appointment_city_button);
        beginTextView = (TextView) findViewById(R.id.activity_appointment_begin_date_textView);
        tipTextView = (TextView) findViewById(R.id.activity_appointment_tip);
        ruleTextView = (TextView) findViewById(R.id.activity_appointment_rule);
        beginView = findViewById(R.id.activity_appointment_begin_date_relativeLayout);
        overTextView = (TextView) findViewById(R.id.activity_appointment_over_date_textView);
        overView = findViewById(R.id.activity_appointment_over_date_relativeLayout);
        surplusTextView = (AutofitTextView) findViewById(R.id.activity_appointment_surplus_textView);
        addressEditText = (EditText) findViewById(R.id.activity_appointment_address_editText);
        remarkEditText = (EditText) findViewById(R.id.activity_appointment_remark_editText);
        submitButton = (Button) findViewById(R.id.activity_appointment_submit_button);

    }

    /**
     * Duration in whole hours for the picked country. It stays 0 until getFindHour succeeds, so a
     * start picked before then gets an end equal to the start. It is also passed on to the
     * confirmation screen.
     */
    private int findHour = 0;

    /**
     * 查找时长，返回的小时数向上取整
     */
    private void getFindHour(String countryId) {

        // findHour is written only on success. The hour string of the first data entry is parsed
        // and rounded up, so a value of 2.5 becomes 3.
        HttpService.findHour(this, new ShowData<FindHourBean>() {

            @Override
            public void showData(FindHourBean findHourBean) {
                if (findHourBean.isSuccess()) {
                    double hour = Double.parseDouble(findHourBean.getData()
                            .get(0).getHour());

                    findHour = (int) Math.ceil(hour);

                } else {
                    Toast.makeText(AppointmentActivity.this, findHourBean.getMsg(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }, new FindHourPostBean(countryId, getUserID()));
    }

    //初始化
    private void initData() {
        // setBeginDate and setOverDate below each take the current time plus one hour and write
        // beginDate and overDate. substring(5) drops the four-digit year and 年, so the labels show
        // only the month, day and hour.
        tipList = new ArrayList<>();
        tipList.add("无");
        tipList.add("5%");
        tipList.add("10%");
        tipList.add("15%");
        tipList.add("20%");
        //设置当前时间
        beginTextView.setText(setBeginDate().substring(5));
        //设置当前时间
        overTextView.setText(setOverDate().substring(5));
        //设置时间差
        surplusTextView.setText(setDateDifference());
        //响应按钮
        countryButton.setOnClickListener(this);
        provinceButton.setOnClickListener(this);
        cityButton.setOnClickListener(this);
        beginView.setOnClickListener(this);
        overView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        tipTextView.setOnClickListener(this);
    }

    //按键响应
    @Override
    public void onClick(View v) {
        // Each area button resets the labels of the levels below it, so a changed parent never
        // leaves an old child name on screen. The stored child ids are not cleared here.
        switch (v.getId()) {
            //国家
            case R.id.activity_appointment_country_button:
                //初始化地区选择
                initArea("0", countryButton, provinceButton, 0);
                // Parent id "0" requests the top-level list. The labels reset below are the same
                // placeholders that the submit check compares against.
                provinceButton.setText("城市");
                cityButton.setText("区域");
                break;
            //省
            case R.id.activity_appointment_province_button:

                // The province list is requested only after a country name has replaced the
                // please_select text on the country button.
                if (!countryButton.getText().toString().equals(getResources().getString(R.string.please_select))) {
                    //初始化地区选择
                    initArea(countryId, provinceButton, cityButton, 1);
                }
                cityButton.setText("区域");
                break;
            //市
            case R.id.activity_appointment_city_button:
                // The same guard one level down, keyed on the province button and provinceId.
                if (!provinceButton.getText().toString().equals(getResources().getString(R.string.please_select))) {
                    //初始化地区选择
                    initArea(provinceId, cityButton, null, 2);
                }
                break;
            //年月日小时
            case R.id.activity_appointment_begin_date_relativeLayout:
                // The start picker opens at the current hour, not at the previous choice, because
                // clearDateInfo overwrites the select fields first.
                clearDateInfo();
                intent = new Intent(this, DateSelectActivity.class);
                intent.putExtra("act_date_year", selectYear);
                intent.putExtra("act_date_mouth", selectMouth);
                intent.putExtra("act_date_day", selectDay);
                intent.putExtra("act_date_time", selectHour);
                intent.putExtra("act_date_is_start", true);
                startActivityForResult(intent, startCode);
                break;
            //结束年月日小时
            case R.id.activity_appointment_over_date_relativeLayout:
                // The end picker opens at whatever the select fields last received from
                // setBeginDate, clearDateInfo or a returned start.
                intent = new Intent(this, DateSelectActivity.class);
                intent.putExtra("act_date_year", selectYear);
                intent.putExtra("act_date_mouth", selectMouth);
                intent.putExtra("act_date_day", selectDay);
                intent.putExtra("act_date_time", selectHour);
                intent.putExtra("act_date_is_start", false);
                startActivityForResult(intent, endCode);
                break;
            case R.id.activity_appointment_tip:
                // A new tip popup is built on each click, unlike the shared area popup.
                OptionsPopupWindow tipPopup = new OptionsPopupWindow(this);
                tipPopup.setPicker(tipList);
                tipPopup.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        if ("无".equals(tipList.get(options1))) {
                            tip = "0";
                        } else {
                            // Strips the trailing percent sign, so "15%" becomes "15"; the label
                            // "无" is mapped to "0" above instead.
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
                // The window is dimmed after the popup is shown and restored by the dismiss
                // listener.
                tipPopup.showAtLocation(tipTextView, Gravity.BOTTOM, 0, 0);
                openPopupWindow();
                break;
            //下单，跳转
            case R.id.activity_appointment_submit_button:
//判断信息是否完全
                if (!countryButton.getText().equals("国家") &&
                        !provinceButton.getText().equals("城市") && !cityButton.getText().equals("区域") &&
                        !addressEditText.getText().toString().isEmpty()) {//判断信息是否都是数字
                    // The checks run in order. All three area labels must differ from their
                    // placeholders and the address must be non-empty. Then isNumber must return
                    // false for the address, and isTextNotAllSpace must return true. Each failed
                    // check shows its own toast and nothing is sent.
                    if (!isNumber(addressEditText.getText().toString())) {
                        if (isTextNotAllSpace(addressEditText.getText().toString())) {
                            // The order carries the hour difference from setDateDifference and
                            // both dates converted by setTransition, so beginDate and overDate
                            // must both be set and keep the fixed layout.
                            HttpService.insertOrder(this, new ShowData<InsertOrderBean>() {
                                                        @Override
                                                        public void showData(InsertOrderBean insertOrderBean) {
                                                            if (insertOrderBean.isSuccess()) {

                                                                // On success, this activity is registered with
                                                                // pelbetecApp under "AppointmentActivity" before the
                                                                // confirmation screen opens. The order id comes from
                                                                // the first data entry.
                                                                pelbetecApp.addDestroyActivity(AppointmentActivity.this, "AppointmentActivity");
                                                                Log.e("insertOrder", "我在启动");
                                                                orderId = insertOrderBean.getData().get(0).getOrderid();
                                                                intent = new Intent(AppointmentActivity.this, ConfirmAppointmentActivity.class);
                                                                intent.putExtra("act_to_order_number", orderId);
                                                                // findHour is sent as the looked-up duration even
                                                                // when the user has moved the end by hand.
                                                                intent.putExtra("act_to_find_time", findHour);

                                                                startActivity(intent);
                                                            } else {
                                                                Toast.makeText(AppointmentActivity.this, insertOrderBean.getMsg(), Toast.LENGTH_SHORT).show();
                                                            }

                                                        }
                                                    },
                                    new InsertOrderPostBean(setDateDifference(), addressEditText.getText().toString(),
                                            setTransition(overDate), remarkEditText.getText().toString(),
                                            userId, setTransition(beginDate), null, countryId,
                                            provinceId, cityId, tip, "0", getUserID()));


                        } else {
                            Toast.makeText(this, "信息不许全为空格", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "信息不许全为数字", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //弹窗
                    Toast.makeText(this, getResources().getString(R.string.perfect_information), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    //返回信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The month extra is treated as zero-based. Adding 1 here gives the 1-based month that
        // getDateTime expects, and getDateTime subtracts 1 again before handing it to Calendar.
        if (requestCode == startCode && resultCode == RESULT_OK) {
            //获取年月日小时
            selectYear = data.getIntExtra("year", 0);
            selectMouth = data.getIntExtra("month", 0) + 1;
            selectDay = data.getIntExtra("day", 0);
            selectHour = data.getIntExtra("time", 0);
            //日期转换
            String time = getDateTime(selectYear, selectMouth, selectDay, selectHour);
            //更改
            beginDate = time;
            beginTextView.setText(time.substring(5, time.length()));
            //结束时间 = 开始时间 + 查找到的时长
            String oTime = getDateTime(selectYear, selectMouth, selectDay, selectHour
                    + findHour);
            // The end is set to the start plus findHour, so a new start always replaces any end
            // chosen earlier. The duration shown is findHour itself rather than a recomputed
            // difference.
            overDate = oTime;


            // Cutting at index 5 removes the year and 年 and keeps the month, day and hour for
            // display.
            overTextView.setText(oTime.substring(5, oTime.length()));
            //时长与开始时间对应
            surplusTextView.setText("" + (findHour));
        }//第二次返回
        // The picked end goes through dateCompare, so an end at or before the start becomes the
        // start plus one day. With a start of 10:00 and a picked end of 09:00 on the same day, the
        // end moves to 10:00 the next day and the difference shown is 24.
        if (requestCode == endCode && resultCode == RESULT_OK) {
            //获取年月日小时
            int oYear = data.getIntExtra("year", 0);
            int oMouth = data.getIntExtra("month", 0) + 1;
            int oDay = data.getIntExtra("day", 0);
            int oTime = data.getIntExtra("time", 0);
            //日期转换
            String time = dateCompare(beginDate, getDateTime(oYear, oMouth, oDay, oTime));
            overDate = time;
            overTextView.setText(time.substring(5, time.length()));
            //时长与开始、结束时间对应
            surplusTextView.setText(setDateDifference());
        }
    }

    //转换
    private String getDateTime(int getYear, int getMouth, int getDay, int getHour) {
        //还是24小时制度，所以时间必须小于24小时
        if (getHour > 23) {
            // Hours past 23 run into the next days, so a start at hour 20 with findHour 5 gives an
            // end of 01:00 the next day.
            Calendar c = Calendar.getInstance();
            // Calendar is lenient by default, so an hour past 23 carries into the day, month and
            // year fields that are read back below.
            c.set(getYear, getMouth - 1, getDay, getHour, 0);
            getYear = c.get(Calendar.YEAR);
            getMouth = c.get(Calendar.MONTH) + 1;
            getDay = c.get(Calendar.DAY_OF_MONTH);
            getHour = c.get(Calendar.HOUR_OF_DAY);
        }
        //月
        String mouth;
        // Month, day and hour are zero-padded to two digits so that the fixed substring indexes
        // used by the other helpers line up.
        if (getMouth < 10) {
            mouth = "0" + getMouth;
        } else {
            mouth = getMouth + "";
        }
        //日
        String day;
        if (getDay < 10) {
            day = "0" + getDay;
        } else {
            day = getDay + "";
        }
        //小时
        String hour;
        if (getHour < 10) {
            hour = "0" + getHour;
        } else {
            hour = getHour + "";
        }
        // The result is laid out as yyyy年MM月dd日 HH:00, with minutes fixed at 00.
        return getYear + "年" + mouth + "月" + day + "日 " + hour + ":00";
    }

    //当前日期
    private void clearDateInfo() {
        // Resets the select fields to the current hour by formatting now as yyyy-MM-dd HH:mm and
        // reading fixed positions. Unlike setBeginDate, no hour is added.
        Date date = new Date();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String nowDate = String.valueOf(df.format(date));
        selectYear = Integer.parseInt(nowDate.substring(0, 4));
        selectMouth = Integer.parseInt(nowDate.substring(5, 7));
        selectDay = Integer.parseInt(nowDate.substring(8, 10));
        selectHour = Integer.parseInt(nowDate.substring(11, 13));

    }

    private void openPopupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // An alpha of 0.7 dims the whole activity window behind a popup; closePopupWindow sets it
        // back to 1.
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
    }

    /**
     * 关闭弹窗事件
     */
    private void closePopupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    /*
    地区选择
     */
    private void initArea(String id, final Button button, final Button changeButton, final int
            isRemember) {

        // isRemember selects the level: 0 for country, 1 for province and 2 for city. button shows
        // the name picked, and changeButton, when it is not null, is made clickable.
        HttpService.selectarea(this, new ShowData<SelectAreaBean>() {
            @Override
            public void showData(SelectAreaBean selectAreaBean) {

                if (selectAreaBean.isSuccess()) {

                    // Both lists are rebuilt on each response and stored in fields. The chained
                    // request below replaces them only in its own response, after the current pick
                    // has already been read.
                    areaList = new ArrayList<>();
                    areaIdList = new ArrayList<>();
                    for (int i = 0; i < selectAreaBean.getData().size(); i++) {
                        areaList.add(selectAreaBean.getData().get(i).getAreaname());
                        areaIdList.add(selectAreaBean.getData().get(i).getAreaid());
                    }
                    areaPopup.setPicker(areaList);
                    areaPopup.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // The name and the id are read at the same picked index, which relies
                            // on the two lists staying aligned.
                            if (isRemember == 0) {
                                country = areaList.get(options1);
                                countryId = areaIdList.get(options1);
                            } else if (isRemember == 1) {
                                province = areaList.get(options1);
                                provinceId = areaIdList.get(options1);
                            } else {
                                city = areaList.get(options1);
                                cityId = areaIdList.get(options1);
                            }
                            button.setText(areaList.get(options1));
                            //改变可否点击
                            if (changeButton != null) {
                                changeButton.setClickable(true);
                            }
                            // Picking a country chains straight into loading its provinces, resets
                            // the district label and starts the duration lookup. Picking a
                            // province chains into loading its districts. Each chained load is
                            // guarded by comparing the button label with its placeholder.
                            if (isRemember == 0) {
                                //地区逻辑
                                if (!countryButton.getText().toString().equals("国家")) {
                                    initArea(countryId, provinceButton, cityButton, 1);
                                }
                                cityButton.setText("区域");
                                //同时进行查找
                                getFindHour(countryId);
                            } else if (isRemember == 1) {
                                //地区逻辑
                                if (!provinceButton.getText().toString().equals("城市")) {
                                    initArea(provinceId, cityButton, null, 2);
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
                    // The popup is anchored to the button that opened this level.
                    areaPopup.showAtLocation(button, Gravity.BOTTOM, 0, 0);
                    openPopupWindow();
                } else {
                    // On failure the server message is shown and the popup is not opened.
                    Toast.makeText(AppointmentActivity.this, selectAreaBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new SelectAreaPostBean(id));

    }

    /*开始时间
    时间设置
     */
    @SuppressLint("SimpleDateFormat")
    private String setBeginDate() {
        // The current time is formatted to minutes and parsed back, then one hour is added.
        // getDateTime drops the minutes, so at 14:35 the start becomes 15:00. The select fields
        // and beginDate are set as side effects.
        Long today = System.currentTimeMillis();
        Date date = new Date(today);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String nowDate = String.valueOf(df.format(date));
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(df.parse(nowDate));
            c.add(Calendar.HOUR, 1);
            String newDate = df.format(c.getTime());

            nowDate = newDate;
        } catch (ParseException e) {
            // If parsing fails, nowDate keeps the current time without the added hour.
            e.printStackTrace();
        }
        //选择当前时间+1小时
        selectYear = Integer.parseInt(nowDate.substring(0, 4));
        selectMouth = Integer.parseInt(nowDate.substring(5, 7));
        selectDay = Integer.parseInt(nowDate.substring(8, 10));
        selectHour = Integer.parseInt(nowDate.substring(11, 13));
        beginDate = getDateTime(selectYear, selectMouth, selectDay, selectHour);
        return beginDate;
    }

    /*结束时间
    时间设置
     */
    @SuppressLint("SimpleDateFormat")
    private String setOverDate() {
        // Computes the same current-time-plus-one-hour value as setBeginDate. The two strings
        // match unless an hour boundary passes between the calls, and in that case the first
        // difference shown is 0.
        Long today = System.currentTimeMillis();
        Date date = new Date(today);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String nowDate = String.valueOf(df.format(date));
        String overD = "";
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(df.parse(nowDate));
            c.add(Calendar.HOUR, 1);
            String newDate = df.format(c.getTime());
            //选择+1小时时间
            String addYear = newDate.substring(0, 4);
            String addMonth = newDate.substring(5, 7);
            String addDay = newDate.substring(8, 10);
            String addTime = newDate.substring(11, 13);
            overD = getDateTime(Integer.parseInt(addYear), Integer.parseInt(addMonth),
                    Integer.parseInt(addDay), Integer.parseInt(addTime));
            overDate = overD;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return overDate;
    }

    /*时间差
     */
    @SuppressLint("SimpleDateFormat")
    private String setDateDifference() {
        // Rebuilds both stored dates as yyyy-MM-dd HH:00 and divides the gap in milliseconds by
        // 3,600,000. With a start of 20:00 and an end of 01:00 the next day the result is "5". A
        // parse failure returns "0".
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //将开始时间转换
        String beginYear = beginDate.substring(0, 4);
        String beginMonth = beginDate.substring(5, 7);
        String beginDay = beginDate.substring(8, 10);
        // Index 12 skips "日" and the space, which leaves "HH:00".
        String beginTime = beginDate.substring(12, beginDate.length());
        String beginS = beginYear + "-" + beginMonth + "-" + beginDay + " " + beginTime;

        //将结束时间进行转换
        String overYear = overDate.substring(0, 4);
        String overMonth = overDate.substring(5, 7);
        String overDay = overDate.substring(8, 10);
        String overTime = overDate.substring(12, overDate.length());
        String overS = overYear + "-" + overMonth + "-" + overDay + " " + overTime;
        long hour = 0;
        try {
            Date d1 = df.parse(overS);
            Date d2 = df.parse(beginS);
            //时间差
            hour = (d1.getTime() - d2.getTime()) / (60 * 60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(hour);
    }

    /*
   结束时间和开始时间
    */
    @SuppressLint("SimpleDateFormat")
    private String dateCompare(String bDate, String oDate) {
        // Parses both arguments after the same slicing as setDateDifference. Only an end that is
        // not after the start is replaced; otherwise oDate is returned unchanged.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //将开始时间转换
        String beginYear = bDate.substring(0, 4);
        String beginMonth = bDate.substring(5, 7);
        String beginDay = bDate.substring(8, 10);
        String beginTime = bDate.substring(12, bDate.length());
        String beginS = beginYear + "-" + beginMonth + "-" + beginDay + " " + beginTime;

        //将结束时间进行转换
        String overYear = oDate.substring(0, 4);
        String overMonth = oDate.substring(5, 7);
        String overDay = oDate.substring(8, 10);
        String overTime = oDate.substring(12, oDate.length());
        String overS = overYear + "-" + overMonth + "-" + overDay + " " + overTime;
        try {
            Date dt1 = df.parse(overS);
            Date dt2 = df.parse(beginS);
            if (dt1.getTime() <= dt2.getTime()) {
                //结束时间不晚于开始时间，则结束时间 = 开始时间+1天
                Calendar c = Calendar.getInstance();
                c.setTime(df.parse(beginS));
                c.add(Calendar.DATE, 1);
                String newDate = df.format(c.getTime());
                String newDate2 = "";
                String addYear = newDate.substring(0, 4);
                String addMonth = newDate.substring(5, 7);
                String addDay = newDate.substring(8, 10);
                // The rebuilt string copies getDateTime's layout so that it can be sliced like any
                // other stored date.
                String addTime = newDate.substring(11, 13);
                newDate2 = addYear + "年" + addMonth + "月" + addDay + "日 " + addTime + ":00";
                oDate = newDate2;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure makes the method return an empty string.
            oDate = "";
        }
        return oDate;
    }

    //转换时间
    private String setTransition(String date) {
        //转换
        String overYear = date.substring(0, 4);
        // Turns yyyy年MM月dd日 HH:00 into yyyy-MM-dd HH:00:00 for the order request, so a start at
        // 09:00 is sent with a time part of 09:00:00.
        String overMonth = date.substring(5, 7);
        String overDay = date.substring(8, 10);
        String overTime = date.substring(12, date.length());
        return overYear + "-" + overMonth + "-" + overDay + " " + overTime + ":00";
    }

}
