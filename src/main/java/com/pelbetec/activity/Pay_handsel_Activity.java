/*
 * Pays the TripBean from "data" by Alipay or WeChat. The two rows set type and swap the radio
 * images; submit then either fetches an Alipay order string from the server and runs PayTask on a
 * worker thread, or hands the order to WeiXinPay. The Alipay result returns to the UI thread in
 * payResult, which on status "9000" sends the trade number to judgePay and opens Pay_win_Activity
 * only when the server replies with state 0. Failures of either request are turned into one of
 * four messages by toastError.
 */
package com.pelbetec.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.pelbetec.R;
import com.pelbetec.alipay.PayResult;
import com.pelbetec.app.App;
import com.pelbetec.beans.Alibean;
import com.pelbetec.beans.Alipay;
import com.pelbetec.beans.AlipayBack;
import com.pelbetec.beans.CommonBean;
import com.pelbetec.beans.CommonListBean;
import com.pelbetec.beans.TripBean;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.CommonCallback;
import com.pelbetec.utils.JsonUtils;
import com.pelbetec.utils.MyOkHttp;
import com.pelbetec.weixin.WeiXinPay;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 待付款行程: pays the trip in "data" (state 3) by Alipay or WeChat, as Select_moneyActivity pays an
 * order; a confirmed Alipay payment opens Pay_win_Activity.
 */
public class Pay_handsel_Activity extends BaseActivity {

    /**
     * Passed to MyOkHttp as the request id; the callbacks here do not read it.
     */
    private static final int ONE = 1;

    private TripBean tripBean;
    private TextView money;
    private ImageView alipay, wechatpay;
    /**
     * true selects Alipay and false WeChat, with Alipay preselected; it is only ever set to true
     * or false, so it is never null.
     */
    private Boolean type = true;

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_money;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        tripBean = (TripBean) getIntent().getSerializableExtra("data");
        money = (TextView) findViewById(R.id.money);
        alipay = (ImageView) findViewById(R.id.alipay);
        wechatpay = (ImageView) findViewById(R.id.wechatpay);
        // Concatenating with "" turns the fare into text; submit later sends this displayed text
        // as the amount on both payment paths.
        money.setText("" + tripBean.getTotalfare());
        findViewById(R.id.rela_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipay.setImageResource(R.mipmap.circle_choose);
                wechatpay.setImageResource(R.mipmap.circle);
                type = true;
            }
        });
        findViewById(R.id.rela_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipay.setImageResource(R.mipmap.circle);
                wechatpay.setImageResource(R.mipmap.circle_choose);
                type = false;
            }
        });
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        findViewById(R.id.finishs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void submit() {
        if (type) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("totalAmount", money.getText().toString());
            params.put("orderId", tripBean.getOrderid());
            MyOkHttp.postMap("http://www.app.example/gate/app/pay/getAlipaySign", ONE, "alipay", params, new CommonCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    toastError(e);
                }

                @Override
                public void onResponse(String response, int id) {
                    final CommonListBean<Alipay> listbean = JsonUtils.getBean(response, CommonListBean.class, Alipay.class);
                    // A nonzero state or a missing or empty data list ends here with the failure
                    // toast; otherwise only the first Alipay entry's sign is used.
                    if (listbean.getState() != 0 || listbean.getdata() == null || listbean.getdata().isEmpty()) {
                        showToast(getResources().getString(R.string.pay_defeated));
                        return;
                    }
                    // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own
                    // thread instead of the main thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            final Map<String, String> result = new PayTask(Pay_handsel_Activity.this).payV2(listbean.getdata().get(0).getAlipaySign(), true);
                            // The result goes back to the UI thread because payResult shows toasts
                            // and starts an activity.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    payResult(result);
                                }
                            });
                        }
                    }).start();
                }
            });
        } else {
            WeiXinPay w = new WeiXinPay(this);
            // The WeChat path takes the user id from App's stored data under "userid"; its outcome
            // is handled inside WeiXinPay, not by payResult.
            w.pay(App.app.getData("userid"), tripBean.getOrderid(), money.getText().toString(), 1);
        }
    }

    private void payResult(Map<String, String> result) {
        PayResult payResult = new PayResult(result);
        // resultStatus 为9000则代表支付成功
        if (!TextUtils.equals(payResult.getResultStatus(), "9000")) {
            Toast.makeText(this, getResources().getString(R.string.pay_defeated), Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e("验证", payResult.getResult());
        // The result string is parsed as JSON to read out_trade_no from
        // alipay_trade_app_pay_response, which is the only parameter judgePay gets.
        AlipayBack<Alibean> alibean = JsonUtils.getBean(payResult.getResult(), AlipayBack.class, Alibean.class);
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("out_trade_no", alibean.getAlipay_trade_app_pay_response().getOut_trade_no());
        MyOkHttp.postMap("http://www.app.example/gate/app/order/judgePay", ONE, "judgepay", params, new CommonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                toastError(e);
            }

            @Override
            public void onResponse(String response, int id) {
                CommonBean commonBean = JsonUtils.getBean(response, CommonBean.class, null);
                // Success is decided by the server's state rather than by the Alipay status alone:
                // only state 0 opens Pay_win_Activity.
                if (commonBean.getState() == 0) {
                    goToNextActivity(Pay_win_Activity.class);
                    Toast.makeText(Pay_handsel_Activity.this, getResources().getString(R.string.pay_win), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Pay_handsel_Activity.this, getResources().getString(R.string.pay_defeated), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The order of checks matters: SocketTimeoutException and SocketException are both
     * IOExceptions, and ConnectException is a SocketException, so the more specific branches must
     * come before the IOException one; for example, a ConnectException matches the first branch,
     * not the third.
     */
    private void toastError(Exception e) {
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            showToast(App.app.getApplicationContext().getResources().getString(R.string.network_no));
        } else if (e instanceof SocketTimeoutException) {
            showToast(App.app.getApplicationContext().getResources().getString(R.string.long_time));
        } else if (e instanceof SocketException || e instanceof IOException) {
            showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
        } else {
            // Anything that is not an IOException falls through to the general request message.
            showToast(App.app.getApplicationContext().getResources().getString(R.string.request_no));
        }
    }
}
