/*
 * Shows a trip passed in the launching Intent under "data" and lets the user confirm or cancel it.
 * initAllMembersView reads the TripBean into tripBean and fills the bound views. The click
 * handlers then read that field to open the head image, start a private chat, post a confirm
 * request or post a cancel request. A confirmed order whose state is 3 goes on to
 * Select_moneyActivity, and any result coming back makes this screen return result code 2 and
 * finish. A successful cancel returns result code 1 instead.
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
import com.pelbetec.beans.OrdersBean;
import com.pelbetec.beans.TripBean;
import com.pelbetec.http.ServerSetting;
import com.pelbetec.imagecheck.ImageShowActivity;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.CheckUtils;
import com.pelbetec.utils.CommonCallback;
import com.pelbetec.utils.DefaultCallback;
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
import java.util.List;

import okhttp3.Call;

public class AffirmActivity extends BaseActivity {

    /**
     * ONE is both the request code for Select_moneyActivity and the result code set after a
     * successful cancel. TWO is the result set after returning from that screen, and THREE is the
     * id passed with the confirm request. FOUR is not read in this class.
     */
    private static final int ONE=1;
    private static final int TWO=2;
    private static final int THREE=3;
    private static final int FOUR=4;

    @BindView(R.id.photo)
    CircleImageView photo;
    @BindView(R.id.name)
    TextView name;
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

    /**
     * Set once in initAllMembersView and read by the click handlers; photo, chat and cancel
     * dereference it directly, and only next_pay checks it for null first.
     */
    TripBean tripBean;

    @OnClick(R.id.photo)
    void photo(){
        // The URL is the server base from ServerSetting.url joined with the trip's relative head
        // path, the same string used to load the avatar in initAllMembersView.
        ImageShowActivity.startImageActivity(this,photo,ServerSetting.url("http://203.0.113.10:8081/")+tripBean.getHeadurl());
    }

    @OnClick(R.id.chat)
    void chat(){
        // The chat target id is tranuserid turned into a String by concatenating it with "".
        RongIM.getInstance().startPrivateChat(this,tripBean.getTranuserid()+"",tripBean.getTranname());
    }

    @OnClick(R.id.finishs)
    void finishs(){
        finish();
    }

    @OnClick(R.id.next_pay)
    void next_pay(){

        if (tripBean!=null){
            // The body names the confirming user from App's stored "userid", the other party by
            // tranuserid, and the language flag from CheckUtils.isZh.
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("userId", App.app.getData("userid"));
            params.put("tranId", tripBean.getTranuserid()+"");
            params.put("eng", CheckUtils.isZh(this));

            MyOkHttp.postMap("http://www.orderhub.example/gate/app/make/affirmOrder", THREE, "confirmMake", params,
                    new DefaultCallback<OrdersBean>() {
                        @Override
                        public void onSuccess(List<OrdersBean> responseList, int id) {

                            // Only state 3 in the first returned order moves on to payment, and
                            // any other state is ignored with no message. For example, a first
                            // order with state 3 launches Select_moneyActivity with type "1" and
                            // that order, while state 0 leaves the screen as it is.
                            if (responseList.get(0).getState()==3){
                                Intent it=new Intent(AffirmActivity.this,Select_moneyActivity.class);
                                it.putExtra("type","1");
                                it.putExtra("order",responseList.get(0));
                                // Started for a result so that onActivityResult below closes this
                                // screen once the payment screen returns.
                                startActivityForResult(it,ONE);

                            }
                        }

                        @Override
                        public void onError(int id) {
                            // Failures are only logged; the user sees no toast on this path.
                            Log.e("网络请求", "用户确认订单失败");
                        }
                    });

        }
    }

    @OnClick(R.id.cancel)
    void cancel(){
        // The cancel request is sent only after the user taps yes. The negative button's listener
        // is empty, so tapping it just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.hint))
                .setMessage(getResources().getString(R.string.if_cancel_order))
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                                // Cancelling is keyed by maketransid, not by the tranuserid used
                                // when confirming.
                                params.put("orderid", tripBean.getMaketransid());

                                MyOkHttp.postMap("http://www.orderhub.example/gate/app/order/cancelOrderByUser", ONE, "confirmMake", params,
                                        new CommonCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                // ConnectException is a SocketException subclass, so
                                                // it has to be tested before the SocketException
                                                // branch. Timeouts get long_time, other socket and
                                                // I/O failures get server_no, and anything else gets
                                                // request_no.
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

                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                Log.e("网络请求", response);
                                                CommonListBean listbean = JsonUtils.getBean(response, CommonListBean.class, null);
                                                // State 0 means success: the server message is
                                                // shown, result code ONE is set and the screen
                                                // closes. Any other state shows the message and
                                                // keeps the screen open.
                                                if (listbean.getState() == 0) {

                                                    showToast(listbean.getMsg());
                                                    Intent it=new Intent();
                                                    setResult(ONE,it);
                                                    finish();
                                                } else {
                                                    showToast(listbean.getMsg());
                                                }
                                            }
                                        });
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                .create()
                .show();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_pay_handsel_;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        // The launching Intent must carry a Serializable TripBean under "data", because the lines
        // below dereference it with no check.
        tripBean= (TripBean) getIntent().getSerializableExtra("data");
        city.setText(tripBean.getCountryn()+" "+tripBean.getProvincen());
        address.setText(tripBean.getAddress());
        start_time.setText(tripBean.getBegintime());
        // The time_long view shows the trip's end time string unchanged.
        time_long.setText(tripBean.getEndtime());
        language.setText(getResources().getString(R.string.chinas)+tripBean.getLanguagename());
        type.setText(tripBean.getLeveltext());
        extra.setText(tripBean.getRemark());
        // The fare is shown with "RMB" appended directly, so a total of 200 reads "200RMB".
        money.setText(tripBean.getTotalfare()+"RMB");
        name.setText(tripBean.getTranname());
        ImageLoader.getInstance().displayImage(ServerSetting.url("http://203.0.113.10:8081/")+tripBean.getHeadurl(),photo, LoadImage.getHeadImgOptions());

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returning request, whatever its codes or data, sets result TWO and finishes. This
        // screen therefore never stays open after the screen it started returns.
        super.onActivityResult(requestCode, resultCode, data);
        Intent it=new Intent();
        setResult(TWO,it);
        finish();

    }
}
