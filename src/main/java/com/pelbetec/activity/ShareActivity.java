/*
 * Shows the user's invite count and own invite code, accepts someone else's invite code once, and
 * shares a link to one of five social platforms through ShareSDK. On start, init posts the user id
 * to the invite-info endpoint. If the server says the user was already invited, the entry field is
 * filled in and locked and issunmit is cleared, which is the same state a state-0 reply to submit
 * leaves behind. Each share click builds fresh parameters in sp and registers this activity as the
 * platform listener. The SDK's complete, error and cancel callbacks post message codes to handler,
 * which turns them into toasts.
 */
package com.pelbetec.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.pelbetec.R;
import com.pelbetec.app.App;
import com.pelbetec.beans.CommonListBean;
import com.pelbetec.beans.InviteInfoBean;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.CommonCallback;
import com.pelbetec.utils.DefaultCallback;
import com.pelbetec.utils.JsonUtils;
import com.pelbetec.utils.MyOkHttp;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

public class ShareActivity extends BaseActivity implements PlatformActionListener {
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.code)
    TextView code;

    /**
     * Holds only the most recent share request; every share click replaces it before calling
     * share.
     */
    private Platform.ShareParams sp;
    /**
     * Starts true and is only ever set to false, once an invite code is known to be accepted
     * (isInvited == 1 from init, or state 0 from submit); while false, submit ignores every tap
     * even though the button stays enabled.
     */
    private Boolean issunmit = true;

    /**
     * A WeChat friend share is a webpage card with title, body, remote image and target url;
     * unlike the QQ shares it sets no title link.
     */
    @OnClick(R.id.weixinfriend)
    void weixinfriend() {
        sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE); //分享类型
        sp.setTitle(getResources().getString(R.string.share_title));  //分享标题
        sp.setText(getResources().getString(R.string.share_body));//分享文本
        sp.setImageUrl("http://www.app.example/htdocs/logo.png");
        sp.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.pelbetec");
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(this);
        wechat.share(sp);
    }

    @OnClick(R.id.qq)
    void qq() {
        sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE); //分享类型
        sp.setTitle(getResources().getString(R.string.share_title)); //分享标题
        // QQ and QZone take a separate link for the title, set here to the same page as the card
        // url.
        sp.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.pelbetec"); // 标题的超链接
        sp.setText(getResources().getString(R.string.share_body));   //分享文本
        sp.setImageUrl("http://www.app.example/htdocs/logo.png"); //网络图片
        sp.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.pelbetec");
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(this);
        qq.share(sp);
    }

    /**
     * Same parameters as qq, sent to the QZone platform instead.
     */
    @OnClick(R.id.qzone)
    void qzone() {
        sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE); //分享类型
        sp.setTitle(getResources().getString(R.string.share_title));  //分享标题
        sp.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.pelbetec"); // 标题的超链接
        sp.setText(getResources().getString(R.string.share_body));   //分享文本
        sp.setImageUrl("http://www.app.example/htdocs/logo.png"); //网络图片
        sp.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.pelbetec");
        Platform qz = ShareSDK.getPlatform(QZone.NAME);
        qz.setPlatformActionListener(this); //设置分享事件回调
        qz.share(sp);
    }

    /**
     * Same parameters as weixinfriend, sent to the WeChat Moments platform.
     */
    @OnClick(R.id.wechatmoment)
    void wechatmoment() {
        sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE); //分享类型
        sp.setTitle(getResources().getString(R.string.share_title));  //分享标题
        sp.setText(getResources().getString(R.string.share_body));//分享文本
        sp.setImageUrl("http://www.app.example/htdocs/logo.png");
        sp.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.pelbetec");
        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        wechatMoments.setPlatformActionListener(this);
        wechatMoments.share(sp);
    }

    /**
     * The Weibo share sets only a text from R.string.shares and an image; no share type, title or
     * url is given.
     */
    @OnClick(R.id.sina)
    void sina() {
        sp = new Platform.ShareParams();
        sp.setText(getResources().getString(R.string.shares));
        sp.setImageUrl("http://www.app.example/htdocs/logo.png");
        Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        sinaWeibo.setPlatformActionListener(this);
        sinaWeibo.share(sp);
    }

    @OnClick(R.id.finish)
    void finishs() {
        // finish does not destroy the views at once, so the window token read on the next lines is
        // still valid.
        finish();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(number.getWindowToken(), 0);
    }

    @OnClick(R.id.submit)
    void submit() {
        if(issunmit){
        // An empty field only shows a toast; no request is made.
        if (number.getText().toString().length() == 0) {
            showToast(getResources().getString(R.string.can_not_be_blank));
        } else {
            // Blocks entering one's own code: if the code view shows "A1B2" and the user types
            // "A1B2", the exact, case-sensitive match shows a toast instead of posting.
            if (code.getText().toString().equals(number.getText().toString())) {
                showToast(getResources().getString(R.string.code_no_edit_me));
            } else {
                // The dialog is dismissed first thing in both onError and onResponse, so it closes
                // whatever the outcome.
                showProgressDialog(this);
                String url = "http://www.app.example/gate/app/user/invite";
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("userId", App.app.getData("userid"));
                params.put("code", number.getText().toString());
                // Posts userId and code to the invite endpoint with request id 1 and tag
                // "checkTrain".
                MyOkHttp.postMap(url, 1, "checkTrain", params, new CommonCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissProgressDialog();
                        // A null exception shows no toast, but the dialog has already been
                        // dismissed above.
                        if (e != null) {
                            // ConnectException is a SocketException, so it has to be tested before
                            // the SocketException branch to get the no-network text;
                            // SocketTimeoutException is not a SocketException and gets its own
                            // branch.
                            if ((e instanceof UnknownHostException) || e instanceof ConnectException) {
                                showToast(App.app.getApplicationContext().getResources().getString(R.string.network_no));
                            } else if (e instanceof SocketTimeoutException) {
                                showToast(App.app.getApplicationContext().getResources().getString(R.string.long_time));
                            } else if (e instanceof SocketException) {
                                showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                            } else if (e instanceof IOException) {
                                // Any other I/O failure gets the same server text as a socket
                                // failure; non-I/O exceptions fall to the generic request text.
                                showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                            } else {
                                showToast(App.app.getApplicationContext().getResources().getString(R.string.request_no));
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissProgressDialog();
                        CommonListBean commonListBean = JsonUtils.getBean(response, CommonListBean.class, null);
                        // State 0 means the code was accepted: the server message is shown and the
                        // field is locked the same way init locks it.
                        if (commonListBean.getState() == 0) {
                            showToast(commonListBean.getMsg());
                            submit.setBackgroundColor(getResources().getColor(R.color.c96));
                            number.setEnabled(false);
                            issunmit = false;
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(number.getWindowToken(), 0);
                        } else {
                            showToast(commonListBean.getMsg());
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(number.getWindowToken(), 0);
                        }
                    }
                });
            }
        }
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Registers with ActivityCollector before fetching invite info, so the activity is tracked
        // even if the request fails.
        ActivityCollector.addActivity(this);
        init();
    }

    private void init() {
        String url = "http://www.app.example/gate/app/user/getInviteInfo";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", App.app.getData("userid"));
        // Posts the user id to the invite-info endpoint; the reply is read as a list of
        // InviteInfoBean, and only its first element is used.
        MyOkHttp.postMap(url, 1, "checkTrain", params, new DefaultCallback<InviteInfoBean>() {
            @Override
            public void onSuccess(List<InviteInfoBean> responseList, int id) {
                // isInvited == 1 means a code was already accepted, so the invited code is shown
                // in the field and the field is locked exactly as after a successful submit.
                if(responseList.get(0).getIsInvited()==1){
                    // Concatenating with "" turns the value into a String, so setText shows it as
                    // text; an int passed directly would be taken as a string resource id.
                    count.setText(""+responseList.get(0).getCount());
                    code.setText(""+responseList.get(0).getCode());
                    number.setText(responseList.get(0).getInvitedCode());
                    submit.setBackgroundColor(getResources().getColor(R.color.c96));
                    number.setEnabled(false);
                    issunmit = false;
                }else {
                    count.setText(""+responseList.get(0).getCount());
                    code.setText(""+responseList.get(0).getCode());
                }
            }

            // A failure only logs; count and code keep their layout text and issunmit stays true,
            // so submit still works.
            @Override
            public void onError(int id) {
                Log.e("网络请求","邀请失败");
            }
        });
    }

    /**
     * Maps message codes to toasts: 1, 2 and 3 (Weibo, WeChat, Moments completions) and any
     * unknown code show the success text, 5 the cancel text and 6 the failure text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e("mak", msg.what + "");
            switch (msg.what) {
                case 1: {
                    showToast(getResources().getString(R.string.share_win));
                }
                break;
                case 2: {
                    showToast(getResources().getString(R.string.share_win));
                }
                break;
                case 3:
                    showToast(getResources().getString(R.string.share_win));
                    break;
                case 5:
                    showToast(getResources().getString(R.string.share_cancel));
                    break;
                case 6: {
                    showToast(getResources().getString(R.string.share_defeated));
                }
                break;
                default:
                    showToast(getResources().getString(R.string.share_win));
            }
        }
    };

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        if (platform.getName().equals(SinaWeibo.NAME)) {
            // Sending through handler puts the toast on the handler's thread, whichever thread the
            // SDK calls back on.
            handler.sendEmptyMessage(1);
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            handler.sendEmptyMessage(3);
        } else if (platform.getName().equals(Wechat.NAME)) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();
        Message msg = new Message();
        msg.what = 6;
        // The error text is logged and attached as obj, but handler reads only what and shows the
        // generic failure string.
        msg.obj = throwable.getMessage();
        Log.e("share", "" + throwable.getMessage());
        handler.sendMessage(msg);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        handler.sendEmptyMessage(5);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and hides the keyboard; returning false for every key, back
        // included, lets default key handling run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(number.getWindowToken(), 0);
        }
        return false;
    }

    //实现屏幕的点击，隐藏软键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs only for touches that no view consumed; when a view holds focus it returns whether
        // the keyboard was hidden and skips the default handling.
        if (getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }
}
