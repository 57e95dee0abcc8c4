/*
 * Lets the user edit one text value that the caller passes in, saves it to the server, and returns
 * the new text as the activity result. initAllMembersView reads the header, the starting text and
 * a type code from the launching Intent, then schedules the soft keyboard. save posts the text
 * under "name" for types 11 and 13, or under "profession" for type 12. When the server answers
 * with state 0, it sets a result whose code equals the type and finishes. Each request shows a
 * progress dialog first and dismisses it in both callbacks. Type 12 also writes the new profession
 * into the app's stored data.
 */
package com.pelbetec.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;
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
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class User_baseActivity extends BaseActivity {
    @BindView(R.id.head_name)
    TextView head_name;
    @BindView(R.id.content)
    EditText content;
    /**
     * Starts at 1, but initAllMembersView replaces it with the Intent's "type" extra, which
     * defaults to USER_NAME; save sends a request only for the three codes below.
     */
    private int type = 1;
    /**
     * These codes also serve as result codes in setResult, so the caller tells which value changed
     * from resultCode, for example 12 for profession.
     */
    private static final int USER_NAME = 11;
    private static final int USER_PROFESSION = 12;
    private static final int TRANSLATE_NAME = 13;

    @OnClick(R.id.finishs)
    void finishs() {
        finish();
    }


    @OnClick(R.id.save)
    void save() {
        // The dialog is shown before the type check; each request path dismisses it in both
        // onError and onResponse.
        showProgressDialog(this, getResources().getString(R.string.save_in));
        // Name and translate name send the same "name" parameter; they differ only in the result
        // code returned.
        if (type == USER_NAME || type == TRANSLATE_NAME) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", App.app.getData("userid"));
            params.put("name", content.getText().toString());
            MyOkHttp.postMap("http://api.service.example/gate/app/user/updateUserInfo", 1, "position", params, new CommonCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Order matters here: ConnectException is a SocketException, so it is tested
                    // first to get the network message. Timeouts are tested before the general
                    // IOException branch. Any other socket or IO error shows server_no. Anything
                    // else shows request_no.
                    if (e != null) {
                        if (e instanceof UnknownHostException || e instanceof ConnectException) {
                            showToast(App.app.getApplicationContext().getResources().getString(R.string.network_no));
                        } else if (e instanceof SocketTimeoutException) {
                            //判断超时异常
                            showToast(App.app.getApplicationContext().getResources().getString(R.string.long_time));
                        } else if (e instanceof SocketException) {
                            showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                        } else if (e instanceof IOException) {
                            showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                        } else {
                            showToast(App.app.getApplicationContext().getResources().getString(R.string.request_no));
                        }
                    }
                    // This runs even when e is null, so the dialog never stays up after a failed
                    // request.
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.e("网络请求", response.toString());
                    CommonListBean listbean = JsonUtils.getBean(response, CommonListBean.class, null);
                    // State 0 means success; any other state shows save_defeat and keeps the
                    // screen open, so the user can edit and retry.
                    if (listbean.getState() == 0) {
                        showToast(getResources().getString(R.string.save_win));
                        Intent it = new Intent();
                        // The returned value is the field's text read at response time, not at the
                        // time of the request.
                        it.putExtra("value", content.getText().toString());
                        // The TRANSLATE_NAME branch is needed because both types share this
                        // callback but must return different result codes.
                        if (type == USER_NAME) {
                            setResult(USER_NAME, it);
                        } else if (type == TRANSLATE_NAME) {
                            setResult(TRANSLATE_NAME, it);
                        }
                        finish();
                    } else {
                        showToast(getResources().getString(R.string.save_defeat));
                    }
                    dismissProgressDialog();
                }
            });
        } else if (type == USER_PROFESSION) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", App.app.getData("userid"));
            params.put("profession", content.getText().toString());
            // Same endpoint as above; this path differs in the int argument, the "profession" key
            // and the result handling below.
            MyOkHttp.postMap("http://api.service.example/gate/app/user/updateUserInfo", 2, "position", params, new CommonCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (e != null) {
                        if (e instanceof UnknownHostException || e instanceof ConnectException) {
                            showToast(App.app.getApplicationContext().getResources().getString(R.string.network_no));
                        } else if (e instanceof SocketTimeoutException) {
                            //判断超时异常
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
                    Log.e("网络请求", response.toString());
                    CommonListBean listbean = JsonUtils.getBean(response, CommonListBean.class, null);
                    // State 0 is success, as in the name path.
                    if (listbean.getState() == 0) {
                        showToast(getResources().getString(R.string.save_win));
                        Intent it = new Intent();
                        it.putExtra("value", content.getText().toString());
                        setResult(USER_PROFESSION, it);
                        // The new profession is also stored in App.app under "profession", so
                        // later reads of that key see the updated text.
                        App.app.setData("profession", content.getText().toString());
                        finish();
                    } else {
                        showToast(getResources().getString(R.string.save_defeat));
                    }
                    // Dismissed on both the success and failure branches.
                    dismissProgressDialog();
                }
            });
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_user_base;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        Intent it = getIntent();
        // The header text comes from the "head" extra; the caller decides what the screen is
        // editing.
        head_name.setText(it.getStringExtra("head"));
        content.setText(it.getStringExtra("content"));
        // Puts the cursor after the starting text; for "Tom" the selection is 3. This needs the
        // "content" extra to be present.
        content.setSelection(it.getStringExtra("content").length());
        // Read after the views are set up; save relies on this value.
        type = it.getIntExtra("type", USER_NAME);
        // Asks for the keyboard right away, but the request itself runs after the delay in
        // openInputMethod.
        openInputMethod(content);
    }

    public void openInputMethod(final EditText editText) {
        // The task runs once on the Timer's own thread after 200 ms, asks the input method manager
        // to show the keyboard for this EditText with no flags, and the Timer is not kept
        // afterwards.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 200L);
    }
}
