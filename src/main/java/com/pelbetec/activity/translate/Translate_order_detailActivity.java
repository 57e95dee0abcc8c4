/*
 * Displays one translation order, passed in the launching Intent as a TripBean under "data". From
 * it the user can complain by phone, chat privately with the translator, or leave a comment.
 * initAllMembersView() fills the text fields and head image, then colours a progress track of
 * connector views and circle images according to the order's state. The complaint button checks
 * the CALL_PHONE permission first, and onRequestPermissionsResult() resumes the call when it is
 * granted. comment_view() opens a bottom dialog whose submit posts the rating and text; on success
 * this screen closes and Comment_winActivity opens.
 */
package com.pelbetec.activity.translate;

import com.pelbetec.http.ServerSetting;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.activity.BaseActivity;
import com.pelbetec.app.App;
import com.pelbetec.beans.CommonListBean;
import com.pelbetec.beans.TripBean;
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

public class Translate_order_detailActivity extends BaseActivity {

    @BindView(R.id.photo)
    CircleImageView photo;
    @BindView(R.id.complain)
    TextView complain;
    /**
     * Without the permission, the code checks whether the system asks for a rationale. If it does,
     * the user is sent to this app's settings page rather than asked again. Otherwise the
     * permission is requested with MY_PERMISSIONS_REQUEST_CALL_PHONE, and the answer arrives in
     * onRequestPermissionsResult(). With the permission already granted, the call starts at once.
     */
    @OnClick(R.id.complain)
    void complain(){
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {
                showToast(getResources().getString(R.string.please_accredit));
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            CallPhone();
        }

    }

    /**
     * Opens a RongIM private chat whose target id is the order's userid as a string and whose
     * title is the translator name; tripBean must already be set by initAllMembersView().
     */
    @OnClick(R.id.chat)
    void chat(){
        RongIM.getInstance().startPrivateChat(this,""+tripBean.getUserid(),tripBean.getTranname());
    }

    @OnClick(R.id.finishs)
    void finishs() {
        finish();
    }

    @OnClick(R.id.comment)
    void comment(){
        comment_view();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_translate_order_detail;
    }
    @BindView(R.id.image_two)
    ImageView image_two;
    @BindView(R.id.image_three)
    ImageView image_three;
    @BindView(R.id.image_four)
    ImageView image_four;

    @BindView(R.id.one_view)
    View one_view;
    @BindView(R.id.two_view)
    View two_view;
    @BindView(R.id.three_view)
    View three_view;
    @BindView(R.id.view)
    View lin_view;
    @BindView(R.id.lin_commment)
    LinearLayout lin_commment;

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

    @BindView(R.id.order_title)
    TextView order_title;
    @BindView(R.id.order_content)
    TextView order_content;

    /**
     * Order shown on this screen. It is read from the Intent in initAllMembersView() and then used
     * by chat() and the comment submission.
     */
    TripBean tripBean;

    /**
     * Request code that ties requestPermissions() in complain() to its branch in
     * onRequestPermissionsResult().
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        // The Intent must carry a TripBean under "data"; every line below reads from it.
        tripBean = (TripBean) getIntent().getSerializableExtra("data");
        city.setText(tripBean.getCountryn()+" "+tripBean.getProvincen());
        address.setText(tripBean.getAddress());
        start_time.setText(tripBean.getBegintime());
        time_long.setText(tripBean.getEndtime());
        language.setText(getResources().getString(R.string.chinas)+tripBean.getLanguagename());
        type.setText(tripBean.getLeveltext());
        extra.setText(tripBean.getRemark());
        money.setText(tripBean.getTotalfare()+"RMB");
        name.setText(tripBean.getTranname());

        // The head image path from the bean is appended to the base returned by
        // ServerSetting.url() and loaded with the shared head-image options.
        ImageLoader.getInstance().displayImage(ServerSetting.url("http://203.0.113.10:8081/") + tripBean.getHeadurl(), photo, LoadImage.getHeadImgOptions());

        // States 2 and 3 colour the first connector and the second circle. States 4 and 5 also
        // colour the second connector and the third circle. Every other state colours all three
        // connectors and circles two to four. The complaint button is hidden for states 2 to 5, 7
        // and 8, so it stays visible for 6 and for any other value.
        if (tripBean.getState() == 2||tripBean.getState() == 3) {
            order_title.setText(getResources().getString(R.string.order_state_two));
            order_content.setText("");
            one_view.setBackgroundColor(getResources().getColor(R.color.app_yellow));
            image_two.setImageDrawable(getResources().getDrawable(R.mipmap.circle_normal));
            complain.setVisibility(View.GONE);
        } else if (tripBean.getState() == 4||tripBean.getState() == 5) {
            order_title.setText(getResources().getString(R.string.order_state_four));
            order_content.setText("");
            one_view.setBackgroundColor(getResources().getColor(R.color.app_yellow));
            image_two.setImageDrawable(getResources().getDrawable(R.mipmap.circle_normal));
            two_view.setBackgroundColor(getResources().getColor(R.color.app_yellow));
            image_three.setImageDrawable(getResources().getDrawable(R.mipmap.circle_normal));
            complain.setVisibility(View.GONE);
        } else {
            if (tripBean.getState() == 6){
                order_title.setText(getResources().getString(R.string.order_state_six));
                order_content.setText(getResources().getString(R.string.quick_comment));
            }

            if (tripBean.getState() == 8) {
                order_title.setText(getResources().getString(R.string.order_state_seven));
                order_content.setText("");
                complain.setVisibility(View.GONE);
            }

            if (tripBean.getState() == 7){
                order_title.setText(getResources().getString(R.string.order_state_seven));
                order_content.setText("");
                complain.setVisibility(View.GONE);
            }

            // Runs after the earlier state-8 check, so this title is the one that remains for
            // state 8.
            if (tripBean.getState() == 8) {
                order_title.setText(getResources().getString(R.string.order_state_eight));
                order_content.setText("");
                complain.setVisibility(View.GONE);
            }

            one_view.setBackgroundColor(getResources().getColor(R.color.app_yellow));
            image_two.setImageDrawable(getResources().getDrawable(R.mipmap.circle_normal));
            two_view.setBackgroundColor(getResources().getColor(R.color.app_yellow));
            image_three.setImageDrawable(getResources().getDrawable(R.mipmap.circle_normal));
            three_view.setBackgroundColor(getResources().getColor(R.color.app_yellow));
            image_four.setImageDrawable(getResources().getDrawable(R.mipmap.circle_normal));
        }

        // The comment row and its divider are shown only when transay is 0 and state is 7. Nothing
        // here hides them, so in every other case their visibility comes from the layout.
        if (tripBean.getTransay() == 0&&tripBean.getState() == 7){
            lin_commment.setVisibility(View.VISIBLE);
            lin_view.setVisibility(View.VISIBLE);
        }
    }


    /**
     * ACTION_CALL places the call without a dialer confirmation and needs CALL_PHONE. The code
     * reaches it only after complain() finds the permission granted, or after
     * onRequestPermissionsResult() reports a grant.
     */
    private void CallPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:021-55501234");
        intent.setData(data);
        startActivity(intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only the CALL_PHONE request code is handled; a cancelled or denied request ends in the
        // no-permission toast.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CallPhone();
                } else {
                    showToast(getResources().getString(R.string.no_accredit));
                }
            }
        }
    }


    /**
     * 评价弹窗
     */
    private void comment_view(){
        // Builds a cancelable dialog anchored to the bottom of the window with zero x and y
        // offsets; it is shown before its child views are looked up.
        View view = LayoutInflater.from(this).inflate(R.layout.trans_comment, null);
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        dialog.show();
        // The rating bar and the text field are final so the submit listener can read their values
        // when the button is pressed.
        final ProperRatingBarmath lowerRatingBar = (ProperRatingBarmath)view.findViewById(R.id.lowerRatingBar);
        final EditText comment = (EditText)view.findViewById(R.id.comment);
        Button submit = (Button)view.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text blocks submission with a toast. Otherwise the rating is turned into
                // text by string concatenation and posted with the comment, the user id and the
                // order id from tripBean.
                if (TextUtils.isEmpty(comment.getText().toString())){
                    showToast(getResources().getString(R.string.edit_comment));
                }else{
                    LinkedHashMap<String,String> params = new LinkedHashMap<>();
                    params.put("userId",App.app.getData("userid"));
                    params.put("starlevel",""+lowerRatingBar.getRating());
                    params.put("content",comment.getText().toString());
                    params.put("usertype","2");
                    params.put("orderId",tripBean.getOrderid());
                    MyOkHttp.postMap("http://api.translator.example/gate/app/order/insertOrderComment",1,"getlanguage",params,new CommonCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Chooses a toast by exception type: an unknown host or connection
                            // failure gives the no-network text and a timeout the slow-response
                            // text. Other socket and IO errors give the server text, and anything
                            // else the generic failure text; a null exception shows nothing. The
                            // narrower types are tested first because ConnectException is a
                            // SocketException, and all of them are IOExceptions.
                            if (e != null) {
                                if (e instanceof UnknownHostException || e instanceof ConnectException) {
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.network_no));
                                } else if (e instanceof SocketTimeoutException) {
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.long_time));
                                }else if(e instanceof SocketException){
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                                }else if (e instanceof IOException){
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                                }else{
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.request_no));
                                }
                            }
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // A state of 0 means success: this screen finishes and
                            // Comment_winActivity opens. Any other state shows the comment row and
                            // divider again, closes the dialog and shows the server's message.
                            CommonListBean listbean = JsonUtils.getBean(response, CommonListBean.class,null);
                            if (listbean.getState() == 0){
                                finish();
                                goToNextActivity(Comment_winActivity.class);
                            }else{
                                lin_commment.setVisibility(View.VISIBLE);
                                lin_view.setVisibility(View.VISIBLE);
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
