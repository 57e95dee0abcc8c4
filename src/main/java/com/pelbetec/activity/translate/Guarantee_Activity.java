/*
 * Lets the user enter an account and pick one of two payment rows, then asks for confirmation and
 * posts a withdrawal request for a fixed amount of 500. The row handlers share the type flag and
 * swap the two radio images. submit checks the account field and opens the confirmation dialog
 * built by affirm. The dialog's confirm button sends the request; on success the callback closes
 * this screen and opens Carry_moneyActivity, and otherwise it shows the server's message.
 */
package com.pelbetec.activity.translate;

import android.app.Dialog;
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

/**
 * Title :  输入账号金额
 */

public class Guarantee_Activity extends BaseActivity{
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.rela_wechat) RelativeLayout rela_wechat;
    @BindView(R.id.rela_alipay) RelativeLayout rela_alipay;
    @BindView(R.id.alipay) ImageView alipay;
    @BindView(R.id.wechatpay) ImageView wechatpay;
    @BindView(R.id.number) EditText number;
    /**
     * True while the alipay row is chosen and false for the wechat row. It starts true, so
     * confirming without tapping either row sends platform "0".
     */
    private Boolean type= true;
    /**
     * Marks the alipay image as chosen and clears the wechat image, so only one row looks selected
     * at a time.
     */
    @OnClick(R.id.rela_alipay) void relaalipay(){
        alipay.setImageResource(R.mipmap.circle_choose);
        wechatpay.setImageResource(R.mipmap.circle);
        type= true;
    }
    @OnClick(R.id.finishs) void finishs(){
        finish();
    }
    @OnClick(R.id.rela_wechat) void relawechat(){
        alipay.setImageResource(R.mipmap.circle);
        wechatpay.setImageResource(R.mipmap.circle_choose);
        type= false;
    }
    //提现提交
    @OnClick(R.id.submit) void submit(){
        // TextUtils.isEmpty only checks for null or zero length, so an account of only spaces
        // still passes and reaches the dialog.
        if(TextUtils.isEmpty(number.getText().toString())){
            showToast(getResources().getString(R.string.input_alipay_or_wechatpay));
        }else{
            affirm();
        }
    }
    //提交
    private void affirm(){
        // Declared final so the two anonymous listeners below can capture the dialog and dismiss
        // it.
        final Dialog dialog;
        View view = LayoutInflater.from(this).inflate(R.layout.guaratee, null);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The window width set further down, 80 percent of the display, is what limits the dialog
        // on screen.
        view.setMinimumWidth(display.getWidth());
        Button affirm =  view.findViewById(R.id.affirm);
        Button miss = view.findViewById(R.id.miss);
        TextView moneys = view.findViewById(R.id.moneys);
        TextView account = view.findViewById(R.id.account);
        // This displayed amount and the "money" value sent on confirm are separate "500" literals,
        // so changing the amount means changing both.
        moneys.setText("500");
        account.setText(number.getText().toString());
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // The back key can still close the dialog, but a tap outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //為獲取屏幕寬、高
        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes();  //獲取對話框當前的参數值
        // For example, a display 1080 pixels wide gives a dialog 864 pixels wide; the cast
        // truncates any fraction.
        p.width = (int) (d.getWidth() * 0.8);    //寬度設置為屏幕的0.8
        dialogWindow.setAttributes(p);
        dialog.show();
        affirm.setOnClickListener(new android.view.View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The confirmation dialog is closed before the progress dialog opens, so only the
                // progress indicator is left on screen during the request.
                dialog.dismiss();
                showProgressDialog(Guarantee_Activity.this);
                LinkedHashMap<String, String> paramss = new LinkedHashMap<>();
                paramss.put("userid", App.app.getData("userid"));
                paramss.put("money", "500");
                // The alipay row (type true) maps to platform "0" and the wechat row maps to "1".
                if(type  == true ){
                    paramss.put("platform","0");
                }else{
                    paramss.put("platform","1");
                }
                // The account is read from the field again at confirm time rather than from the
                // dialog's copy.
                paramss.put("account", number.getText().toString());
                paramss.put("type", "1");
                MyOkHttp.postMap("http://www.app-backend.example/gate/app/user/applyWithdrawCash", 2, "to", paramss, new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both callbacks dismiss the progress dialog first, so it closes whether
                        // the request fails or succeeds.
                        dismissProgressDialog();
                        if (e != null) {
                            // The order of checks matters: ConnectException is a SocketException
                            // and SocketTimeoutException is an IOException, so the specific cases
                            // must come before the general ones. When e is null, no toast is
                            // shown.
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
                        dismissProgressDialog();
                        Log.e("网络请求",response);
                        // Only a state of 0 counts as success. Any other state shows the message
                        // text from the same response.
                        CommonListBean listBean = JsonUtils.getBean(response, CommonListBean.class,null);
                        if(listBean.getState() == 0){
                            // finish is called before the next screen is opened, so going back
                            // from Carry_moneyActivity does not return here.
                            finish();
                            goToNextActivity(Carry_moneyActivity.class);
                        }else{
                            showToast(listBean.getMsg());
                        }
                    }
                });
            }
        });
        // Cancelling only closes the dialog; no request is sent and the entered account is kept.
        miss.setOnClickListener(new android.view.View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog.dismiss(); }
        });
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_guarantee;
    }
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
    }
}
