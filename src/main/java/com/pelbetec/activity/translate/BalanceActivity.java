/*
 * Collects a withdrawal request. The user picks Alipay or WeChat Pay with two selectable rows,
 * then enters an account and an amount, and submit checks them against the stored balance. A
 * centered dialog then repeats the amount and account. Confirming it posts the request through
 * MyOkHttp, and when the reply's state is 0 this screen closes and Carry_moneyActivity opens. The
 * payment choice lives in the type field, which the row handlers set and the confirm handler
 * reads.
 */
package com.pelbetec.activity.translate;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.activity.BaseActivity;
import com.pelbetec.app.App;
import com.pelbetec.beans.CommonListBean;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.CommonCallback;
import com.pelbetec.utils.JsonUtils;
import com.pelbetec.utils.MyOkHttp;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;

import okhttp3.Call;

public class BalanceActivity extends BaseActivity {
    @BindView(R.id.rela_wechat)
    RelativeLayout rela_wechat;

    @BindView(R.id.rela_alipay)
    RelativeLayout rela_alipay;
    @BindView(R.id.alipay)
    ImageView alipay;
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.max_money)
    TextView max_money;
    @BindView(R.id.wechatpay)
    ImageView wechatpay;

    /**
     * true selects Alipay and false WeChat Pay; the request sends them as platform "0" and "1".
     */
    private Boolean type=true;//默认支付宝
    /**
     * Marks the Alipay row as chosen by swapping the two indicator images and setting type to
     * true; rela_wechat below does the reverse.
     */
    @OnClick(R.id.rela_alipay)
    void rela_alipay(){
        alipay.setImageResource(R.mipmap.circle_choose);
        wechatpay.setImageResource(R.mipmap.circle);
        type=true;
    }
    @OnClick(R.id.finishs)
    void finishs(){
        finish();
    }
    @OnClick(R.id.rela_wechat)
    void rela_wechat(){
        alipay.setImageResource(R.mipmap.circle);
        wechatpay.setImageResource(R.mipmap.circle_choose);
        type=false;
    }
    /**
     * Checks run in order and stop at the first failure: account, then amount (a number), then balance (none
     * stored counts as too little).
     */
    @OnClick(R.id.submit)
    void submit() {
        //提交申请
        if (TextUtils.isEmpty(number.getText().toString())) {
            showToast(getResources().getString(R.string.input_alipay_or_wechatpay));
        } else if (!money.getText().toString().matches("\\d+(\\.\\d*)?|\\.\\d+")) {
            showToast(getResources().getString(R.string.input_money_number));
        } else if (TextUtils.isEmpty(App.app.getData("balance")) || Double.valueOf(App.app.getData("balance")) < Double.valueOf(money.getText().toString())) {
            showToast(getResources().getString(R.string.quit_money_no_sum));
        } else {
            affirm();
        }
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Builds and shows the confirmation dialog; nothing is sent until its affirm button is tapped,
     * and miss only dismisses it.
     */
    private void affirm() {
        View outerView = LayoutInflater.from(this).inflate(R.layout.confirm_guaratee, null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display d1 = wm.getDefaultDisplay();
        outerView.setMinimumWidth(d1.getWidth());
        Button affirm = (Button) outerView.findViewById(R.id.affirm);
        Button miss = (Button) outerView.findViewById(R.id.miss);
        TextView moneys = (TextView) outerView.findViewById(R.id.moneys);
        TextView account = (TextView) outerView.findViewById(R.id.account);
        moneys.setText(money.getText().toString());
        account.setText(number.getText().toString());

        final Dialog dialog = new Dialog(BalanceActivity.this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(outerView);
        // The back key dismisses the dialog, but a tap outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        // The dialog window is 80% of the display width, truncated to an int: on a display 1080
        // pixels wide, p.width becomes 864.
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8倍
        dialogWindow.setAttributes(p);
        dialog.show();
        affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // LinkedHashMap keeps the parameters in insertion order. The amount and account
                // are read again from the EditTexts at tap time, not from the dialog's copies.
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("userid", App.app.getData("userid"));
                params.put("money",money.getText().toString());
                if (type) {
                    params.put("platform", "0");
                } else {
                    params.put("platform", "1");
                }
                params.put("account",number.getText().toString());
                params.put("type", "0");
                showProgressDialog(BalanceActivity.this);
                MyOkHttp.postMap("https://translate-service.example/gate/app/user/applyWithdrawCash", 2, "to", params, new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        if (e != null) {
                            // The order of tests matters because of subclassing. ConnectException
                            // is a SocketException, and SocketTimeoutException, SocketException
                            // and UnknownHostException are all IOException, so the specific
                            // messages must be tested before the broader ones. When e is null,
                            // only the progress dialog is closed.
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
                        Log.e("网络请求", response);
                        dismissProgressDialog();
                        CommonListBean listBean = JsonUtils.getBean(response, CommonListBean.class, null);
                        // A state of 0 counts as success: this screen finishes and
                        // Carry_moneyActivity opens. Any other state shows the reply's msg text.
                        if (listBean.getState() == 0) {
                            finish();
                            goToNextActivity(Carry_moneyActivity.class);
                        } else {
                            showToast(listBean.getMsg());
                        }
                    }
                });
            }
        });
        miss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_balance;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        // Shows the stored "balance" value as the most the user may withdraw; submit checks the
        // amount against the same stored value.
        max_money.setText(App.app.getData("balance"));
    }
}
