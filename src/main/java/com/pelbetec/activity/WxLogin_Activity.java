/*
 * Completes a login for a user whose profile (name, image URL, sex, unionid, openid and a type
 * flag) arrives in the launching Intent, by adding a phone number and an SMS code.
 * initAllMembersView reads the extras, fetches the JPush registration id and registers an SMSSDK
 * event handler. gain asks SMSSDK for a code, and code opens a country picker whose result fills
 * the area-code view. login posts everything to the server. On success it stores the user data
 * through App.app and then either opens MainActivity or makes a second request whose result picks
 * the next screen. SMS callbacks pass through eh into handlers, and onDestroy unregisters eh.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.pelbetec.R;
import com.pelbetec.activity.translate.Audit_defeatedActivity;
import com.pelbetec.activity.translate.Audit_inActivity;
import com.pelbetec.activity.translate.Material_OneActivity;
import com.pelbetec.activity.translate.Translate_MainActivity;
import com.pelbetec.app.App;
import com.pelbetec.beans.CommonListBean;
import com.pelbetec.beans.UserBean;
import com.pelbetec.beans.checkTrainBean;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.CommonCallback;
import com.pelbetec.utils.DefaultCallback;
import com.pelbetec.utils.JsonUtils;
import com.pelbetec.utils.MyOkHttp;
import com.pelbetec.views.TimeButton;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

public class WxLogin_Activity extends BaseActivity {
    @BindView(R.id.editphone)
    EditText editphone;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.gain)
    TimeButton gain;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.code)
    TextView code;
    /**
     * Request code used when opening the country picker. onActivityResult compares the picker's
     * result code against this same value.
     */
    private static final int WXCHAT_COUNTRY = 12;// 国家
    /**
     * Profile values read from the Intent and sent unchanged in the login request. The exception
     * is sex, which initAllMembersView converts to a Chinese label first.
     */
    private String name, imagefile, sex, unionid, openid;
    /**
     * Read from the "type" extra, defaulting to 0. After a successful login, 0 opens MainActivity
     * and any other value triggers the checkTrain request.
     */
    private int type = 0;
    /**
     * Push registration id sent as pushCode. It stays at its initial value until
     * initAllMembersView fetches it.
     */
    String rid = ""; // 极光id
    Bitmap bitmap;
    Boolean filestate = false;
    /**
     * Any message this handler receives sets filestate to true, and the message's content is
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            filestate = true;
        }
    };

    @Override
    public int getContentViewId() {

        return R.layout.activity_wx_login_;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Registers the activity with ActivityCollector before anything else runs.
        ActivityCollector.addActivity(this);
        rid = JPushInterface.getRegistrationID(getApplicationContext());
        Intent it = getIntent();
        name = it.getStringExtra("name");
        imagefile = it.getStringExtra("imagefile");
        sex = it.getStringExtra("sex");
        unionid = it.getStringExtra("unionid");
        // Normalises sex to a label: "m" or "1" becomes 男 (male), "f" or "2" becomes 女 (female),
        // and any other value falls back to 男. For example, "2" becomes 女.
        if (sex.equals("m")) {
            sex = "男";
        } else if (sex.equals("f")) {
            sex = "女";
        } else if (sex.equals("1")) {
            sex = "男";
        } else if (sex.equals("2")) {
            sex = "女";
        } else {
            sex = "男";
        }

        openid = it.getStringExtra("openid");
        type = it.getIntExtra("type", 0);
        // Registers the SMS event handler during setup, so it is already in place before a gain
        // click can request a code.
        Msg();
        ShareSDK.initSDK(this);
    }

    @OnClick(R.id.login)
    void login() {
        // A LinkedHashMap keeps the parameters in the order they are put.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("account", editphone.getText().toString());
        params.put("code", editText.getText().toString());
        params.put("system", "1");
        // The country code text is sent twice, as areaCode here and as countryNumber below.
        params.put("areaCode", code.getText().toString());
        params.put("pushCode", rid);
        params.put("sex", sex);
        params.put("name", name);
        params.put("unionid", unionid);
        params.put("openid", openid);
        params.put("imageurl", imagefile);
        params.put("countryNumber", code.getText().toString());
        showProgressDialog(this, getResources().getString(R.string.login_in));
        MyOkHttp.postMap("https://www.service.example/gate/app/user/wechatLoginForAndroid", 1, "image", params, new CommonCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (e != null) {
                    // The order of these checks matters. ConnectException is a subclass of
                    // SocketException, SocketTimeoutException is an IOException, and
                    // SocketException is an IOException too. If the general checks came first, the
                    // more specific messages would never be shown.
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
                    dismissProgressDialog();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("网络请求", response);
                // Dismisses the progress dialog before parsing, so it closes on both the success
                // branch and the failure branch.
                dismissProgressDialog();
                CommonListBean<UserBean> listbean = JsonUtils.getBean(response, CommonListBean.class, UserBean.class);
                // A state of 0 is treated as success. The first element of the data list supplies
                // the userid, name and head URL that are stored.
                if (listbean.getState() == 0) {
                    showToast(getResources().getString(R.string.login_affirm));
                    App.app.setData("userid", listbean.getdata().get(0).getUserid() + "");
                    App.app.setData("name", listbean.getdata().get(0).getName());
                    App.app.setData("photo", listbean.getdata().get(0).getHeadurl());
                    App.app.setData("phone", editphone.getText().toString());
                    if (type == 0) {
                        App.app.setData("usertype", "0");
                        goToNextActivity(MainActivity.class);

                    } else {
                        App.app.setData("usertype", "1");
                        // The follow-up request uses the userid just stored through
                        // App.app.setData, so the setData calls above must run first.
                        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                        params.put("userId", App.app.getData("userid"));
                        MyOkHttp.postMap("https://www.service.example/gate/app/user/checkTrain", 1, "checkTrain", params, new DefaultCallback<checkTrainBean>() {
                            @Override
                            public void onSuccess(List<checkTrainBean> responseList, int id) {
                                // Maps the first result to the next screen. 0 sets state to "yes"
                                // and opens Material_OneActivity, 1 and 4 open Audit_inActivity, 2
                                // and 5 open Audit_defeatedActivity, and 3 opens
                                // Translate_MainActivity. Any other value leaves the user on this
                                // screen.
                                if (responseList.get(0).getResult() == 0) {
                                    App.app.setData("state", "yes");
                                    goToNextActivity(Material_OneActivity.class);
                                } else if (responseList.get(0).getResult() == 1) {
                                    goToNextActivity(Audit_inActivity.class);
                                } else if (responseList.get(0).getResult() == 2) {
                                    goToNextActivity(Audit_defeatedActivity.class);
                                } else if (responseList.get(0).getResult() == 3) {
                                    goToNextActivity(Translate_MainActivity.class);
                                } else if (responseList.get(0).getResult() == 4) {
                                    goToNextActivity(Audit_inActivity.class);
                                } else if (responseList.get(0).getResult() == 5) {
                                    goToNextActivity(Audit_defeatedActivity.class);
                                }
                            }

                            @Override
                            public void onError(int id) {
                                // A failure here is only logged. The login data is already stored
                                // and the screen does not change.
                                Log.e("网络请求", "获取判断译员是否通过审核失败");
                            }
                        });
                    }
                } else {
                    showToast(getResources().getString(R.string.login_defeat));
                }
            }
        });
    }

    @OnClick(R.id.gain)
    void gain() {
        // Returns before touching gain when no phone number is entered, so no request is made.
        if (TextUtils.isEmpty(editphone.getText().toString())) {
            showToast(getResources().getString(R.string.edit_phone));
            return;
        }
        editText.requestFocus();
        // Switches the TimeButton into its running state before the request. The outcome arrives
        // later through eh.
        gain.setRun(true);
        // SMSSDK takes the country code first and the phone number second.
        SMSSDK.getVerificationCode(code.getText().toString(), editphone.getText().toString());
    }

    @OnClick(R.id.finishs)
    void finishs() {
        finish();
    }

    @OnClick(R.id.code)
    void code() {
        Intent it = new Intent(this, Seek_CountryActivity.class);
        // Passes "12" as the state extra and waits for a result under WXCHAT_COUNTRY.
        it.putExtra("state", "12");
        startActivityForResult(it, WXCHAT_COUNTRY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 12 updates the view. Its "code" extra becomes the text that login
        // later sends as areaCode and countryNumber.
        if (resultCode == WXCHAT_COUNTRY) {
            code.setText(data.getStringExtra("code"));

        }
    }

    /**
     * Kept so that onDestroy unregisters the same instance that Msg registered.
     */
    private EventHandler eh;

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no later SMS events are posted to handlers for a
        // destroyed activity.
        SMSSDK.unregisterEventHandler(eh);
        super.onDestroy();
    }

    private void Msg() {
        eh = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // Packs the event, the result and the payload into a Message and posts it to
                // handlers. The toasts then run on the thread that created handlers, not on the
                // SDK's calling thread.
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                handlers.sendMessage(msg);
            }
        };
        SMSSDK.registerEventHandler(eh);
    }

    // Handles SMSSDK callbacks on the main thread
    Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int event = msg.arg1;
            int result = msg.arg2;
            Object data = msg.obj;
            Log.e("event", "event=" + event);
            // A result of -1 takes the per-event branch, where event 2 shows the code_send string.
            // Any other result casts data to Throwable and prints it, so that payload must be a
            // Throwable.
            if (result == -1) {
                System.out.println("----" + event);
                if (event == 3) {
                    if (result == -1) {
                        showToast("依然走短信验证");
                    }

                } else if (event == 2) {
                    showToast(getResources().getString(R.string.code_send));

                } else if (event == 1) {
                    showToast("获取国家列表成功");

                } else if (event == 0) {
                    showToast("------");
                }
            } else {
                ((Throwable) data).printStackTrace();
                showToast("错误");
            }
        }
    };
}
