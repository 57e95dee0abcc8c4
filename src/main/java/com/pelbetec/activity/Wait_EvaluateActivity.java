/*
 * Shows the details of a trip passed in as a serialized TripBean. The user can enlarge the photo,
 * start a private chat, place a complaint call, or submit a star rating with a comment.
 * initAllMembersView fills the text views from the bean, and the photo, chat and comment handlers
 * all read tripBean, so they rely on it being set there. The call path checks CALL_PHONE and then
 * either calls, opens this app's settings page, or asks for the permission, with
 * onRequestPermissionsResult finishing the flow. A successful comment opens Comment_winActivity
 * for a result; any result that comes back makes this activity return code 4 and finish.
 */
package com.pelbetec.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.app.App;
import com.pelbetec.beans.CommonListBean;
import com.pelbetec.beans.TripBean;
import com.pelbetec.http.ServerSetting;
import com.pelbetec.imagecheck.ImageShowActivity;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.CommonCallback;
import com.pelbetec.utils.JsonUtils;
import com.pelbetec.utils.LoadImage;
import com.pelbetec.utils.MyOkHttp;
import com.pelbetec.views.CircleImageView;
import com.pelbetec.views.ProperRatingBarmath;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;

import okhttp3.Call;

public class Wait_EvaluateActivity extends BaseActivity {
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.time_long)
    TextView time_long;
    @BindView(R.id.language)
    TextView language;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.extra)
    TextView extra;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.photo)
    CircleImageView photo;
    /**
     * Set once from the "data" extra in initAllMembersView and read by the click handlers
     * afterwards.
     */
    TripBean tripBean;
    /**
     * Used both as the request code for Comment_winActivity and as the result code this activity
     * returns.
     */
    private static final int FOUR = 4;
    /**
     * Request code that onRequestPermissionsResult matches to know this answer is for the call
     * permission.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @OnClick(R.id.finishs)
    void finishs() {
        finish();
    }

    @OnClick(R.id.comment)
    void comment() {
        comment_view();
    }

    @OnClick(R.id.photo)
    void photo() {
        // The full image URL is the server base followed by the bean's head path; the photo view
        // is passed to ImageShowActivity along with it.
        ImageShowActivity.startImageActivity(Wait_EvaluateActivity.this, photo, ServerSetting.url("http://203.0.113.10:8081/") + tripBean.getHeadurl());
    }

    @OnClick(R.id.chat)
    void chat() {
        // The chat target id is the bean's tranuserid converted to text, and the bean's tranname
        // is used as the chat title.
        RongIM.getInstance().startPrivateChat(Wait_EvaluateActivity.this, tripBean.getTranuserid() + "", tripBean.getTranname());
    }

    @OnClick(R.id.complain)
    void complain() {
        //检查权限
        if (ContextCompat.checkSelfPermission(Wait_EvaluateActivity.this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(Wait_EvaluateActivity.this,
                    Manifest.permission.CALL_PHONE)) {
                showToast(getResources().getString(R.string.please_accredit));
                //引导用户去设置里面将电话权限打开
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                // The answer arrives in onRequestPermissionsResult with this request code.
                ActivityCompat.requestPermissions(Wait_EvaluateActivity.this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            // Permission is already granted, so the call goes straight through.
            CallPhone();
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_wait__evaluate;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        // The cast requires the "data" extra to be a TripBean; every line below reads from it.
        tripBean = (TripBean) getIntent().getSerializableExtra("data");
        city.setText(tripBean.getCountryn() + " " + tripBean.getProvincen());
        address.setText(tripBean.getAddress());
        start_time.setText(tripBean.getBegintime());
        // This field shows the trip's end time.
        time_long.setText(tripBean.getEndtime());
        language.setText(getResources().getString(R.string.chinas) + tripBean.getLanguagename());
        type.setText(tripBean.getLeveltext());
        extra.setText(tripBean.getRemark());
        // The fare is shown followed directly by "RMB", with no space.
        money.setText(tripBean.getTotalfare() + "RMB");
        name.setText(tripBean.getTranname());
        // Uses the same URL as the photo click, so the thumbnail and the enlarged image match.
        ImageLoader.getInstance().displayImage(ServerSetting.url("http://203.0.113.10:8081/") + tripBean.getHeadurl(), photo, LoadImage.getHeadImgOptions());
    }


    private void CallPhone() {
        Intent intent = new Intent();
        // ACTION_CALL dials without the user confirming, so it needs CALL_PHONE; this method is
        // reached only after that permission is granted.
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:021-55550100");
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // An empty grantResults array, which is what a cancelled request gives, is treated
                // the same as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CallPhone();
                } else {
                    showToast(getResources().getString(R.string.no_accredit));
                }
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request or result code, makes this screen return FOUR to its
        // caller and close.
        super.onActivityResult(requestCode, resultCode, data);
        Intent it = new Intent();
        setResult(FOUR, it);
        finish();
    }


    private void comment_view() {
        // Inflated without a parent; the dialog supplies the window that holds it.
        View view = LayoutInflater.from(this).inflate(R.layout.user_conment, null);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // The back key closes the sheet, but a tap outside it does not, so a half-written comment
        // is not lost by accident.
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        // Anchored to the bottom of the screen with zero offsets.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        dialog.show();
        final ProperRatingBarmath lowerRatingBar = (ProperRatingBarmath) view.findViewById(R.id.lowerRatingBar);
        final EditText comment = (EditText) view.findViewById(R.id.comment);
        Button submit = (Button) view.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty comment is rejected; the rating is sent as it is.
                if (TextUtils.isEmpty(comment.getText().toString())) {
                    showToast(getResources().getString(R.string.edit_comment));
                } else {
                    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                    params.put("userId", App.app.getData("userid"));
                    // The rating is sent as text built from its value.
                    params.put("starlevel", lowerRatingBar.getRating() + "");
                    params.put("content", comment.getText().toString());
                    // usertype and orderId are fixed by this screen and the trip; only the rating
                    // and the content come from the dialog.
                    params.put("usertype", "1");
                    params.put("orderId", tripBean.getOrderid());
                    MyOkHttp.postMap("http://api.service.example/gate/app/order/insertOrderComment", 1, "getlanguage", params, new CommonCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // No progress dialog is used here, and the comment dialog stays open
                            // on error, so the text remains for another try.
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
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            CommonListBean listbean = JsonUtils.getBean(response, CommonListBean.class, null);
                            // Both branches close the dialog. On failure the server's own msg is
                            // shown.
                            if (listbean.getState() == 0) {
                                dialog.dismiss();
                                Intent it = new Intent(Wait_EvaluateActivity.this, Comment_winActivity.class);
                                // When Comment_winActivity returns, onActivityResult closes this
                                // screen with result FOUR.
                                startActivityForResult(it, FOUR);
                            } else {
                                dialog.dismiss();
                                showToast(listbean.getMsg());
                            }
                        }
                    });
                }
            }
        });
    }
}
