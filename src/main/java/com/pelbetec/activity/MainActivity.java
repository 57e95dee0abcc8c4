/*
 * Runs the home screen of a booking app. The user picks a service level, a place, a start time, a
 * duration and a language pair; confirming posts these to a fare endpoint and opens
 * Affirm_orderActivity with the fare and every chosen value. Setup fires several independent HTTP
 * requests that fill the radio buttons, language pickers, banner, drawer header and badge counts,
 * and each callback writes into the activity's fields. Address and time come back from
 * AddressActivity and TimeActivity through onActivityResult, location comes through
 * onResultListener, and duration comes from a local two-column picker, so affirm() checks whatever
 * the latest callback or result wrote. The class also connects to the Rong IM chat service, keeps
 * the chat and notice badges current, and needs back pressed twice before it finishes.
 */
package com.pelbetec.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.android.pc.ioc.event.EventBus;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.pelbetec.R;
import com.pelbetec.activity.translate.Audit_defeatedActivity;
import com.pelbetec.activity.translate.Audit_inActivity;
import com.pelbetec.activity.translate.Material_OneActivity;
import com.pelbetec.activity.translate.Translate_MainActivity;
import com.pelbetec.app.App;
import com.pelbetec.beans.HomeImageBean;
import com.pelbetec.beans.LanguageBean;
import com.pelbetec.beans.MoneyBean;
import com.pelbetec.beans.Token;
import com.pelbetec.beans.TypeBean;
import com.pelbetec.beans.UnreadcountBean;
import com.pelbetec.beans.UpdateBean;
import com.pelbetec.beans.UserInfoBean;
import com.pelbetec.beans.checkTrainBean;
import com.pelbetec.entity.PushEntity;
import com.pelbetec.http.ServerSetting;
import com.pelbetec.fragment.LocationUtils;
import com.pelbetec.service.MyLocationListener;
import com.pelbetec.service.OnResultListener;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.ActivityUtils;
import com.pelbetec.utils.CheckUtils;
import com.pelbetec.utils.CommonCallback;
import com.pelbetec.utils.DefaultCallback;
import com.pelbetec.utils.DownloadUtils;
import com.pelbetec.utils.FastBlurUtil;
import com.pelbetec.utils.FileUtils;
import com.pelbetec.utils.MyOkHttp;
import com.pelbetec.utils.home_banner_animation;
import com.pelbetec.views.BadgeActionProvider;
import com.pelbetec.views.InformProvider;
import com.pelbetec.views.ToolBar;
import com.jaeger.library.StatusBarUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.callback.FileCallBack;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Nearly all state is held in plain fields that are written by network callbacks, picker listeners
 * and screen results, then read together when the order is confirmed.
 */
public class MainActivity extends BaseActivity {


    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.end_time)
    TextView end_time;
    @BindView(R.id.city_text)
    TextView city_text;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.toolbar)
    ToolBar toolbar;

    @BindView(R.id.affirm)//确认订单
    Button affirm;

    @BindView(R.id.home_banner)
    Banner home_banner;
    @BindView(R.id.main_lin)
    LinearLayout main_lin;

    /**
     * These drawer header views are not bound by ButterKnife; setupMenu looks them up in the
     * NavigationView header, so they stay null until it runs.
     */
    private ImageView user_photo, backgroud_photo;
    private RelativeLayout head_user;
    private TextView name;

    @BindView(R.id.vNavigation)
    NavigationView vNavigation;

    @BindView(R.id.coutry)
    LinearLayout coutry;

    @BindView(R.id.time)
    LinearLayout time;

    /**
     * howtimeOptions is built synchronously during setup. The two language pickers stay null until
     * the language request succeeds, which is why their click handlers check for null first.
     */
    OptionsPickerView howtimeOptions, locallanguageop, mylanguageop;
    @OnClick(R.id.how_time)
    void how_time() {
        howtimeOptions.show();
    }

    @BindView(R.id.my_language)
    TextView my_language;
    @OnClick(R.id.my_language)
    void my_language() {
        // When the picker is missing, this click only starts a new language request and shows
        // nothing; a later click shows the picker once the request has answered.
        if (mylanguageop != null) {
            mylanguageop.show();
        } else {
            languageOption();
        }
    }

    @BindView(R.id.local_language)
    TextView local_language;
    @OnClick(R.id.local_language)
    void local_language() {
        if (locallanguageop != null) {
            locallanguageop.show();
        } else {
            languageOption();
        }
    }

    @BindView(R.id.language)
    LinearLayout language;

    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.radiobtn_one)
    RadioButton radiobtn_one;
    @BindView(R.id.radiobtn_two)
    RadioButton radiobtn_two;
    @BindView(R.id.radiobtn_three)
    RadioButton radiobtn_three;

    @OnClick(R.id.affirm)
    void affirm() {
        // The checks run in this order and stop at the first failure, so only one message shows
        // per tap: address chosen (position still -1 means none), start time present, start time
        // accepted by CheckUtils.compareTime, duration present, meeting address present.
        if (coutry_position == -1) {
            showToast(getResources().getString(R.string.select_address));
        } else if (TextUtils.isEmpty(start_time.getText().toString())) {
            showToast(getResources().getString(R.string.select_start_time));
        } else if (CheckUtils.compareTime(start_time.getText().toString())) {
            showToast(getResources().getString(R.string.starttime_nobig_endtime));
        } else if (TextUtils.isEmpty(end_time.getText().toString())) {
            showToast(getResources().getString(R.string.select_end_time));
        } else if (TextUtils.isEmpty(addreres_values)) {
            showToast(getResources().getString(R.string.select_meet_address));
        } else {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // server_position is the type id that the types request reads from the server; it
            // stays 1 if that request fails or does not return exactly three types.
            params.put("type", "" + server_position);

            // howtimes is the index into the second picker column, so the count shown is index +
            // 1. In hours mode, index 6 gives 7 hours. In days mode every day counts as 8 hours,
            // so index 2 (3 days) gives 3 × 8 = 24.
            if (howtype == 0) {
                params.put("hour", "" + (howtimes + 1));
            } else if (howtype == 1) {
                params.put("hour", "" + (howtimes + 1) * 8);
            }

            params.put("countryid", "" + coutry_position);

            params.put("eng", CheckUtils.isZh(MainActivity.this));

            // Only the first element of the response list is read, for both the fare and its
            // detail.
            MyOkHttp.postMap("http://www.appserver.example/gate/app/order/getfare", 7, "usertype", params, new DefaultCallback<MoneyBean>() {
                @Override
                public void onSuccess(List<MoneyBean> responseList, int id) {
                    money = "" + responseList.get(0).getTotalfare();

                    if (!TextUtils.isEmpty(money)) {
                        // Every selection made on this screen travels as a string extra.
                        // "istimely" is fixed at "0" here, and "location" is "longitude,latitude",
                        // which stays "0.0,0.0" if no location fix has arrived yet.
                        Intent it = new Intent(MainActivity.this, Affirm_orderActivity.class);

                        it.putExtra("money", money);
                        it.putExtra("detail", responseList.get(0).getDetail());
                        it.putExtra("countryid", "" + coutry_position);
                        it.putExtra("provinceid", "" + city_position);
                        it.putExtra("istimely", "0");
                        it.putExtra("location", Longitude + "," + Latitude);
                        it.putExtra("level", "" + server_position);
                        it.putExtra("needLanguageid", "" + local_language_position);
                        it.putExtra("motherLanguageid", "" + my_language_position);
                        it.putExtra("address", addreres_values);
                        it.putExtra("begintime", start_time.getText().toString());
                        it.putExtra("coutry", coutry_values + " - " + city_values);
                        it.putExtra("server_values", server_values);

                        // The same hour formula used for the fare request is repeated, so the next
                        // screen receives the value the fare was computed from.
                        if (howtype == 0) {
                            it.putExtra("hour", "" + (howtimes + 1));
                        } else if (howtype == 1) {
                            it.putExtra("hour", "" + (howtimes + 1) * 8);
                        }

                        // The language label reads as mother language, then " - ", then the needed
                        // language, taken from the two TextViews as they are now displayed.
                        it.putExtra("language", my_language.getText().toString() + " - " + local_language.getText().toString());

                        startActivity(it);
                        overridePendingTransition(R.anim.home_in, R.anim.none);
                    } else {
                        showToast(getResources().getString(R.string.network_no));
                    }
                }

                @Override
                public void onError(int id) {
                    Log.e("网络请求", "计算金额失败");
                    showToast(getResources().getString(R.string.network_no));
                }
            });
        }
    }

    /**
     * onActivityResult compares SKIP_ADDRESS and SKIP_INDUSTRY with the result code, not the
     * request code; the other two constants are not read in this class.
     */
    private static final int SKIP_INDUSTRY = 1;
    private static final int SKIP_ADDRESS = 2;
    private static final int SKIP_LANGUAGE = 3;
    private static final int SKIP_WITHLANGUAGE = 4;

    /**
     * Each menu provider receives one of these tags when its click listener is attached, and the
     * matching listener acts only when the tag comes back.
     */
    private static final int DELETE_WHAT = 1;
    private static final int INFORM_WHAT = 2;
    /**
     * This request code is passed to requestPermissions and matched again in
     * onRequestPermissionsResult.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;

    /**
     * isExit is static, so the pending double-back state belongs to the class rather than to one
     * instance; a timer clears it again.
     */
    private static Boolean isExit = false;
    /**
     * howtime and howtimes start as the duration picker's initial selection, which is column 0 and
     * entry index 6, the label "7". Later, the picker listener overwrites howtimes with the chosen
     * index.
     */
    private int howtime = 0, howtimes = 6;
    /**
     * 0 means hours and 1 means days; the picker's first column sets it, and both hour formulas
     * branch on it.
     */
    private int howtype = 0;

    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * One selection index is shared by both language pickers; it is read only when a picker is
     * built.
     */
    private int languege_type_two = 0;

    private int server_position = 1;

    private String server_values = "";


    private String start_hour = "";
    private String start_day = "";
    /**
     * -1 marks "not yet set"; setordervalues fills these from the current clock before the time
     * screen can be opened.
     */
    private int start_hour_position = -1, start_minute_position = -1;

    private String coutry_values = "", addreres_values = "", city_values = "";
    /**
     * coutry_position and city_position come from AddressActivity's result; -1 for the country is
     * what affirm() treats as no address.
     */
    private int coutry_position = -1, city_position = -1;

    private String money = "";

    /**
     * These are language ids sent with the order. Picking a language in either picker sets the
     * other side to id 2.
     */
    private int my_language_position = 2, local_language_position = 1;

    private LocationClient mLocationClient = null;
    private BDLocationListener myListener = null;
    /**
     * Both are 0 until the first location fix reaches onResultListener.
     */
    private double Longitude = 0d, Latitude = 0d;

    /**
     * These are parallel lists filled in the same loop, so one index names the same banner item in
     * url, title and image.
     */
    List<String> url = new ArrayList<>();
    List<String> title = new ArrayList<>();
    List<String> image = new ArrayList<>();
    List<Drawable> images = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    /**
     * The client is stopped after the first result, so every fix arrives once. Because isStarted
     * is then false, a later startlocation call starts the client again rather than calling
     * requestLocation.
     */
    private OnResultListener onResultListener = new OnResultListener() {
        @Override
        public void OnResult(double lat, double lon, String city) {
            mLocationClient.stop();
            Log.i("loc", "定位停止");
            Latitude = lat;
            Longitude = lon;
            city_text.setText(city);
            Log.e("lat", Longitude + "," + Latitude);
        }

    };

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        // All tracked activities are finished before this one is added, so this screen is not
        // among those closed.
        ActivityCollector.finishAll();

        ActivityCollector.addActivity(this);

        App.app.setData("usertype", "0");

        // The registration lets EventBus deliver PushEntity events to onEventMainThread.
        EventBus.getDefault().register(this);

        Log.e("push", JPushInterface.getRegistrationID(getApplicationContext()));

        ShareSDK.initSDK(this);

        // The drawer is set up before the menu: drawer() installs the toolbar as the action bar
        // and sizes the NavigationView, and setupMenu() then reads that view's header.
        drawer();

        setupMenu();

        type();

        setordervalues();

        rongyun();

        registerMessageReceiver();

        // The duration picker is built from local resources, without a network call, so the
        // duration click works as soon as setup ends.
        howtimeOption();

        languageOption();

        getInCount();

        // loc() creates mLocationClient, and it must run before requestLocation, because
        // startlocation dereferences that client.
        loc();

        requestLocation();

        // banner图片刷新请求
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("eng", CheckUtils.isZh(MainActivity.this));

        MyOkHttp.postMap("http://www.appserver.example/gate/app/article/appPush", 7, "usertype", params, new DefaultCallback<HomeImageBean>() {
            @Override
            public void onSuccess(List<HomeImageBean> responseList, int id) {

                // Each server item appends one entry to each of the three parallel lists; image
                // paths get the server base from ServerSetting.url as a prefix.
                for (HomeImageBean homeImage : responseList) {
                    url.add(homeImage.getUrl());
                    title.add(homeImage.getTitle());
                    image.add(ServerSetting.url("http://203.0.113.10:8081/") + homeImage.getImage_url());
                }

                home_banner.setImages(image)
                        .setBannerTitles(title)
                        .setBannerStyle(5)
                        .setDelayTime(3000)
                        .setImageLoader(new GlideImageLoader())
                        .start();

                home_banner.setBannerAnimation(home_banner_animation.class);
                home_banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The clicked position indexes url and title, which were filled in the
                        // same loop as the images, so they line up.
                        Intent it = new Intent(MainActivity.this, Home_Head_detailActivity.class);
                        it.putExtra("url", url.get(position));
                        it.putExtra("title", title.get(position));
                        startActivity(it);
                    }
                });
                home_banner.start();

            }

            @Override
            public void onError(int id) {
                Log.e("网络请求", "获取首页轮播图失败");
                // On failure the banner still starts with whatever the lists hold, which is empty
                // on this first load, and no click listener is installed.
                home_banner.setImages(image)
                        .setBannerTitles(title)
                        .setBannerStyle(5)
                        .setDelayTime(3000)
                        .setImageLoader(new GlideImageLoader())
                        .start();

                home_banner.setBannerAnimation(home_banner_animation.class);
                home_banner.start();
            }
        });

        // Every incoming chat message then refreshes the chat badge through
        // MyReceiveMessageListener.
        RongIM.setOnReceiveMessageListener(new MainActivity.MyReceiveMessageListener());
    }

    //banner图片加载器
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is one element of the image list. The application context is used so that the
            // load is not tied to this activity.
            Glide.with(context.getApplicationContext()).load(path).into(imageView);
        }
    }

    @OnClick(R.id.coutry)
    void coutry() {

        // The current selection is passed in so AddressActivity can show it. The result comes back
        // through onActivityResult with result code SKIP_ADDRESS.
        Intent it = new Intent(MainActivity.this, AddressActivity.class);
        it.putExtra("coutry_values", coutry_values);
        it.putExtra("city_values", city_values);
        it.putExtra("coutry_position", coutry_position);
        it.putExtra("city_position", city_position);
        it.putExtra("addreress", addreres_values);
        startActivityForResult(it, 1);

        overridePendingTransition(R.anim.home_in, R.anim.none);
    }

    @OnClick(R.id.time)
    void time() {

        // The current start day, hour and position indexes are sent so TimeActivity opens on them.
        // The result comes back with result code SKIP_INDUSTRY.
        Intent it = new Intent(MainActivity.this, TimeActivity.class);
        it.putExtra("start_day", start_day);
        it.putExtra("start_hour", start_hour);
        it.putExtra("start_hour_position", start_hour_position);
        it.putExtra("start_minute_position", start_minute_position);
        startActivityForResult(it, 2);
        overridePendingTransition(R.anim.home_in, R.anim.none);
    }

    private void getInCount() {
        // 获取未读系统消息
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", App.app.getData("userid"));

        MyOkHttp.postMap("http://www.appserver.example/gate/app/inform/getUnreadCount", 2, "getlanguage", params, new DefaultCallback<UnreadcountBean>() {
            @Override
            public void onSuccess(List<UnreadcountBean> responseList, int id) {
                // The notice badge is set only when the count is not zero, so a zero answer leaves
                // any badge already shown unchanged.
                if (0 != responseList.get(0).getUsercount()) {
                    InformProvider.setBadge(responseList.get(0).getUsercount());
                }
            }

            @Override
            public void onError(int id) {
                Log.e("网络请求", "获取未读系统消息数量失败");
            }
        });
    }

    /**
     * 刷新未读系统消息通知
     *
     * @param event
     */
    public void onEventMainThread(PushEntity event) {
        // The event item holds the unread count as text. Integer.parseInt throws
        // NumberFormatException if that text is not a number.
        InformProvider.setBadge(Integer.parseInt(event.getItem()));
    }

    /**
     * Both language pickers are built from one server list, so a position in either picker refers
     * to the same LanguageBean.
     */
    private void languageOption() {
        // 筛选语言
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("languageEng", CheckUtils.isZh(MainActivity.this));
        params.put("userId", App.app.getData("userid"));

        MyOkHttp.postMap("http://www.appserver.example/gate/app/language/getLanguage", 2, "getlanguage", params, new DefaultCallback<LanguageBean>() {

            @Override
            public void onSuccess(final List<LanguageBean> responseList, int id) {

                mylanguageop = new OptionsPickerView.Builder(MainActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        languege_type_two = options1;
                        // Choosing the mother language forces the needed side to the
                        // R.string.chinas label and id 2. For example, picking the entry at index
                        // 3 sends that entry's languageid as motherLanguageid and 2 as
                        // needLanguageid.
                        my_language.setText(responseList.get(options1).getLanguagename());
                        local_language.setText(getResources().getString(R.string.chinas));
                        local_language_position = 2;
                        my_language_position = responseList.get(options1).getLanguageid();
                    }
                })

                        .setSubmitText(getResources().getString(R.string.yess))
                        .setCancelText(getResources().getString(R.string.nos))
                        .setContentTextSize(20)
                        .setDividerColor(0xFFCCCCCC)
                        .setSelectOptions(languege_type_two)
                        .setTitleBgColor(getResources().getColor(R.color.base_bacg))//标题背景颜色
                        .setTextColorCenter(0xFF000000)
                        .setSubmitColor(getResources().getColor(R.color.app_yellow))
                        .setCancelColor(getResources().getColor(R.color.c4))
                        .setTextColorOut(getResources().getColor(R.color.c4))
                        .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                        .isCenterLabel(true)
                        .setBackgroundId(0xCC000000) //设置外部遮罩颜色
                        .build();

                mylanguageop.setPicker(responseList);//单级选择器

                locallanguageop = new OptionsPickerView.Builder(MainActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        languege_type_two = options1;
                        // This is the mirror of the other picker: the needed language takes the
                        // picked entry, and the mother side falls back to the R.string.chinas
                        // label and id 2.
                        local_language.setText(responseList.get(options1).getLanguagename());
                        my_language.setText(getResources().getString(R.string.chinas));
                        my_language_position = 2;
                        local_language_position = responseList.get(options1).getLanguageid();
                    }
                })

                        .setSubmitText(getResources().getString(R.string.yess))
                        .setCancelText(getResources().getString(R.string.nos))
                        .setContentTextSize(20)
                        .setDividerColor(0xFFCCCCCC)
                        .setSelectOptions(languege_type_two)
                        .setTitleBgColor(getResources().getColor(R.color.base_bacg))//标题背景颜色
                        .setTextColorCenter(0xFF000000)
                        .setSubmitColor(getResources().getColor(R.color.app_yellow))
                        .setCancelColor(getResources().getColor(R.color.c4))
                        .setTextColorOut(getResources().getColor(R.color.c4))
                        .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                        .isCenterLabel(true)
                        .setBackgroundId(0xCC000000) //设置外部遮罩颜色
                        .build();

                locallanguageop.setPicker(responseList);//单级选择器

            }

            @Override
            public void onError(int id) {
                Log.e("网络请求", "获取语种失败");
            }
        });

    }

    private void howtimeOption() {

        // The first column holds the two units, hour and day; their order has to match howtype,
        // where 0 means hours and 1 means days.
        options1Items = new ArrayList<>();//存放选项数据
        options1Items.add(getResources().getString(R.string.hour));
        options1Items.add(getResources().getString(R.string.day));

        options2Items = new ArrayList<>();

        ArrayList<String> options2Items_01 = new ArrayList<>();
        // The hours column offers "1" through "7" (seven entries).
        for (int i = 1; i < 8; i++) {
            options2Items_01.add("" + i);
        }

        ArrayList<String> options2Items_02 = new ArrayList<>();
        // The days column offers "1" through "10" (ten entries).
        for (int i = 1; i < 11; i++) {
            options2Items_02.add("" + i);
        }

        // options2Items is indexed by the first column's choice, so the second column shows the
        // hour list or the day list.
        options2Items.add(options2Items_01);
        options2Items.add(options2Items_02);

        //选项选择器
        howtimeOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                howtype = options1;
                // The index is stored, not the label; the affirm() formulas add 1 to turn it back
                // into a count.
                howtimes = options2;

                if (options1 == 0) {
                    // A choice under 3 hours only shows a warning; end_time is still set. For
                    // example, index 1 is "2", which triggers the toast and then shows "2"
                    // followed by the hour label.
                    if (Integer.parseInt(options2Items.get(options1).get(options2)) < 3) {
                        showToast(getResources().getString(R.string.error_time));
                    }
                    end_time.setText(options2Items.get(options1).get(options2) + getResources().getString(R.string.hour));
                } else {
                    end_time.setText(options2Items.get(options1).get(options2) + getResources().getString(R.string.day));
                }
            }
        })

                .setSubmitText(getResources().getString(R.string.yess))
                .setCancelText(getResources().getString(R.string.nos))
                .setContentTextSize(20)
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(howtime, howtimes)
                .setLinkage(true)
                .setTitleBgColor(getResources().getColor(R.color.base_bacg))//标题背景颜色
                .setTextColorCenter(0xFF000000)
                .setSubmitColor(getResources().getColor(R.color.app_yellow))
                .setCancelColor(getResources().getColor(R.color.c4))
                .setTextColorOut(getResources().getColor(R.color.c4))
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .isCenterLabel(true)
                .setBackgroundId(0xCC000000) //设置外部遮罩颜色
                .build();

        // Passing two lists makes a two-level picker, with the nested lists as the second column.
        howtimeOptions.setPicker(options1Items, options2Items);//二级选择器

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Both providers are assigned in onCreateOptionsMenu, so this depends on the menu having
        // been created before focus first changes.
        mActionProvider.setIcon(R.mipmap.chat);
        informProvider.setIcon(R.mipmap.notice);
    }

    private void type() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", App.app.getData("userid"));
        params.put("typeEng", CheckUtils.isZh(MainActivity.this));

        MyOkHttp.postMap("http://www.appserver.example/gate/app/usertype/getusertype", 7, "usertype", params, new DefaultCallback<TypeBean>() {

            @Override
            public void onSuccess(final List<TypeBean> responseList, int id) {
                // The radio group is filled only when exactly three types arrive. Otherwise the
                // buttons keep their layout text, no listener is installed, and server_position
                // and server_values keep 1 and "".
                if (responseList.size() == 3) {
                    radiobtn_one.setText(responseList.get(0).getTypename());
                    radiobtn_two.setText(responseList.get(1).getTypename());
                    radiobtn_three.setText(responseList.get(2).getTypename());

                    // The first type is taken as the selection straight away, without waiting for
                    // a check change.
                    server_values = responseList.get(0).getTypename();
                    server_position = responseList.get(0).getTypeid();

                    // The listener holds on to responseList, so later checks map each button to
                    // the same three types received here.
                    radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            if (R.id.radiobtn_one == checkedId) {
                                server_position = responseList.get(0).getTypeid();
                                server_values = responseList.get(0).getTypename();
                            } else if (R.id.radiobtn_two == checkedId) {
                                server_position = responseList.get(1).getTypeid();
                                server_values = responseList.get(1).getTypename();
                            } else if (R.id.radiobtn_three == checkedId) {
                                server_position = responseList.get(2).getTypeid();
                                server_values = responseList.get(2).getTypename();
                            }
                        }
                    });

                }

            }

            @Override
            public void onError(int id) {
                Log.e("网络请求", "获取译员类型失败");
            }
        });

    }

    private void rongyun() {

        LinkedHashMap<String, String> paramss = new LinkedHashMap<>();
        paramss.put("userId", App.app.getData("userid"));
        MyOkHttp.postMap("http://www.appserver.example/gate/app/chat/getToken", 1, "to", paramss, new DefaultCallback<Token>() {
            @Override
            public void onSuccess(List<Token> responseList, int id) {

                // The token from the first element of the response is handed to connect.
                connect(responseList.get(0).getToken());

            }

            @Override
            public void onError(int id) {
                Log.e("网络请求", "融云获取token失败");
            }
        });

    }

    private void update() {
        MyOkHttp.downloadFile("http://www.appserver.example/gate/app/version/update", new FileCallBack(FileUtils.CACHE_DIR, System.currentTimeMillis() + ".png") {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(File response, int id) {

            }
        });

        LinkedHashMap<String, String> paramss = new LinkedHashMap<>();
        paramss.put("version", ActivityUtils.getLocalVersion(MainActivity.this));
        paramss.put("eng", CheckUtils.isZh(this));
        MyOkHttp.postMap("http://www.appserver.example/gate/app/version/update", 1, "to", paramss, new DefaultCallback<UpdateBean>() {
            @Override
            public void onSuccess(final List<UpdateBean> responseList, int id) {
                if (responseList.get(0).isFlag()) {
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle(getResources().getString(R.string.v_hint))
                            .setMessage(responseList.get(0).getContent())
                            .setPositiveButton(getResources().getString(R.string.affirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    DownloadUtils downloadUtils = new DownloadUtils(MainActivity.this);

                                    downloadUtils.download(ServerSetting.url("http://203.0.113.10:8081/") + responseList.get(0).getUrl(), "yitongxing.apk");
                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            })
                            .create()
                            .show();
                }
            }

            @Override
            public void onError(int id) {
                Log.e("网络请求", "获取版本更新失败");
            }
        });
    }

    private void connect(String token) {

        // The connection is made only when the current process name equals the package name, that
        // is, in the app's main process.
        if (getApplicationInfo().packageName.equals(App.getCurProcessName(getApplicationContext()))) {

            /**
             * 建立与融云服务器的连接
             */
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误
                 */
                @Override
                public void onTokenIncorrect() {
                    Log.e("融云连接", "融云连接token错误");
                }

                /**
                 * 连接融云成功
                 *
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {

                    Log.e("融云连接", "融云连接成功——Userid" + userid);

                    RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer integer) {
                            // Once connected, the chat badge shows the total unread count.
                            BadgeActionProvider.setBadge(integer);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });

                }

                /**
                 * 连接融云失败，重新获取token
                 *
                 * @param errorCode 错误原因
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // On failure a new token is fetched, which connects again, so every failure
                    // starts another round of token request and connection.
                    rongyun();
                    Log.e("融云连接", "融云连接错误");
                }
            });
        }
    }

    private void setordervalues() {
        // These are initial values used to prefill TimeActivity; start_time's text stays empty
        // until that screen returns.
        start_day = CheckUtils.getCurrentTime();
        start_hour_position = CheckUtils.getCurrentHour();
        start_minute_position = CheckUtils.getCurrentMinutes();
    }

    private void jpush() {
        String rid = JPushInterface.getRegistrationID(getApplicationContext());
        Log.e("jiguang", rid);

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("pushCode", "YOUR_PUSH_REGISTRATION_ID");
        params.put("title", "1111111111111111111");
        params.put("content", "2222222222222222222");

        String url = "http://www.appserver.example/gate/app/user/jpush";

        MyOkHttp.postMap(url, 5, "jpush", params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views marked with BindView are bound here, right after super.onCreate.
        ButterKnife.bind(this);
    }

    private void drawer() {

        toolbar.setTitle(getResources().getString(R.string.app_name));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.more_lefts);

        //创建返回键，并实现打开关/闭监听
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.open, R.string.close);

        // syncState puts the navigation icon in step with the drawer's current open or closed
        // state.
        mDrawerToggle.syncState();

        drawerlayout.setDrawerListener(mDrawerToggle);    //设置菜单打开 / 关闭监听

        StatusBarUtil.setColorForDrawerLayout(this, drawerlayout, getResources().getColor(R.color.black), 0);

        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        ViewGroup.LayoutParams para = vNavigation.getLayoutParams();
        // Integer division runs first, so a width of 1080 gives 1080 / 7 = 154, then 154 × 5 = 770
        // pixels, a little under five sevenths.
        para.width = width / 7 * 5;
        para.height = height;
        vNavigation.setLayoutParams(para);
    }

    private void setupMenu() {

        // All four views come from the first header view of the NavigationView.
        user_photo = (ImageView) vNavigation.getHeaderView(0).findViewById(R.id.user_photo);
        head_user = (RelativeLayout) vNavigation.getHeaderView(0).findViewById(R.id.head_user);
        backgroud_photo = (ImageView) vNavigation.getHeaderView(0).findViewById(R.id.backgroud_photo);
        name = (TextView) vNavigation.getHeaderView(0).findViewById(R.id.name);

        backgroud_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNextActivity(PersonalActivity.class);
                drawerlayout.closeDrawers();
            }
        });

        // The user's name and photo are filled in here, and again on every onRestart.
        setuserinfo();

        vNavigation.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                switch (menuItem.getItemId()) {
                    case R.id.exchange:
                        goToNextActivity(ExchangeActivity.class);
                        drawerlayout.closeDrawers();
                        break;
                    case R.id.comment:
                        goToNextActivity(CommentActivity.class);
                        drawerlayout.closeDrawers();
                        break;
                    case R.id.help:
                        goToNextActivity(HelpActivity.class);
                        drawerlayout.closeDrawers();
                        break;
                    case R.id.suggest:
                        goToNextActivity(SuggestActivity.class);
                        drawerlayout.closeDrawers();
                        break;
                    case R.id.route:
                        goToNextActivity(RouteActivity.class);
                        drawerlayout.closeDrawers();
                        break;
                    case R.id.share:
                        goToNextActivity(ShareActivity.class);
                        drawerlayout.closeDrawers();
                        break;

                    case R.id.into_translate:
                        // Entering translator mode first asks the server for this user's review
                        // status; checkrain decides which screen opens.
                        checkrain();
                        drawerlayout.closeDrawers();
                        break;

                    case R.id.aboutas:
                        goToNextActivity(AboutasActivity.class);
                        drawerlayout.closeDrawers();
                        break;

                    default:
                        break;
                }
                // Returning false leaves the tapped item unmarked in the drawer.
                return false;
            }
        });
    }

    private void checkrain() {

        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        params.put("userId", App.app.getData("userid"));

        MyOkHttp.postMap("http://www.appserver.example/gate/app/user/checkTrain", 1, "checkTrain", params, new DefaultCallback<checkTrainBean>() {
            @Override
            public void onSuccess(List<checkTrainBean> responseList, int id) {
                // The result codes work like this: 0 lets the user start the material screens and
                // stores "state" = "yes"; 1 and 4 open the in-review screen; 2 and 5 open the
                // failed screen; 3 asks for confirmation before opening the translator home. Any
                // other value does nothing.
                if (responseList.get(0).getResult() == 0) {//可进行认证
                    App.app.setData("state", "yes");
                    goToNextActivity(Material_OneActivity.class);
                } else if (responseList.get(0).getResult() == 1) {//正在审核
                    goToNextActivity(Audit_inActivity.class);
                } else if (responseList.get(0).getResult() == 2) {//审核未通过
                    goToNextActivity(Audit_defeatedActivity.class);
                } else if (responseList.get(0).getResult() == 3) {//已是译员
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle(getResources().getString(R.string.hint))
                            .setMessage(getResources().getString(R.string.interpreter))
                            .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    goToNextActivity(Translate_MainActivity.class);
                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            })
                            .create()
                            .show();
                } else if (responseList.get(0).getResult() == 4) {
                    goToNextActivity(Audit_inActivity.class);
                } else if (responseList.get(0).getResult() == 5) {
                    goToNextActivity(Audit_defeatedActivity.class);
                }
            }

            @Override
            public void onError(int id) {
                Log.e("网络请求", "获取译员是否通过审核失败");
            }
        });

    }


    // 图片模糊算法
    private Bitmap blur(Bitmap bitmap, float radius) {
        Bitmap output = Bitmap.createBitmap(bitmap); // 创建输出图片
        RenderScript rs = RenderScript.create(this); // 构建一个RenderScript对象
        ScriptIntrinsicBlur gaussianBlue = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs)); // 创建高斯模糊脚本
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap); // 创建用于输入的脚本类型
        Allocation allOut = Allocation.createFromBitmap(rs, output); // 创建用于输出的脚本类型
        gaussianBlue.setRadius(radius); // 设置模糊半径，范围0f<radius<=25f
        gaussianBlue.setInput(allIn); // 设置输入脚本类型
        gaussianBlue.forEach(allOut); // 执行高斯模糊算法，并将结果填入输出脚本类型中
        allOut.copyTo(output); // 将输出内存编码为Bitmap
        rs.destroy(); // 关闭RenderScript对象
        return output;
    }

    private void loc() {
        // The listener forwards each fix to onResultListener; LocationUtils.initLocation
        // configures the client before anything starts it.
        myListener = new MyLocationListener(onResultListener);// 定位结果监听
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(myListener);// 注册监听函数
        LocationUtils.initLocation(mLocationClient);
    }

    @Override
    protected void onRestart() {
        setuserinfo();
        // The chat badge is cleared first and then set to the total returned by the async query,
        // so a failed query leaves it at 0.
        BadgeActionProvider.setBadge(0);
        RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                BadgeActionProvider.setBadge(integer);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        super.onRestart();
        // The notice badge is refreshed as well, and with the same rule as at setup, a zero count
        // does not clear it.
        getInCount();
    }

    private void setuserinfo() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", App.app.getData("userid"));
        params.put("eng", CheckUtils.isZh(this));
        params.put("pushcode", JPushInterface.getRegistrationID(getApplicationContext()));
        MyOkHttp.postMap("http://www.appserver.example/gate/app/user/getLoginUserInfo", 6, "position", params, new DefaultCallback<UserInfoBean>() {
            @Override
            public void onSuccess(List<UserInfoBean> responseList, final int id) {

                // Only non-empty server fields are copied into App storage, so a blank field keeps
                // the value stored earlier.
                if (!TextUtils.isEmpty(responseList.get(0).getAccount())) {
                    App.app.setData("phone", responseList.get(0).getAccount());
                }
                if (!TextUtils.isEmpty(responseList.get(0).getHeadurl())) {
                    App.app.setData("photo", responseList.get(0).getHeadurl());
                }
                if (!TextUtils.isEmpty(responseList.get(0).getPosition())) {
                    App.app.setData("profession", responseList.get(0).getPosition());
                }
                if (!TextUtils.isEmpty(responseList.get(0).getName())) {
                    App.app.setData("name", responseList.get(0).getName());
                }

                // Name and photo are read back from storage rather than from the response, so
                // values stored earlier still show when the server sends blanks.
                if (!TextUtils.isEmpty(App.app.getData("name"))) {
                    name.setText(App.app.getData("name"));
                }

                if (!TextUtils.isEmpty(App.app.getData("photo"))) {

                    Glide.with(App.app.getApplicationContext())
                            .load(ServerSetting.url("http://203.0.113.10:8081/") + App.app.getData("photo"))
                            .into(user_photo);

                    // The blurred background needs the photo fetched from the network, so that
                    // work runs on a new thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final Bitmap blurBitmap = FastBlurUtil.GetUrlBitmap(ServerSetting.url("http://203.0.113.10:8081/") + App.app.getData("photo"), 6);
                            // The view is updated on the UI thread, because it cannot be changed
                            // from the worker thread.
                            MainActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    backgroud_photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    backgroud_photo.setImageBitmap(blurBitmap);
                                }
                            });
                        }
                    }).start();


                }

            }

            @Override
            public void onError(int id) {
                Log.e("网络请求", "获取用户信息失败");
            }
        });
    }

    private void requestLocation() {
        //代码需要加入6.0以上权限请求
        //版本判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showContacts();
        } else {
            startlocation();
        }
    }

    //6.0以上的权限请求
    public void showContacts() {
        // If any one of the three permissions is missing, all three are requested together; the
        // answer arrives in onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), "没有权限,请手动开启定位权限", Toast.LENGTH_SHORT).show();
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION
                    , android.Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, BAIDU_READ_PHONE_STATE);
        } else {
            // 有权限了，开始定位
            startlocation();
        }
    }

    //6.0以上的权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                // Only the first result is checked, which matches ACCESS_COARSE_LOCATION in the
                // request array.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startlocation();
                } else {
                    Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void startlocation() {
        // A stopped client is started again, and a running one is asked for a fresh fix.
        // onResultListener stops the client after each fix, so the start branch is the usual one.
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        } else {
            mLocationClient.requestLocation();

        }
    }

@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // The result code picks which extras to read: SKIP_ADDRESS (2) carries the address fields and
    // SKIP_INDUSTRY (1) carries the start time. Any other code, for example a cancel, changes
    // nothing.
    if (resultCode == SKIP_ADDRESS) {
        coutry_values = data.getStringExtra("coutry_values");
        city_values = data.getStringExtra("city_values");
        addreres_values = data.getStringExtra("addreress");
        // A missing position extra falls back to -1, which affirm() treats as no address chosen.
        coutry_position = data.getIntExtra("coutry_position", -1);
        city_position = data.getIntExtra("city_position", -1);
        city_text.setText(coutry_values + "-" + city_values + " " + addreres_values);
        city_text.setTextColor(Color.parseColor("#000000"));
    } else if (resultCode == SKIP_INDUSTRY) {
        start_day = data.getStringExtra("start_day");
        start_hour = data.getStringExtra("start_hour");
        // Missing position extras fall back to 0, unlike the -1 used by setordervalues' callers as
        // "unset".
        start_hour_position = data.getIntExtra("start_hour_position", 0);
        start_minute_position = data.getIntExtra("start_minute_position", 0);
        start_time.setText(start_day + " " + start_hour);
    }

}

    private BadgeActionProvider mActionProvider;
    private InformProvider informProvider;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);

        MenuItem menuItem = menu.findItem(R.id.action_searchs);
        // Both providers are stored in fields because onWindowFocusChanged sets their icons later.
        mActionProvider = (BadgeActionProvider) MenuItemCompat.getActionProvider(menuItem);
        mActionProvider.setOnClickListener(DELETE_WHAT, bonClickListener);

        MenuItem informItem = menu.findItem(R.id.action_search1);
        informProvider = (InformProvider) MenuItemCompat.getActionProvider(informItem);
        informProvider.setOnClickListener(INFORM_WHAT, ponClickListener);
        return true;
    }

    private BadgeActionProvider.OnClickListener bonClickListener = new BadgeActionProvider.OnClickListener() {

        @Override
        public void onClick(int what) {
            if (what == DELETE_WHAT) {
                goToNextActivity(ChatActivity.class);
            }
        }
    };

    private InformProvider.OnClickListener ponClickListener = new InformProvider.OnClickListener() {
        @Override
        public void onClick(int what) {
            if (what == INFORM_WHAT) {
                // The notice badge is cleared before the notice screen opens.
                InformProvider.setBadge(0);
                goToNextActivity(InformActivity.class);
            }
        }
    };

    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * The receiver only reacts to broadcasts with this action, and the filter in
     * registerMessageReceiver uses the same string.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    /**
     * isForeground is static, so other classes can read it; onResume sets it and onPause clears
     * it.
     */
    public static boolean isForeground = false;
    private MessageReceiver mMessageReceiver;

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                // The toast text is "message : <text>", with a second line "extras : <text>" only
                // when extras is not empty.
                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                if (!TextUtils.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
                showToast(showMsg.toString());
            }
        }
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // This undoes registerMessageReceiver from setup and stops the location client if loc()
        // created it.
        unregisterReceiver(mMessageReceiver);

        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();

    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // The filter is given priority 1000 and matches only MESSAGE_RECEIVED_ACTION.
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        registerReceiver(mMessageReceiver, filter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.language:
                goToNextActivity(Cut_languageActivity.class);
                break;

            case R.id.action_search1:
                goToNextActivity(InformActivity.class);
                break;

            default:

                break;
        }
        // Returns true for every item, including ones not handled above.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { // 捕获back键，两次按下后退出

        // Back goes to exitBy2Click; every key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            exitBy2Click();
        return false;
    }

    private void exitBy2Click() {
        // The first press sets the flag and starts a 2000 ms timer that clears it. A second press
        // within that time finds the flag set and finishes. For example, presses 1.5 s apart exit,
        // and presses 2.5 s apart only show the hint again.
        if (!isExit) {
            isExit = true; // 准备退出
            showToast(getResources().getString(R.string.agin_exit));
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            finish();
        }

    }

    /**
     * 消息接收监听器
     */
    private class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

        /**
         * 收到消息的处理。
         *
         * @param message 收到的消息实体。
         * @param left    剩余未拉取消息数目。
         */
        @Override
        public boolean onReceived(Message message, int left) {


            // On every received message the chat badge is re-read from the total unread count
            // rather than counted up locally.
            RongIM.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    BadgeActionProvider.setBadge(integer);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });

            // Returns false for every message, after starting the badge refresh.
            return false;
        }
    }

}
