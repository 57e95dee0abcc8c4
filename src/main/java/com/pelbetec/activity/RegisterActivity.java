/*
 * Drives the registration screen: it checks the form, asks the server for an SMS code, registers
 * the account, and then logs straight in with the same phone and password. A successful login
 * connects to RongIM with the returned app token, stores the session in the application object,
 * sets the JPush alias through mHandler, fetches the profile, and opens MainActivity. Calls run in
 * a fixed chain: register callback → doLogin → LoginToRongIM → onSuccess → setAlias, init and
 * getUserInfo. The isCheck flag is shared by the checkbox listener, onActivityResult, onClick and
 * verification.
 */
package com.pelbetec.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bm.base.interfaces.ShowData;
import com.bm.base.widget.ProgressDialog;
import com.pelbetec.BaseActivity;
import com.pelbetec.MainActivity;
import com.pelbetec.R;
import com.pelbetec.pelbetecApp;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.GetCodeForUserBean;
import com.pelbetec.http.bean.GetLoginUserInfoBean;
import com.pelbetec.http.bean.GetLoginUserInfoDataBean;
import com.pelbetec.http.bean.LoginBean;
import com.pelbetec.http.bean.LoginDataBean;
import com.pelbetec.http.bean.UserRegisterBean;
import com.pelbetec.http.postbean.GetCodeForUserPostBean;
import com.pelbetec.http.postbean.GetLoginUserInfoPostBean;
import com.pelbetec.http.postbean.LoginPostBean;
import com.pelbetec.http.postbean.UserRegisterPostBean;
import com.pelbetec.thread.TimeCount;
import com.pelbetec.utils.ExampleUtil;
import com.pelbetec.view.IOSDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.Set;

/**
 * 注册页面
 *
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneNumberEditText;                                                           //手机号码输入框
    private EditText authCodeEditText;                                                              //验证码输入框
    private EditText possWordEditText;                                                              //密码输入框
    private EditText possWordAgainEditText;                                                         //再次输入密码输入框
    private EditText recommendEditText;                                                             //推荐人输入框
    private Button getAuthCodeButton;                                                               //验证码获取按钮
    private CheckBox agreeCheckBox;                                                                 //阅读并同意checkBox;
    private Button register;                                                                        //注册按钮
    private TextView registrationProtocolTextView;                                                  //《某某符使用协议》，点击跳转WebView
    /**
     * Only changed by the checkbox listener set in onCreate, so it also follows setChecked calls
     * made in onActivityResult.
     */
    private boolean isCheck;                                                                        //是否同意注册协议
    /**
     * Reused by the protocol link and the profile dialog; each use assigns a new Intent before
     * starting it.
     */
    private Intent intent;

    /**
     * Message code that mHandler treats as "set the JPush alias to msg.obj".
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Created while the activity is constructed, so messages are handled on that thread's looper;
     * both the first alias request and the timeout retries pass through here.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("BaseActivity", "Set alias in handler.");
                    // msg.obj must be the alias String, or the cast fails; tags are passed as null
                    // and the outcome goes to mAliasCallback.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;

                default:
                    Log.i("BaseActivity", "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Only code 0 counts as success; code 6002 (timeout) re-queues the same alias, and any other
     * code is only logged.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("BaseActivity", logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i("BaseActivity", logs);
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        // 1000 * 60 = 60000 ms, so a timed-out alias is retried a minute later
                        // through MSG_SET_ALIAS; every further 6002 repeats this, but only while
                        // ExampleUtil reports a connection.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    } else {
                        Log.i("BaseActivity", "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("BaseActivity", logs);
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must run before the listener calls below, because they dereference the view fields that
        // initUI assigns.
        initUI();
        setTitle(R.string.register);
        getAuthCodeButton.setOnClickListener(this);
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
            }
        });
        registrationProtocolTextView.setOnClickListener(this);
        register.setOnClickListener(this);
    }

    /**
     * 初始化UI
     */
    public void initUI() {
        // Binds every form view from activity_register; any id missing from that layout leaves a
        // null field and crashes onCreate.
        phoneNumberEditText = (EditText) findViewById(R.id.activity_register_phone_number_editText);
        authCodeEditText = (EditText) findViewById(R.id.activity_register_auth_code_editText);
        possWordEditText = (EditText) findViewById(R.id.activity_register_password_editText);
        possWordAgainEditText = (EditText) findViewById(R.id.activity_register_password_again_editText);
        recommendEditText = (EditText) findViewById(R.id.activity_register_recommend_editText);
        getAuthCodeButton = (Button) findViewById(R.id.activity_register_auth_code_button);
        agreeCheckBox = (CheckBox) findViewById(R.id.activity_register_agree_checkBox);
        register = (Button) findViewById(R.id.activity_register_button);
        registrationProtocolTextView = (TextView) findViewById(R.id.activity_register_registration_protocol_textView);
    }

    /**
     * 点击事件
     * @param v
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onClick(View v) {
        // Handles the three views that onCreate registers with this listener; the checkbox uses
        // its own listener instead.
        switch (v.getId()) {
            case R.id.activity_register_auth_code_button:
                // isPhoneNumber is inherited; an invalid number only shows a toast and sends no
                // request.
                if(!isPhoneNumber(String.valueOf(phoneNumberEditText.getText()))){
                    Toast.makeText(this, "手机号码有误",Toast.LENGTH_SHORT).show();
                }else{
                    HttpService.getCodeForUser(this
                            , new ShowData<GetCodeForUserBean>() {
                                @Override
                                public void showData(GetCodeForUserBean getCodeForUserBean) {
                                    // The countdown and dialog appear only on success; the server
                                    // message at the end is toasted in both cases.
                                    if(getCodeForUserBean.isSuccess()){
                                        //验证码发送成功，开启倒计时线程
                                        getAuthCodeButton.setBackgroundColor(getResources().getColor(R.color.button_color));
                                        // 1000 * 120 = 120000 ms total with a 1000 ms step, which
                                        // matches the 120 seconds promised in the dialog text.
                                        final TimeCount count=new TimeCount(1000*120,1000,getAuthCodeButton,RegisterActivity.this);
                                        count.start();

                                        final IOSDialog iosDialog=new IOSDialog(RegisterActivity.this);
                                        iosDialog
                                                .builder()
                                                .setTitle("提示")
                                                .setMsg("您好，验证码发送成功，请在120秒内完成注册，谢谢")
                                                .setCancelable(true)
                                                .setLeftButton("确认", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        iosDialog.dismiss();
                                                    }
                                                }).show();
                                    }
                                    // Shows the server's reply message whether or not the code was
                                    // sent.
                                    Toast.makeText(RegisterActivity.this, getCodeForUserBean.getMsg(),Toast.LENGTH_SHORT).show();
                                }
                            }
                            , new GetCodeForUserPostBean(phoneNumberEditText.getText().toString()
                                    , 1));
                }
                break;
            case R.id.activity_register_registration_protocol_textView:
                //注册协议
                intent = new Intent(RegisterActivity.this, RegistrationProtocolActivity.class);
                // Request code 1 is the one onActivityResult checks before it ticks the agreement
                // box.
                intent.putExtra("personal_protocol",7);
                startActivityForResult(intent, 1);
                break;
            case R.id.activity_register_button:
                //注册
                if (verification()) {
                    if (isCheck) {
                        HttpService.userRegister(this
                                , new ShowData<UserRegisterBean>() {
                                    @Override
                                    public void showData(UserRegisterBean userRegisterBean) {
                                        if (userRegisterBean.isSuccess()) {
                                            Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                                            // Marks the user as new; getUserInfo reads this flag
                                            // later to decide whether to offer the profile dialog.
                                            pelbetecApp.getApp().setIsFirst(true);
                                            // Runs only after the server confirms registration,
                                            // reusing the phone and password still in the form.
                                            doLogin();
                                        } else {
                                            Toast.makeText(RegisterActivity.this, userRegisterBean.getMsg(), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                                , new UserRegisterPostBean(phoneNumberEditText.getText().toString()
                                        , possWordEditText.getText().toString()
                                        , possWordAgainEditText.getText().toString()
                                        , authCodeEditText.getText().toString()
                                        , recommendEditText.getText().toString()));
                    } else {
                        Toast.makeText(this, "未同意注册协议", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Logs in with the phone field and the second password field; these match the first password
     * because verification required equality. The field text is read when the request is built,
     * not when the reply arrives.
     */
    private void doLogin(){

        HttpService.login(RegisterActivity.this, new ShowData<LoginBean>() {
            @Override
            public void showData(LoginBean loginBean) {
                if(loginBean.isSuccess()){
                    // Takes the first element of the data list, so a successful reply must carry
                    // at least one entry.
                    LoginToRongIM(loginBean.getData().get(0));
                }else{
                    Toast.makeText(RegisterActivity.this, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new LoginPostBean(1, phoneNumberEditText.getText().toString()
                , possWordAgainEditText.getText().toString()));
    }
    /**
     * A progress dialog covers the RongIM connect; each of the three callbacks dismisses it, and
     * both failure paths toast and finish this activity.
     */
    private void LoginToRongIM(final LoginDataBean loginDataBean) {
        final Dialog dialog = new ProgressDialog(this);
        dialog.show();
        RongIM.connect(loginDataBean.getApptoken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                dialog.dismiss();
                Toast.makeText(RegisterActivity.this, "登录失败,请重试", Toast.LENGTH_SHORT).show();
                Log.d("LoginActivity", "--onTokenIncorrect");
                finish();
            }

            @Override
            public void onSuccess(String userid) {
                dialog.dismiss();
                // The password is kept only when isRecord is true; otherwise an empty string is
                // stored in its place.
                pelbetecApp.getApp().saveUserName(phoneNumberEditText.getText().toString());
                if(pelbetecApp.getApp().isRecord()){
                    pelbetecApp.getApp().savePassword(possWordAgainEditText.getText().toString());
                }else {
                    pelbetecApp.getApp().savePassword("");
                }
                pelbetecApp.getApp().setLoginStatus(true);
                // The login token is stored as the user ID, and the app token is the same one just
                // used to connect to RongIM.
                pelbetecApp.getApp().saveUserID(loginDataBean.getToken());
                pelbetecApp.getApp().saveAppToken(loginDataBean.getApptoken());
                // These three calls come after the saves above because setAlias and getUserInfo
                // both pass a user ID taken after the saves; getUserInfo is asynchronous, so
                // MainActivity starts before its reply arrives.
                setAlias();
                init();
                getUserInfo();
                Log.d("LoginActivity", "--onSuccess" + userid);
                Log.e("weictor", "onSuccess: iamhere");
                Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                // With CLEAR_TOP, an existing MainActivity in the task has every activity above it
                // removed instead of a second copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                dialog.dismiss();
                Toast.makeText(RegisterActivity.this, "登录失败,请重试", Toast.LENGTH_SHORT).show();
                Log.d("LoginActivity", "--onError" + errorCode);
                finish();
            }
        });
    }
    /**
     * Called after the alias message is queued; the message is handled later on the looper, not
     * inside setAlias.
     */
    private void init(){
        JPushInterface.init(getApplicationContext());
    }
    /**
     * 得到个人用户信息
     * */
    private void getUserInfo(){

        // Stores the first profile entry, then finishes if name, birthday and sex are all
        // non-null. If any is null, it shows the profile dialog when the first-login flag is set
        // and finishes otherwise. On failure it only toasts, and the activity stays open.
        HttpService.getLoginUserInfo(RegisterActivity.this, new ShowData<GetLoginUserInfoBean>() {
            @Override
            public void showData(GetLoginUserInfoBean getLoginUserInfoBean) {
                if(getLoginUserInfoBean.isSuccess()){
                    pelbetecApp.getApp().saveUserInfo(getLoginUserInfoBean.getData().get(0));
                    Log.e("是否是第一次登录",pelbetecApp.getApp().isFirst()+"");
                    if(getLoginUserInfoBean.getData().get(0).getName() != null &&
                            getLoginUserInfoBean.getData().get(0).getBirthday() != null &&
                            getLoginUserInfoBean.getData().get(0).getSex() != null) {
                       finish();
                    }else {
                        // After a registration this flag was set to true in the register callback,
                        // so a new user with missing fields gets the dialog.
                        if(pelbetecApp.getApp().isFirst()) {
                            dialogShow();
                        }else {
                            finish();
                        }
                    }
                }else {
                    Log.e("获取用户信息存到本地：","失败");
                    Toast.makeText(RegisterActivity.this, "网络不通畅，请检查网络连接", Toast.LENGTH_SHORT).show();
                }

            }
        },new GetLoginUserInfoPostBean(getUserID()));
    }
    /**
     * 个人中心对话框
     * */
    private void dialogShow(){
        // Either button ends this activity: confirm opens PersonalCenterActivity first, and cancel
        // simply finishes.
        final IOSDialog dialog = new IOSDialog(this);
        dialog.builder()
                .setTitle("提    示")
                .setMsg("是否去完善用户信息？")
                .setCancelable(true)
                .setLeftButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(RegisterActivity.this, PersonalCenterActivity.class);
                        startActivity(intent);
                        finish();
                        dialog.dismiss();
                        // Runs after finish and dismiss, with the activity name passed as a plain
                        // string to the application helper.
                        pelbetecApp.destroyActivity("PersonalCenterActivity");
                    }
                }).setRightButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        }).show();
    }

    /**
     * The phone field only acts as an emptiness guard; the alias actually sent is the user ID held
     * by the application, so an empty phone field skips alias setup with a toast.
     */
    private void setAlias() {
        String alias = phoneNumberEditText.getText().toString();
        if (TextUtils.isEmpty(alias)) {
            Toast.makeText(this, "不能为空", Toast.LENGTH_SHORT).show();
        } else {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, pelbetecApp.getApp().getUserID()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 returning result 1 ticks the box; any other result, such as leaving the
        // protocol screen another way, unticks it, and isCheck follows through the listener.
        if (requestCode == 1 && resultCode == 1) {
            agreeCheckBox.setChecked(true);
        } else {
            agreeCheckBox.setChecked(false);
        }
    }

    /**
     * 验证文本框
     * @return
     */
    private boolean verification() {
        // Checks run in order: phone, password format, password length, matching passwords,
        // non-empty code, then agreement; the first failure toasts and returns false.
        // isPhoneNumber, isPassword and passwordIsLegal are inherited.
        if (!isPhoneNumber(String.valueOf(phoneNumberEditText.getText()))) {
            Toast.makeText(this, "手机号码有误", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!isPassword(String.valueOf(possWordEditText.getText()))) {
            Toast.makeText(this, "密码格式有误", Toast.LENGTH_SHORT).show();
            return false;
        } else if(!passwordIsLegal(possWordEditText)){
            Toast.makeText(this, "密码长度不符合标准", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (!possWordEditText.getText().toString().equals(possWordAgainEditText.getText().toString())) {
            Toast.makeText(this, "两次密码不一样", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if (authCodeEditText.getText().toString().equals("")) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }else if (!isCheck) {
            Toast.makeText(this, "未同意注册协议", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

}
