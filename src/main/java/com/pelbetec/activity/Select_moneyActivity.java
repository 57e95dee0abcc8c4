/*
 * Takes payment for an order passed in through the intent, paying either through the Alipay SDK or
 * through WeiXinPay. The type flag, toggled by the two option rows, decides what submit does. On
 * the Alipay path the server signs the order, MyStringCallback hands that sign to PayTask on a
 * background thread, and mHandler receives the SDK result on the main thread. It then asks the
 * server to confirm the trade before opening Pay_win_Activity. initAllMembersView must run before
 * submit, because submit reads ordersBean and the amount text that it sets.
 */
package com.pelbetec.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.pelbetec.R;
import com.pelbetec.alipay.PayResult;
import com.pelbetec.app.App;
import com.pelbetec.beans.Alibean;
import com.pelbetec.beans.Alipay;
import com.pelbetec.beans.AlipayBack;
import com.pelbetec.beans.CommonBean;
import com.pelbetec.beans.CommonListBean;
import com.pelbetec.beans.OrdersBean;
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

public class Select_moneyActivity extends BaseActivity {
    @BindView(R.id.rela_wechat)
    RelativeLayout rela_wechat;
    @BindView(R.id.rela_alipay)
    RelativeLayout rela_alipay;
    @BindView(R.id.alipay)
    ImageView alipay;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.wechatpay)
    ImageView wechatpay;

    OrdersBean ordersBean;
    /**
     * true selects Alipay and false selects WeChat; Alipay is the starting choice.
     */
    private Boolean type = true;

    /**
     * Message code that ties the pay thread's result to the matching case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Only ONE is used here, as the request id for both server calls.
     */
    private static final int ONE = 1;
    private static final int TWO = 2;
    private static final int THREE = 3;
    private static final int FOUR = 4;

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_money;
    }

    @OnClick(R.id.rela_alipay)
    void rela_alipay() {
        // Swaps the two icons so only the chosen row shows circle_choose, like a radio button.
        alipay.setImageDrawable(getResources().getDrawable(R.mipmap.circle_choose));
        wechatpay.setImageDrawable(getResources().getDrawable(R.mipmap.circle));
        type = true;
    }

    @OnClick(R.id.rela_wechat)
    void rela_wechat() {
        alipay.setImageDrawable(getResources().getDrawable(R.mipmap.circle));
        wechatpay.setImageDrawable(getResources().getDrawable(R.mipmap.circle_choose));
        type = false;
    }

    @OnClick(R.id.submit)
    void submit() {
        if (type) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // The amount sent is the text in money, which initAllMembersView fills from the
            // order's total fare.
            params.put("totalAmount", money.getText().toString());
            params.put("orderId", ordersBean.getOrderid());
            MyOkHttp.postMap("http://www.app.example/gate/app/pay/getAlipaySign", ONE, "alipay", params, new MyStringCallback());
        } else {
            WeiXinPay w = new WeiXinPay(this);
            // The user id comes from the value App stores under "userid".
            w.pay(App.app.getData("userid"), ordersBean.getOrderid(), money.getText().toString(), 1);
        }
    }

    @OnClick(R.id.finishs)
    void finishs() {
        finish();
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        //添加当前Activity到ActivityCollector
        ActivityCollector.addActivity(this);

        // The order arrives as a Serializable extra under "order"; if the extra is absent,
        // ordersBean is null and the next line throws.
        ordersBean = (OrdersBean) getIntent().getSerializableExtra("order");
        // Concatenating with "" turns the fare into text whatever its numeric type.
        money.setText("" + ordersBean.getTotalfare());
    }

    /**
     * Handles the response to the signing request. onError is empty, so a failed request shows no
     * message and leaves the screen as it was.
     */
    private class MyStringCallback extends CommonCallback {

        @Override
        public void onError(Call call, Exception e, int id) {

        }

        @Override
        public void onResponse(String response, int id) {

            final CommonListBean<Alipay> listbean = JsonUtils.getBean(response, CommonListBean.class, Alipay.class);
            // A nonzero state, a missing data list or an empty one all count as failure; after
            // this check only the first element's sign is used.
            if (listbean.getState() != 0 || listbean.getdata() == null || listbean.getdata().isEmpty()) {
                showToast(getResources().getString(R.string.pay_defeated));
                return;
            }

            // payV2 blocks until the Alipay flow ends, so it runs on a new thread instead of the
            // main thread.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(Select_moneyActivity.this);
                    Map<String, String> result = alipay.payV2(listbean.getdata().get(0).getAlipaySign(), true);
                    Log.i("msp", result.toString());

                    // Views cannot be updated from this thread, so the result map is posted to
                    // mHandler, which handles it on the main thread.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();

        }
    }

    /**
     * Created with no Looper argument, so it binds to the thread that builds the activity and
     * handles SDK_PAY_FLAG messages there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    Log.e("验证", resultInfo.toString());
                    String resultStatus = payResult.getResultStatus();
                    // The result string is parsed before the status check, so this runs even when
                    // the payment did not succeed.
                    AlipayBack<Alibean> alibean = JsonUtils.getBean(resultInfo.toString(), AlipayBack.class, Alibean.class);

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LinkedHashMap<String, String> params = new LinkedHashMap<>();
                        // The client status alone does not finish the payment: the server is
                        // asked, using the trade's out_trade_no, whether the order is paid.
                        params.put("out_trade_no", alibean.getAlipay_trade_app_pay_response().getOut_trade_no());

                        MyOkHttp.postMap("http://www.app.example/gate/app/order/judgePay", ONE, "judgepay", params, new CommonCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // The more specific exception types are tested first because they
                                // extend SocketException or IOException and would otherwise be
                                // caught by those broader branches; a null exception shows
                                // nothing.
                                if (e != null)
                                    if (e instanceof UnknownHostException || e instanceof ConnectException) {//连接失败
                                        showToast(App.app.getApplicationContext().getResources().getString(R.string.network_no));
                                    } else if (e instanceof SocketTimeoutException) {//请求超时
                                        showToast(App.app.getApplicationContext().getResources().getString(R.string.long_time));
                                    } else if (e instanceof SocketException) {
                                        showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                                    } else if (e instanceof IOException) {
                                        showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                                    } else {
                                        showToast(App.app.getApplicationContext().getResources().getString(R.string.request_no));
                                    }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                CommonBean commonBean = JsonUtils.getBean(response, CommonBean.class, null);
                                // State 0 means the server confirmed the payment, so the success
                                // screen opens and a success toast is shown.
                                if (commonBean.getState() == 0) {
                                    goToNextActivity(Pay_win_Activity.class);
                                    Toast.makeText(Select_moneyActivity.this, getResources().getString(R.string.pay_win), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(Select_moneyActivity.this, getResources().getString(R.string.pay_defeated), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Toast.makeText(Select_moneyActivity.this, getResources().getString(R.string.pay_defeated), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Any other message code is ignored.
                default:
                    break;
            }
        }
    };
}
