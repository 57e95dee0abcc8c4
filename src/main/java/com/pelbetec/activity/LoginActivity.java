/*
 * Runs the login screen. Once the phone number and password pass local checks, a server login
 * returns tokens and the app token connects to RongIM. Only on that success are the credentials,
 * login status, user ID and app token saved, the JPush alias queued and the user profile fetched.
 * The profile decides between opening MainActivity and prompting the user to complete it. The
 * remember-password flag kept by the app controls which stored values are refilled and saved. An
 * intent extra can make the back key quit the whole app.
 */
package com.pelbetec.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bm.base.DataStore;
import com.bm.base.interfaces.ShowData;
import com.bm.base.widget.ProgressDialog;
import com.pelbetec.BaseActivity;
import com.pelbetec.MainActivity;
import com.pelbetec.R;
import com.pelbetec.pelbetecApp;
import com.pelbetec.http.HttpService;
import com.pelbetec.http.bean.GetLoginUserInfoBean;
import com.pelbetec.http.bean.GetLoginUserInfoDataBean;
import com.pelbetec.http.bean.LoginBean;
import com.pelbetec.http.bean.LoginDataBean;
import com.pelbetec.http.postbean.GetLoginUserInfoPostBean;
import com.pelbetec.http.postbean.LoginPostBean;
import com.pelbetec.utils.ExampleUtil;
import com.pelbetec.view.IOSDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.Set;

/**
 * description:登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private CheckBox remainPassWordCheckBox;
    private TextView wrongPassWordTextView, registerTextView;
    private EditText phoneNumberEditText, passwordEditText;
    private Intent intent;
    private Button loginButton;
    /**
     * Set only when the launching intent's LOG extra is 1; then the back key quits the whole app
     * instead of closing this screen.
     */
    private boolean exitOnDoubleBack=false;
    private IOSDialog dialog;
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always fall outside the window.
     */
    private long exitTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle(R.string.login);
        // Sets the remember-password flag to true before initData reads it, so the checkbox starts
        // checked and any stored password is filled in.
        pelbetecApp.getApp().saveIsRecord(true);
        initUI();
        initData();
        // This anonymous listener is the one registered on the checkbox, so toggling it stores the
        // flag at once; the flag later decides, in the RongIM success callback, whether the
        // password is saved.
        remainPassWordCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pelbetecApp.getApp().saveIsRecord(isChecked);
            }
        });
        wrongPassWordTextView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerTextView.setOnClickListener(this);
        wrongPassWordTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//添加下划线
        if (getIntent().getIntExtra("LOG", -1) == 1) {
            exitOnDoubleBack=true;
        }

    }

    /**
     * 连续两次点击返回键退出程序
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (exitOnDoubleBack) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Presses more than 4000 ms apart only show the toast and restart the window;
                // presses at 10 000 and 12 500 ms quit the app on the second. Returning true in
                // both branches keeps the key from closing the activity.
                if ((System.currentTimeMillis() - exitTime) > 4000) {
                    Toast.makeText(this, getString(R.string.toast_exit) + getString(R.string.app_name),
                            Toast.LENGTH_LONG).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    ((pelbetecApp) getApplication()).exit();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initUI() {
        remainPassWordCheckBox = (CheckBox) findViewById(R.id.activity_login_remain_password_checkBox);
        wrongPassWordTextView = (TextView) findViewById(R.id.activity_login_wrong_password_TextView);
        loginButton = (Button) findViewById(R.id.activity_login);
        registerTextView = (TextView) findViewById(R.id.activity_login_registration);
        passwordEditText = (EditText) findViewById(R.id.activity_login_password_editText);
        phoneNumberEditText = (EditText) findViewById(R.id.activity_login_phone_number_editText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_login_wrong_password_TextView:    //忘记密码
                intent = new Intent(LoginActivity.this, RetrievePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_login:   //登录按钮
                // The request is sent only when verification passes; a server failure shows the
                // server's message and the user stays on this screen.
                if (verification()) {
                    HttpService.login(this, new ShowData<LoginBean>() {
                        @Override
                        public void showData(LoginBean loginBean) {
                            if (loginBean.isSuccess()) {
                                // Only the first entry of the returned data is used; its app token
                                // drives the RongIM connection.
                                LoginToRongIM(loginBean.getData().get(0));
                            } else {
                                Toast.makeText(LoginActivity.this, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new LoginPostBean(1, phoneNumberEditText.getText().toString(), passwordEditText.getText().toString()));
                }
                break;
            case R.id.activity_login_registration:  //注册
                intent = new Intent(this, RegisterActivity.class);
                // Started for a result so that a registration returning result code 1000 also
                // closes this screen (see onActivityResult); the request code 0 is not checked
                // there.
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1000) {
            finish();
        }
    }

    /**
     * 弹出对话框，提示用户是否去完善信息
     * 取消：关闭当前界面
     * 确定：跳到个人中心界面
     */
    private void dialogShow() {
        // Called only from getUserInfo, on a first login whose profile lacks a name, birthday or
        // sex.
        dialog = new IOSDialog(this);
        dialog.builder()
                .setTitle("提    示")
                .setMsg("是否去完善用户信息？")
                .setCancelable(true)
                .setLeftButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(LoginActivity.this, PersonalCenterActivity.class);
                        startActivity(intent);
                        // Either button finishes this login screen, so the back key cannot return
                        // to it afterwards.
                        finish();
                        dialog.dismiss();
                        pelbetecApp.destroyActivity("PersonalCenterActivity");
                    }
                })
                .setRightButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }

    /**
     * 获取个人用户基本信息
     */
    private void getUserInfo() {
        HttpService.getLoginUserInfo(this, new ShowData<GetLoginUserInfoBean>() {
            @Override
            public void showData(GetLoginUserInfoBean getLoginUserInfoBean) {
                if (getLoginUserInfoBean.isSuccess()) {
                    pelbetecApp.getApp().saveUserInfo(getLoginUserInfoBean.getData().get(0));
                    Log.e("是否是第一次登录",pelbetecApp.getApp().isFirst()+"");
                    // MainActivity opens directly when name, birthday and sex are all non-null.
                    // Otherwise the prompt appears only if the app reports a first login, and
                    // later logins go straight to MainActivity. This screen is not finished on
                    // these paths.
                    if (getLoginUserInfoBean.getData().get(0).getName() != null && getLoginUserInfoBean.getData().get(0).getBirthday() != null && getLoginUserInfoBean.getData().get(0).getSex() != null) {
                        LoginActivity.this.startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    } else {

                        if(pelbetecApp.getApp().isFirst()){
                            dialogShow();
                        }else{
                            LoginActivity.this.startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        }
                    }
                } else {
                    Log.e("获取用户信息存到本地：", "失败");
                    // Failure only shows a toast; the login state, user ID and tokens saved in the
                    // RongIM success callback stay in place.
                    Toast.makeText(LoginActivity.this, "网络不通畅，请检查网络连接", Toast.LENGTH_SHORT).show();
                }
            }
        }, new GetLoginUserInfoPostBean(getUserID()));
    }

    /**
     * 登入融云服务器
     */
    private void LoginToRongIM(final LoginDataBean loginDataBean) {
        // The progress dialog is dismissed in each of the three callbacks, so every outcome of
        // connect closes it.
        final Dialog dialog = new ProgressDialog(this);
        dialog.show();
        RongIM.connect(loginDataBean.getApptoken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                dialog.dismiss();
                Toast.makeText(LoginActivity.this, "登录失败,请重试", Toast.LENGTH_SHORT).show();
                Log.d("LoginActivity", "--onTokenIncorrect");
            }

            @Override
            public void onSuccess(String userid) {
                dialog.dismiss();
                // The password is saved only when the remember flag is set. Otherwise an empty
                // string is written, which clears any password stored by an earlier login.
                pelbetecApp.getApp().saveUserName(phoneNumberEditText.getText().toString());
                if (pelbetecApp.getApp().isRecord()) {
                    pelbetecApp.getApp().savePassword(passwordEditText.getText().toString());
                } else {
                    pelbetecApp.getApp().savePassword("");
                }
                pelbetecApp.getApp().setLoginStatus(true);
                // The response's token field is stored as the user ID and its app token
                // separately; setAlias and getUserInfo below both read the user ID back, so these
                // saves must come first.
                pelbetecApp.getApp().saveUserID(loginDataBean.getToken());
                pelbetecApp.getApp().saveAppToken(loginDataBean.getApptoken());
                // setAlias only posts a message to mHandler, so the JPush alias call happens later
                // on the handler's looper rather than inside this callback.
                setAlias();
                init();
                getUserInfo();
                Log.d("LoginActivity", "--onSuccess" + userid);
                Log.e("weictor", "onSuccess: iamhere");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                dialog.dismiss();
                Toast.makeText(LoginActivity.this, "登录失败,请重试", Toast.LENGTH_SHORT).show();
                Log.d("LoginActivity", "--onError" + errorCode);
            }
        });
    }

    /**
     * Checks run in order, phone number first. Only the first failing check shows its toast, and
     * the method returns true only when both pass.
     */
    private boolean verification() {
        if (!isPhoneNumber(String.valueOf(phoneNumberEditText.getText()))) {
            Toast.makeText(LoginActivity.this, "手机号码有误", Toast.LENGTH_SHORT).show();
        } else if (!passwordIsLegal(passwordEditText)) {
            Toast.makeText(LoginActivity.this, "密码长度不符合标准", Toast.LENGTH_SHORT).show();
        } else
            return true;
        return false;
    }

    /**
     * description:初始化控件数据
     */
    private void initData() {
        // The phone number is restored whenever one is stored; the password needs both a stored
        // value and the remember flag.
        String phone = DataStore.getString("username");
        if (!TextUtils.isEmpty(phone)) {
            phoneNumberEditText.setText(phone);
        }
        String password = DataStore.getString("password");
        if (!TextUtils.isEmpty(password)&&pelbetecApp.getApp().isRecord()) {         //判断密码保存的标志
            passwordEditText.setText(password);
        }
        remainPassWordCheckBox.setChecked(pelbetecApp.getApp().isRecord());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        pelbetecApp.getApp().saveIsRecord(isChecked);
    }

    private void init() {
        JPushInterface.init(getApplicationContext());
    }

    private void setAlias() {
        // The guard tests the phone field, but the alias sent is the stored user ID; with an empty
        // phone field nothing is queued.
        if (TextUtils.isEmpty(phoneNumberEditText.getText().toString())) {
            Toast.makeText(LoginActivity.this, "不能为空", Toast.LENGTH_SHORT).show();
        } else {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, pelbetecApp.getApp().getUserID()));
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity. It
     * handles MSG_SET_ALIAS by passing the alias in msg.obj to JPush; any other what value,
     * MSG_SET_TAGS included, is only logged.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("BaseActivity", "Set alias in handler.");
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    Log.i("BaseActivity", "Unhandled msg - " + msg.what);
            }
        }
    };
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            // Per the log texts, code 0 is success and 6002 a timeout. For 6002 the same alias is
            // requeued after 60 000 ms, but only while a connection is reported, and this repeats
            // on each further timeout. Every other code is logged without a retry.
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i("BaseActivity", logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i("BaseActivity", logs);
                    if (ExampleUtil.isConnected(getApplicationContext())) {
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
}
