/*
 * Handles sign-in for the translator side of the app by two routes: a phone number with an SMS
 * code, or a WeChat account. The phone route requests a code through SMSSDK, whose events are
 * forwarded into the handlers Handler for toasts. It then chains three server posts (login, chat
 * token, training check) and opens a screen chosen by the check result. The WeChat route asks
 * ShareSDK for the user's profile and looks the openid up on the server; it either opens
 * WxLogin_Activity for an unknown openid or stores the user id and runs the same training check.
 * Status toasts from ShareSDK callbacks go through UIHandler back into handleMessage, and the back
 * key needs two presses within two seconds to close the screen.
 */
package com.pelbetec.activity.translate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.pelbetec.R;
import com.pelbetec.activity.BaseActivity;
import com.pelbetec.activity.Cut_languageActivity;
import com.pelbetec.activity.Seek_CountryActivity;
import com.pelbetec.activity.WxLogin_Activity;
import com.pelbetec.app.App;
import com.pelbetec.beans.OpenidBean;
import com.pelbetec.beans.Token;
import com.pelbetec.beans.UserBean;
import com.pelbetec.beans.checkTrainBean;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.CheckUtils;
import com.pelbetec.utils.DefaultCallback;
import com.pelbetec.utils.MyOkHttp;
import com.pelbetec.views.TimeButton;
import com.mob.tools.utils.UIHandler;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as ShareSDK's PlatformActionListener for WeChat results and as the Handler.Callback that
 * UIHandler messages are delivered to, so both streams end in methods of this activity.
 */
public class Translate_LoginActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {
    /**
     * JPush registration id sent as pushCode or pushcode with the login requests; it stays empty
     * until initAllMembersView fills it.
     */
    String rid = "";
    @BindView(R.id.editphone)
    EditText editphone;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.gain)
    TimeButton gain;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.wechat_login)
    LinearLayout wechat_login;
    /**
     * Static, so the two-press exit window is shared by every instance of this activity;
     * exitBy2Click sets it and a timer clears it.
     */
    private static Boolean isExit = false;

    @BindView(R.id.exchange)
    LinearLayout exchange;
    @BindView(R.id.code)
    TextView code;
    /**
     * Used both as the request code when opening the country picker and as the result code that
     * onActivityResult expects back.
     */
    private static final int TRANSLATE_COUNTRY = 11;
    /**
     * What codes sent through UIHandler and switched on in handleMessage, each one selecting a
     * single toast.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;


    @Override
    public int getContentViewId() {
        return R.layout.activity_translate_login;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        // ShareSDK is initialised here before wechat_login can reach ShareSDK.getPlatform, and Msg
        // registers the SMS event handler that onDestroy later unregisters.
        ShareSDK.initSDK(this);
        Msg();
        rid = JPushInterface.getRegistrationID(getApplicationContext());

    }

    @OnClick(R.id.exchange)
    void exchange() {
        finish();
    }

    @OnClick(R.id.code)
    void code() {
        // The picker gets state "11" and returns the chosen dialling code in the "code" extra.
        Intent it = new Intent(this, Seek_CountryActivity.class);
        it.putExtra("state", "11");
        startActivityForResult(it, TRANSLATE_COUNTRY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is compared, so any returning activity that sets result code 11
        // updates the country code; that text is later sent as the SMS country code and as both
        // areaCode and countryNumber at login.
        if (resultCode == TRANSLATE_COUNTRY) {
            code.setText(data.getStringExtra("code"));
        }

    }


    @Override
    protected void onDestroy() {
        // ShareSDK退出
        ShareSDK.stopSDK(this);
        // Unregisters the handler registered in Msg, so SMSSDK stops delivering events to this
        // destroyed activity.
        SMSSDK.unregisterEventHandler(eh);
        super.onDestroy();
    }

    @OnClick(R.id.language)
    void language() {
        goToNextActivity(Cut_languageActivity.class);
    }

    @OnClick(R.id.gain)
    void gain() {
        // Checks run in order: first an empty phone, then the CheckUtils.checkMobile format; only
        // a number that passes both triggers an SMS request.
        if (TextUtils.isEmpty(editphone.getText().toString())) {
            showToast(getResources().getString(R.string.edit_phone));
        } else if (!CheckUtils.checkMobile(editphone.getText().toString())) {
            showToast(getResources().getString(R.string.pnone_no));
        } else {
            // Focus moves to the code field and the TimeButton is set running before the request
            // is made; the outcome arrives later through eh and the handlers Handler.
            editText.requestFocus();
            gain.setRun(true);
            SMSSDK.getVerificationCode(code.getText().toString(), editphone.getText().toString());
        }
    }

    @OnClick(R.id.login)
    void login() {
        // Only emptiness is checked here; the phone format is not validated again before posting.
        if (TextUtils.isEmpty(editphone.getText().toString())) {
            showToast(getResources().getString(R.string.edit_account));
            return;
        } else if (TextUtils.isEmpty(editText.getText().toString())) {
            showToast(getResources().getString(R.string.edit_verify));
            return;
        }
        // The server calls run as a chain: login, then getToken with the returned user id, then
        // checkTrain with the stored id, each one started from the previous call's onSuccess.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("account", editphone.getText().toString());
        params.put("code", editText.getText().toString());
        params.put("system", "1");
        params.put("areaCode", code.getText().toString());
        params.put("pushCode", rid);
        params.put("countryNumber", code.getText().toString());
        // The dialog is dismissed when getToken succeeds or when login or getToken fails; a
        // checkTrain failure only logs.
        showProgressDialog(this,getResources().getString(R.string.login_in));
        MyOkHttp.postMap("https://www.service-host.example/gate/app/user/login", 1, "login", params, new DefaultCallback<UserBean>() {
            @Override
            public void onSuccess(final List<UserBean> responseList, int id) {

                if (responseList != null) {


                    LinkedHashMap<String, String> paramss = new LinkedHashMap<>();
                    // Only the first UserBean in the response is used.
                    paramss.put("userId", responseList.get(0).getUserid() + "");

                    MyOkHttp.postMap("https://www.service-host.example/gate/app/chat/getToken", 2, "to", paramss, new DefaultCallback<Token>() {
                        @Override
                        public void onSuccess(List<Token> listbeans, int id) {
                            showToast(getResources().getString(R.string.login_affirm));
                            dismissProgressDialog();
                            // Connects to RongIM with the returned token, then saves the user's
                            // id, name, photo, phone and usertype "1" through App.app for later
                            // screens.
                            connect(listbeans.get(0).getToken());
                            App.app.setData("userid", responseList.get(0).getUserid() + "");
                            App.app.setData("name", responseList.get(0).getName());
                            App.app.setData("photo", responseList.get(0).getHeadurl());
                            App.app.setData("phone", editphone.getText().toString());
                            App.app.setData("usertype", "1");
                            LinkedHashMap<String, String> params = new LinkedHashMap<>();
                            // The id is read back from App.app, so the setData calls above must
                            // happen first.
                            params.put("userId", App.app.getData("userid"));
                            MyOkHttp.postMap("https://www.service-host.example/gate/app/user/checkTrain", 1, "checkTrain", params, new DefaultCallback<checkTrainBean>() {
                                @Override
                                public void onSuccess(List<checkTrainBean> responseList, int id) {
                                    // Result codes map to screens. 0 sets state "yes" and opens
                                    // Material_OneActivity; 1 and 4 open Audit_inActivity; 2 and 5
                                    // open Audit_defeatedActivity; 3 opens Translate_MainActivity;
                                    // any other value opens nothing.
                                    if (responseList.get(0).getResult() == 0) {
                                        //未上传过材料
                                        App.app.setData("state","yes");
                                        goToNextActivity(Material_OneActivity.class);
                                    } else if (responseList.get(0).getResult() == 1) {
                                        //正在审核中
                                        goToNextActivity(Audit_inActivity.class);
                                    } else if (responseList.get(0).getResult() == 2) {
                                        //审核失败
                                        goToNextActivity(Audit_defeatedActivity.class);
                                    } else if (responseList.get(0).getResult() == 3) {
                                        //审核通过
                                        goToNextActivity(Translate_MainActivity.class);
                                    } else if (responseList.get(0).getResult() == 4) {
                                        //已经上传一次，正在审核中
                                        goToNextActivity(Audit_inActivity.class);
                                    } else if (responseList.get(0).getResult() == 5) {
                                        //已经上传一次，审核失败
                                        goToNextActivity(Audit_defeatedActivity.class);
                                    }

                                }

                                @Override
                                public void onError(int id) {
                                    Log.e("网络请求", "获取判断译员是否通过审核失败");
                                }
                            });
                        }

                        @Override
                        public void onError(int id) {
                            Log.e("网络请求", "获取token失败");
                            dismissProgressDialog();
                        }
                    });

                }

            }

            @Override
            public void onError(int id) {
                Log.e("网络请求", "登录失败");
                dismissProgressDialog();
            }
        });
    }

    @OnClick(R.id.wechat_login)
    void wechat_login() {
        showProgressDialog(this,"登录中");
        // Any stored WeChat authorization is removed first, then authorize is given a new Wechat
        // instance; the profile result comes back through onComplete, onError or onCancel.
        Platform wechat = ShareSDK.getPlatform(this, Wechat.NAME);
        if (wechat.isValid()) //判断是否授权
        {
            wechat.removeAccount(); //移除授权
        }
        authorize(new Wechat(this));  //执行登录，登录后在回调里面获取用户资料
    }

    private void authorize(Platform plat) {
        // With a valid platform and a non-empty stored user id, the request is skipped and only
        // the found and login toasts are posted; otherwise this activity is registered as listener
        // and showUser(null) fetches the profile.
        if (plat.isValid()) {
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {//已经授权——》登录
                UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
                login(plat.getName(), userId, null);  //登录操作
                return;
            }
        }
        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        // 获取用户资料
        plat.showUser(null);

    }

    /**
     * 登录
     **/
    private void login(String plat, String userId, HashMap<String, Object> userInfo) {
        // Only posts MSG_LOGIN with the platform name as obj, which handleMessage formats into the
        // logining string.
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> userInfo) {
        dismissProgressDialog();
        // Only the user-info action is handled; results for other actions just close the progress
        // dialog.
        if (i == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            login(platform.getName(), platform.getDb().getUserId(), userInfo);
            Log.e("asd", "platform.getName():" + platform.getName());
            Log.e("asd", "platform.getDb().getUserId()" + platform.getDb().getUserId());

            platform.getDb().get("openid");
            // The WeChat user id from the platform database serves as the openid for the server
            // lookup and is passed on under that name.
            String openid = "" + platform.getDb().getUserId();
            String gender = platform.getDb().getUserGender();
            String head_url = platform.getDb().getUserIcon();
            String nickname = platform.getDb().getUserName();
            final String unionid = platform.getDb().get("unionid");


            //初始化参数
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("openid", openid);
            params.put("pushcode", rid);

            //初始化请求体，开始请求

            MyOkHttp.postMap("https://www.service-host.example/gate/app/user/findByOpenId", 1, "checkTrain", params, new DefaultCallback<OpenidBean>() {
                @Override
                public void onSuccess(List<OpenidBean> responseList, int id) {
                    dismissProgressDialog();
                    // A result of 0 opens WxLogin_Activity with the WeChat profile, openid,
                    // unionid and type 1. Any other result treats the openid as known: it stores
                    // the user id with usertype "1" and runs the same checkTrain mapping as the
                    // phone login.
                    if (responseList.get(0).getResult() == 0) {

                        Intent it = new Intent(Translate_LoginActivity.this, WxLogin_Activity.class);
                        it.putExtra("name",nickname);
                        it.putExtra("imagefile",head_url);
                        it.putExtra("sex",gender);
                        it.putExtra("openid",openid);
                        it.putExtra("unionid",unionid);
                        it.putExtra("type",1);
                        startActivity(it);

                    } else {
                        App.app.setData("userid", responseList.get(0).getUserid() + "");
                        App.app.setData("usertype", "1");
                        LinkedHashMap<String, String> params = new LinkedHashMap<>();
                        params.put("userId", App.app.getData("userid"));
                        MyOkHttp.postMap("https://www.service-host.example/gate/app/user/checkTrain", 1, "checkTrain", params, new DefaultCallback<checkTrainBean>() {
                            @Override
                            public void onSuccess(List<checkTrainBean> responseList, int id) {
                                if (responseList.get(0).getResult() == 0) {
                                    //未上传过材料
                                    App.app.setData("state","yes");
                                    goToNextActivity(Material_OneActivity.class);
                                } else if (responseList.get(0).getResult() == 1) {
                                    //正在审核中
                                    goToNextActivity(Audit_inActivity.class);
                                } else if (responseList.get(0).getResult() == 2) {
                                    //审核失败
                                    goToNextActivity(Audit_defeatedActivity.class);
                                } else if (responseList.get(0).getResult() == 3) {
                                    //审核通过
                                    goToNextActivity(Translate_MainActivity.class);
                                } else if (responseList.get(0).getResult() == 4) {
                                    //已经上传一次，正在审核中
                                    goToNextActivity(Audit_inActivity.class);
                                } else if (responseList.get(0).getResult() == 5) {
                                    //已经上传一次，审核失败
                                    goToNextActivity(Audit_defeatedActivity.class);
                                }

                            }

                            @Override
                            public void onError(int id) {
                                Log.e("网络请求", "获取判断译员是否通过审核失败");
                            }
                        });
                    }

                }

                @Override
                public void onError(int id) {
                    Log.e("网络请求", "获取判断译员是否绑定失败");
                }
            });

            Log.e("asd", "openid:" + openid);
            Log.e("asd", "gender:" + gender);
            Log.e("asd", "head_url:" + head_url);
            Log.e("asd", "nickname:" + nickname);

        }

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        dismissProgressDialog();
        // The progress dialog is closed for any action; only a failed user-info request posts
        // MSG_AUTH_ERROR and prints the stack trace.
        if (i == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
            throwable.printStackTrace();
        }

    }

    @Override
    public void onCancel(Platform platform, int i) {
        dismissProgressDialog();
        // Only a cancelled user-info request posts MSG_AUTH_CANCEL; other actions just close the
        // dialog.
        if (i == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }

    }

    @Override
    public boolean handleMessage(Message message) {
        // Every UIHandler message first closes the progress dialog, then its what code selects one
        // toast; unknown codes show nothing.
        dismissProgressDialog();
        switch (message.what) {
            case MSG_AUTH_CANCEL: {
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_AUTH_ERROR: {
                Toast.makeText(this, R.string.please_wechat, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_AUTH_COMPLETE: {
                Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
            }
            break;
            case MSG_LOGIN: {
                String text = getString(R.string.logining, message.obj);
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();

            }
            break;
            case MSG_USERID_FOUND: {
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
            }
            break;
        }
        return false;
    }

    // 处理短信SDK回调的事件结果
    Handler handlers = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that creates the activity, so
        // SMSSDK events forwarded by eh can show toasts there.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int event = msg.arg1;
            int result = msg.arg2;
            Object data = msg.obj;
            Log.e("event", "event=" + event);
            // A result of -1 picks a toast by event code (3, 2, 1 or 0; other codes show nothing).
            // Any other result treats msg.obj as a Throwable and prints it.
            if (result == -1) {
                System.out.println("----" + event);
                if (event == 3) {

                    if (result == -1) {
                        showToast("依然走短信验证");
                    }


                } else if (event == 2) {
                    showToast("验证码已经发送");
                } else if (event == 1) {
                    // 返回支持发送验证码的国家列表
                    showToast("获取国家列表成功");
                } else if (event == 0) {
                    showToast("------");
                }
            } else {
                ((Throwable) data).printStackTrace();
            }

        }
    };


    /**
     * Set in Msg during initAllMembersView and unregistered in onDestroy.
     */
    private EventHandler eh;

    private void Msg() {
        eh = new EventHandler() {

            @Override
            public void afterEvent(int event, int result, Object data) {

                // afterEvent only copies event, result and data into a Message as arg1, arg2 and
                // obj and hands it to handlers, where the toasts are shown.
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                handlers.sendMessage(msg);
            }

        };

        // 注册监听器
        SMSSDK.registerEventHandler(eh);
    }

    /**
     * <p>连接融云服务器，仅在主进程中进行。</p>
     *
     * @param token    从服务端获取的用户身份令牌（Token）。
     */
    private void connect(String token) {

        // Connects only when the current process name equals the package name, which is the main
        // process; in any other process the token is ignored.
        if (getApplicationInfo().packageName.equals(App.getCurProcessName(getApplicationContext()))) {

            /**
             * 建立与服务器的连接
             */
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                /**
                 * Token 错误。
                 */
                @Override
                public void onTokenIncorrect() {
                    Log.d("Translate_LoginActivity", "-----");
                }

                /**
                 * 连接融云成功
                 * @param userid 当前 token 对应的用户 id。
                 */
                @Override
                public void onSuccess(String userid) {
                    Log.d("Translate_LoginActivity", "--onSuccess" + userid);
                }

                /**
                 * 连接融云失败
                 * @param errorCode 错误码
                 */
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("Translate_LoginActivity", "错位");
                }


            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press goes to exitBy2Click, and false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            exitBy2Click();
        }

        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a view holds focus, a touch hides the soft keyboard and returns whether it was
        // hidden, without calling the superclass; with no focused view the default handling runs.
        if (getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 双击返回键退出
     */
    private void exitBy2Click() {


        // For example, a press at 0 s sets isExit and shows agin_exit, and a second press at 1.5 s
        // finishes the activity. A second press at 2.5 s instead finds isExit already cleared by
        // the timer and shows the toast again.
        if (isExit == false) {
            isExit = true; // 准备退出
            showToast(getResources().getString(R.string.agin_exit));
            Timer tExit = new Timer();
            // A new Timer is created on each first press; its task clears the flag after 2000 ms
            // on the timer's own thread.
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒后取消退出状态



        } else {

            finish();
        }
    }
}
