/*
 * Collects a free-text suggestion and posts it with the user id to the comment endpoint.
 * accomplish rejects empty text with a toast. On a state-0 reply it hides the keyboard, closes
 * itself and opens Suggest_winActivity. Network failures become toasts chosen by exception type,
 * and any other server state shows a generic failure toast.
 */
package com.pelbetec.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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

import okhttp3.Call;

public class SuggestActivity extends BaseActivity {
    @BindView(R.id.finishs)
    ImageView finishs;
    @BindView(R.id.commment)
    EditText commment;
    @BindView(R.id.accomplish)
    TextView accomplish;

    @OnClick(R.id.finishs)
    void finishs(){
        // finish does not destroy the views at once, so the keyboard can still be hidden using the
        // field's window token.
        finish();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commment.getWindowToken(), 0);
    }

    @OnClick(R.id.accomplish)
    void accomplish(){
        // Only a zero-length text is rejected; text made of spaces passes and is sent as typed.
        if (TextUtils.isEmpty(commment.getText().toString())) {
            showToast(getResources().getString(R.string.please_edit_suggest));
        } else {
            String url = "http://www.app.example/gate/app/comment/addComment";
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", App.app.getData("userid"));
            params.put("content", commment.getText().toString());
            // Posts userId and content with request id 1 and tag "addcomment"; no progress dialog
            // is shown while it runs.
            MyOkHttp.postMap(url, 1, "addcomment", params, new CommonCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // ConnectException is a SocketException, so it is tested before that branch to
                    // get the no-network text; a null exception shows nothing.
                    if (e != null) {
                        if ((e instanceof UnknownHostException) || e instanceof ConnectException) {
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
                    CommonListBean listbean = JsonUtils.getBean(response, CommonListBean.class, null);
                    // State 0 means the comment was stored: the keyboard is hidden before this
                    // screen closes, then the success screen is started.
                    if (listbean.getState()==0) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(commment.getWindowToken(), 0);
                        finish();
                        goToNextActivity(Suggest_winActivity.class);
                    } else {
                        // The server's own message is not shown; any non-zero state gets the
                        // generic request text and the typed text stays in place.
                        showToast(getResources().getString(R.string.request_no));
                    }
                }
            });
        }
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_suggest;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Only registers with ActivityCollector; the screen needs no data to load.
        ActivityCollector.addActivity(this);
    }
}
