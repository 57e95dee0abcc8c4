/*
 * Summary screen for a new order request. initAllMembersView copies the request values from the
 * launching Intent into private Strings and shows some of them. affirm posts those values,
 * together with the typed remark, to create the order; a successful response closes this screen
 * and opens Order_detailActivity. The money detail panel toggles open or closed from either the
 * open text or the image. Both the close button and the back key finish with the same
 * none/home_out transition.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.app.App;
import com.pelbetec.beans.CommonListBean;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.CommonCallback;
import com.pelbetec.utils.HiddenAnimUtils;
import com.pelbetec.utils.JsonUtils;
import com.pelbetec.utils.MyOkHttp;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;

import okhttp3.Call;

public class Affirm_orderActivity extends BaseActivity {

    @BindView(R.id.money_detail)
    LinearLayout money_detail;
    @BindView(R.id.money_values)
    TextView money_values;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.address)
    TextView addresss;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.hour)
    TextView hours;
    @BindView(R.id.language)
    TextView language;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.detail_text)
    TextView detail_text;
    @BindView(R.id.open)
    TextView open;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.scroll_money_detail)
    ScrollView scroll_money_detail;
    @BindView(R.id.comment_lin)
    LinearLayout comment_lin;

    /**
     * money and detail are only displayed. The other Strings are sent by affirm under keys with
     * the same names as their Intent extras, and any missing extra stays null.
     */
    private String money;
    private String detail;
    private String countryid;
    private String provinceid;
    private String istimely;
    private String location;
    private String level;
    private String needLanguageid;
    private String motherLanguageid;
    private String address;
    private String begintime;
    private String hour;

    @OnClick(R.id.open)
    void open() {
        // The panel height comes from comment_lin.getHeight() at click time, which is 0 before the
        // first layout pass.
        HiddenAnimUtils.newInstance(this, scroll_money_detail, image, comment_lin.getHeight()).toggle();
    }

    @OnClick(R.id.image)
    void image() {
        // Performs the same toggle as open(), so tapping the image or the text has the same
        // effect.
        HiddenAnimUtils.newInstance(this, scroll_money_detail, image, comment_lin.getHeight()).toggle();
    }

    @OnClick(R.id.affirm)
    void affirm() {

        // With no stored user id, nothing is sent and no message appears.
        if (!TextUtils.isEmpty(App.app.getData("userid"))) {
            // The dialog is dismissed on both the error path and the response path.
            showProgressDialog(this);
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("userid", App.app.getData("userid"));
            params.put("countryid", countryid);
            params.put("provinceid", provinceid);
            params.put("istimely", istimely);
            params.put("location", location);
            params.put("level", level);
            params.put("needLanguageid", needLanguageid);
            params.put("motherLanguageid", motherLanguageid);
            params.put("address", address);
            params.put("begintime", begintime);
            params.put("hour", hour);
            // The remark is the only value read from a view at send time; everything else was
            // copied from the Intent.
            params.put("remark", remark.getText().toString());

            // Request id 3 is passed here and checked again in onResponse.
            MyOkHttp.postMap("http://www.orderhub.example/gate/app/make/confirmMake", 3, "confirmMake", params,
                    new CommonCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A null exception skips the toast but still reaches the dismiss
                            // below.
                            if (e != null) {
                                // ConnectException is a SocketException subclass, so this test
                                // must come before the SocketException branch.
                                if (e instanceof UnknownHostException || e instanceof ConnectException) {
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.network_no));
                                } else if (e instanceof SocketTimeoutException) {
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.long_time));
                                } else if (e instanceof SocketException) {
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                                } else if (e instanceof IOException) {
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                                } else {
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.request_no));
                                }
                            }
                            dismissProgressDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dismissProgressDialog();
                            // Only responses carrying id 3 are parsed; any other id just closes
                            // the dialog.
                            if (id == 3) {
                                Log.e("网络请求", response.toString());
                                dismissProgressDialog();
                                CommonListBean listbean = JsonUtils.getBean(response, CommonListBean.class, null);
                                // State 0 closes this screen and opens the order detail. Other
                                // states show the server message and keep the form, so the user
                                // can try again.
                                if (listbean.getState() == 0) {
                                    finish();
                                    goToNextActivity(Order_detailActivity.class);
                                } else {
                                    showToast(listbean.getMsg());
                                }
                            }

                        }
                    });
        }
    }

    @OnClick(R.id.finishs)
    void finishs() {
        finish();
        overridePendingTransition(R.anim.none, R.anim.home_out);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_affirm_order;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        Intent it = getIntent();

        money = it.getStringExtra("money");
        detail = it.getStringExtra("detail");
        countryid = it.getStringExtra("countryid");
        provinceid = it.getStringExtra("provinceid");
        istimely = it.getStringExtra("istimely");
        location = it.getStringExtra("location");
        level = it.getStringExtra("level");
        needLanguageid = it.getStringExtra("needLanguageid");
        motherLanguageid = it.getStringExtra("motherLanguageid");
        address = it.getStringExtra("address");
        begintime = it.getStringExtra("begintime");
        hour = it.getStringExtra("hour");
        detail_text.setText(detail);
        // The display-only extras "server_values", "coutry" and "language" go straight into views
        // and are not stored. The key "coutry" must match the spelling the sender uses.
        type.setText(it.getStringExtra("server_values"));
        hours.setText(hour);
        money_values.setText(money);
        addresss.setText(address);
        start_time.setText(begintime);
        city.setText(it.getStringExtra("coutry"));
        language.setText(it.getStringExtra("language"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with the same transition as finishs(). Every key returns false,
        // and the superclass handler is never called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.none, R.anim.home_out);
        }
        return false;
    }
}
