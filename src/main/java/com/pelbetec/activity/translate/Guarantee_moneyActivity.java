/*
 * Charges a fixed guarantee deposit of 500 through one of two payment channels chosen with two
 * rows. With alipay chosen, submit posts a recharge request and runs the returned order string
 * through PayTask on a worker thread. The result is then passed to mHandler on the main thread.
 * For status "9000", the handler asks the server to confirm the order by its out_trade_no and
 * opens Guarantee_winActivity when the state is 0. With wechat chosen, submit hands the user id
 * and amount to WeiXinPay. The activity also registers with PayActivityCollector, whose finishAll
 * Guarantee_winActivity's jump button calls.
 */
package com.pelbetec.activity.translate;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.pelbetec.R;
import com.pelbetec.activity.BaseActivity;
import com.pelbetec.alipay.PayResult;
import com.pelbetec.app.App;
import com.pelbetec.beans.Alibean;
import com.pelbetec.beans.Alipay;
import com.pelbetec.beans.AlipayBack;
import com.pelbetec.beans.CommonBean;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.CommonCallback;
import com.pelbetec.utils.DefaultCallback;
import com.pelbetec.utils.JsonUtils;
import com.pelbetec.utils.MyOkHttp;
import com.pelbetec.utils.PayActivityCollector;
import com.pelbetec.weixin.WeiXinPay;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 担保金额充值
 */

public class Guarantee_moneyActivity extends BaseActivity {
    /**
     * Used as the what value of the Message that carries the payment result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.rela_wechat) RelativeLayout rela_wechat;
    @BindView(R.id.rela_alipay) RelativeLayout rela_alipay;
    @BindView(R.id.alipay) ImageView alipay;
    @BindView(R.id.wechatpay) ImageView wechatpay;
    /**
     * True while the alipay row is chosen and false for wechat. It starts true, so an untouched
     * screen pays through alipay.
     */
    private Boolean type= true;
    @OnClick(R.id.finishs) void finishs(){finish();}
    @OnClick(R.id.rela_alipay) void rela_alipay(){
        alipay.setImageDrawable(getResources().getDrawable(R.mipmap.circle_choose));
        wechatpay.setImageDrawable(getResources().getDrawable(R.mipmap.circle));
        type = true;
    }
    @OnClick(R.id.rela_wechat) void rela_wechat(){
        alipay.setImageDrawable(getResources().getDrawable(R.mipmap.circle));
        wechatpay.setImageDrawable(getResources().getDrawable(R.mipmap.circle_choose));
        type = false;
    }
    @OnClick(R.id.submit) void submit(){
        if(type == true){
            LinkedHashMap<String,String> params= new LinkedHashMap<>();
            params.put("userId", App.app.getData("userid"));
            // This "500" and the amount passed to WeiXinPay below are separate literals, so
            // changing the deposit means changing both.
            params.put("totalAmount","500");
            params.put("typeId","2");
            MyOkHttp.postMap("http://www.app-backend.example/gate/app/pay/RechargeByAlipay", 1, "alipay", params, new DefaultCallback<Alipay>() {
                @Override
                public void onSuccess(List<Alipay> responseList, int id) {
                    // payV2 is a blocking call, so it runs on its own thread rather than inside
                    // this callback.
                    final Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(Guarantee_moneyActivity.this);
                            // Only the first list element is read, so the response must hold at
                            // least one item. Its alipay sign is passed as the order string, and
                            // true is passed as payV2's second argument.
                            Map<String, String> result = alipay.payV2(responseList.get(0).getAlipaySign(), true);
                            Log.i("msp", result.toString());
                            // The result map is sent through mHandler so that reading it and
                            // updating the UI happen on the handler's thread, not on the worker
                            // thread.
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }

                @Override
                public void onError(int id) {
                    Log.e("网络请求","支付宝充值失败");
                }
            });
        }else{
            WeiXinPay pay = new WeiXinPay(this);
            pay.pay(App.app.getData("userid"),"2","500",2);
        }
    }
    //异步回调
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    // The synchronous result string is parsed as JSON into AlipayBack wrapping
                    // Alibean. This happens before the status check, for every result.
                    AlipayBack<Alibean> alibean = JsonUtils.getBean(resultInfo.toString(), AlipayBack.class,Alibean.class);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LinkedHashMap<String,String> params = new LinkedHashMap<>();
                        // The order number taken from the synchronous response is sent so the
                        // server can confirm the recharge.
                        params.put("out_trade_no",alibean.getAlipay_trade_app_pay_response().getOut_trade_no());
                        MyOkHttp.postMap( "http://www.app-backend.example/gate/app/order/judgeRecharge",1, "judgepay",params, new CommonCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                if (e != null) {
                                    // ConnectException is tested before SocketException, and
                                    // SocketTimeoutException before IOException, because each is a
                                    // subtype of the later one. When e is null, nothing is shown.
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
                            }
                            @Override
                            public void onResponse(String response, int id) {
                                Log.e("网络请求",response);
                                CommonBean commonBean = JsonUtils.getBean(response,CommonBean.class,null);
                                // Only state 0 opens the success screen. Otherwise a failure toast
                                // appears even though the client reported status 9000.
                                if(commonBean.getState() == 0){
                                    goToNextActivity(Guarantee_winActivity.class);
                                    Toast.makeText(Guarantee_moneyActivity.this,getResources().getString(R.string.pay_win),Toast.LENGTH_SHORT).show();
                                }else{
                                    Toast.makeText(Guarantee_moneyActivity.this,getResources().getString(R.string.pay_defeated),Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {        Toast.makeText(Guarantee_moneyActivity.this,"支付失败",Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_guarantee_money;
    }
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        // The activity is added to PayActivityCollector as well as the general collector.
        PayActivityCollector.addActivity(this);
    }
}
