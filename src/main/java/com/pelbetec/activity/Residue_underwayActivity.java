/*
 * Shows the details of one trip from the launching Intent, adds the Tranname and head image, and
 * offers four actions on it. Tapping the photo opens the same image full size, and chat opens a
 * private RongIM conversation with the trip's Tranuserid. order_finish and cancel each confirm in
 * a dialog, then POST the order id through MyOkHttp. Both map network exceptions to toasts and
 * treat response state 0 as success. Completion sets result code THREE before closing, while
 * cancellation closes without setting a result. Every handler reads the tripBean field filled in
 * initAllMembersView, so none of them may run before it.
 */
package com.pelbetec.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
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
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;

import okhttp3.Call;

public class Residue_underwayActivity extends BaseActivity {


    /**
     * Filled once from the Intent extra "data". All click handlers below read from it.
     */
    TripBean tripBean;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.extra)
    TextView extra;
    @BindView(R.id.money)
    TextView money;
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
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.photo)
    CircleImageView photo;

    /**
     * Result code for a completed order, which the caller can tell apart from the ONE that
     * Residue_Activity returns after a cancel.
     */
    private static final int THREE = 3;

    @Override
    public int getContentViewId() {
        return R.layout.activity_residue_underway;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        // A missing "data" extra leaves this null, and the following lines then throw
        // NullPointerException.
        tripBean= (TripBean) getIntent().getSerializableExtra("data");
        city.setText(tripBean.getCountryn()+" "+tripBean.getProvincen());
        address.setText(tripBean.getAddress());
        start_time.setText(tripBean.getBegintime());
        time_long.setText(tripBean.getEndtime());
        language.setText(getResources().getString(R.string.chinas)+tripBean.getLanguagename());
        type.setText(tripBean.getLeveltext());
        extra.setText(tripBean.getRemark());
        // The fare gets a literal suffix with no space, e.g. 300 becomes "300RMB".
        money.setText(tripBean.getTotalfare()+"RMB");
        name.setText(tripBean.getTranname());
        // The image address is the string from ServerSetting.url followed by the relative Headurl.
        // photo() builds the same string, so a change to one must be made in both.
        ImageLoader.getInstance().displayImage(ServerSetting.url("http://203.0.113.10:8081/")+ tripBean.getHeadurl(), photo, LoadImage.getHeadImgOptions());
    }

    @OnClick(R.id.finishs)
    void finishs(){
        finish();
    }

    @OnClick(R.id.photo)
    void photo(){
        // Passes the photo view along with the full image address, the same concatenation used
        // when loading the thumbnail.
        ImageShowActivity.startImageActivity(this, photo, ServerSetting.url("http://203.0.113.10:8081/")+tripBean.getHeadurl());
    }


    @OnClick(R.id.chat)
    void chat(){
        // Concatenating with "" turns Tranuserid into a String, so an id of 42 becomes "42".
        // Tranname is passed as the conversation title.
        RongIM.getInstance().startPrivateChat(this,  tripBean.getTranuserid()+"", tripBean.getTranname());
    }


    @OnClick(R.id.order_finish)
    void order_finish(){
        // No id check comes before the dialog, so the request is sent with whatever Orderid the
        // bean holds.
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.hint))
                .setMessage(getResources().getString(R.string.are_you_affirm))
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        LinkedHashMap<String, String> params = new LinkedHashMap<String,String>();
                        // The key here is "orderId" with a capital I, while the cancel request
                        // below uses "orderid". Each endpoint gets the casing shown.
                        params.put("orderId", tripBean.getOrderid()+"");
                        // Request id 1 and tag "CompleteOrder" go to MyOkHttp with the parameters.
                        MyOkHttp.postMap("http://www.orderdesk.example/gate/app/order/CompleteOrder", 1, "CompleteOrder",params,new CommonCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // The most specific types are tested first. ConnectException is a
                                // SocketException, and every other type checked here is an
                                // IOException, so reordering would collapse the messages.
                                if (e instanceof UnknownHostException||e instanceof ConnectException){
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.network_no));
                                } else if (e instanceof SocketTimeoutException) {
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.long_time));
                                }else if (e instanceof SocketException) {
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                                }
                                else if (e instanceof IOException){
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));

                                }else {
                                    showToast(App.app.getApplicationContext().getResources().getString(R.string.request_no));
                                }
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                Log.e("网络请求", response);
                                CommonListBean listbean = JsonUtils.getBean(response, CommonListBean.class, null);
                                // State 0 means completed. Any other state shows the server
                                // message and keeps the screen open.
                                if (listbean.getState()==0){
                                    showToast(listbean.getMsg());
                                    Intent it = new Intent();
                                    // The empty Intent carries no data. Only result code THREE
                                    // tells the caller the order was completed.
                                    setResult(THREE, it);
                                    finish();
                                }else {
                                    showToast(listbean.getMsg());
                                }
                            }
                        });
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    // With an empty listener the dialog closes and nothing is sent.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }


    @OnClick(R.id.cancel)
    void cancel(){
            // This dialog uses the affirm and cancel labels rather than the yes and no labels used
            // in order_finish.
            new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.hint))
                    .setMessage(getResources().getString(R.string.if_cancel_order))
                    .setPositiveButton(getResources().getString(R.string.affirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            LinkedHashMap<String, String> params = new LinkedHashMap<String,String>();
                            // The order here is identified by Orderid, whereas Residue_Activity
                            // sends Maketransid under the same key.
                            params.put("orderid", tripBean.getOrderid());
                            // Uses the same cancel endpoint and "confirmMake" tag as
                            // Residue_Activity, with request id 1.
                            MyOkHttp.postMap("http://www.orderdesk.example/gate/app/order/cancelOrderByUser", 1, "confirmMake",params,new CommonCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    if (e instanceof UnknownHostException||e instanceof ConnectException){
                                        showToast(App.app.getApplicationContext().getResources().getString(R.string.network_no));
                                    } else if (e instanceof SocketTimeoutException) {
                                        showToast(App.app.getApplicationContext().getResources().getString(R.string.long_time));
                                    }else if (e instanceof SocketException) {
                                        showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                                    }
                                    else if (e instanceof IOException){
                                        showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));

                                    }else {
                                        showToast(App.app.getApplicationContext().getResources().getString(R.string.request_no));
                                    }
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // Unlike order_finish, the response is parsed without being
                                    // logged first.
                                    CommonListBean listbean = JsonUtils.getBean(response, CommonListBean.class, null);
                                    if (listbean.getState()==0){
                                        showToast(listbean.getMsg());
                                        // finish runs without setResult, so the caller receives
                                        // the default result code rather than ONE or THREE.
                                        finish();
                                    }else {
                                        showToast(listbean.getMsg());
                                    }

                                }
                            });
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        // Choosing the negative button only closes the dialog.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create()
                    .show();
    }
}
