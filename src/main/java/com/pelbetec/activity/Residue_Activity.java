/*
 * Shows the details of one trip passed in the launching Intent and lets the user cancel it.
 * initAllMembersView reads the TripBean once, keeps it in tripBean and fills the bound TextViews
 * from it. The cancel handler later reads that same field. Cancelling runs through a confirm
 * dialog, then a POST through MyOkHttp, then one of two callbacks. onError turns the exception
 * type into a toast. onResponse parses a CommonListBean and, on state 0, sets result code ONE and
 * closes the activity.
 */
package com.pelbetec.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.app.App;
import com.pelbetec.beans.CommonListBean;
import com.pelbetec.beans.TripBean;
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

public class Residue_Activity extends BaseActivity {


    /**
     * Set only in initAllMembersView. cancel reads its Maketransid from here, so it relies on
     * initialisation having already run.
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
    /**
     * ONE is used twice: as the request id passed to MyOkHttp.postMap and as the result code set
     * after a successful cancel.
     */
    private static final int ONE = 1;
    private static final int TWO = 2;
    private static final int THREE = 3;
    private static final int FOUR = 4;

    @Override
    public int getContentViewId() {
        return R.layout.activity_residue;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        // The caller must put a TripBean under the "data" key. If it is absent the cast yields
        // null and the next line throws NullPointerException.
        tripBean= (TripBean) getIntent().getSerializableExtra("data");
        // Country and province names are joined by a single space. A country "A" and province "B"
        // show as "A B".
        city.setText(tripBean.getCountryn()+" "+tripBean.getProvincen());
        address.setText(tripBean.getAddress());
        start_time.setText(tripBean.getBegintime());
        // The time_long view shows the trip's end time as it is, not a computed length.
        time_long.setText(tripBean.getEndtime());
        language.setText(getResources().getString(R.string.chinas)+tripBean.getLanguagename());
        type.setText(tripBean.getLeveltext());
        extra.setText(tripBean.getRemark());
        // The fare gets a literal currency suffix with no space, so a total fare of 300 shows as
        // "300RMB".
        money.setText(tripBean.getTotalfare()+"RMB");
    }

    @OnClick(R.id.finishs)
    void finishs(){
        finish();
    }


    @OnClick(R.id.cancel)
    void cancel(){
        Log.e("网络请求","Maketransid"+tripBean.getMaketransid());
        // With a null or empty Maketransid no dialog appears and the tap does nothing.
        if (!TextUtils.isEmpty(tripBean.getMaketransid())){
            new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.hint))
                    .setMessage(getResources().getString(R.string.if_cancel_order))
                    .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            LinkedHashMap<String, String> params = new LinkedHashMap<String,String>();
                            params.put("orderid", tripBean.getMaketransid());
                            // The order is identified by Maketransid under the key "orderid". The
                            // request id ONE and the tag "confirmMake" go to MyOkHttp with the
                            // map.
                            MyOkHttp.postMap("http://www.orderdesk.example/gate/app/order/cancelOrderByUser", ONE, "confirmMake",params,new CommonCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // The branches run from specific to general. ConnectException
                                    // is a SocketException, and SocketTimeoutException and
                                    // UnknownHostException are IOExceptions. Moving the
                                    // IOException branch higher would hide the more specific
                                    // messages.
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
                                    // State 0 counts as success. Any other state only shows the
                                    // server's message and leaves the activity open.
                                    if (listbean.getState()==0){
                                        showToast(listbean.getMsg());
                                        Intent it = new Intent();
                                        // The empty Intent carries no data, so the caller learns
                                        // only the result code ONE.
                                        setResult(ONE, it);
                                        finish();
                                    }else {
                                        showToast(listbean.getMsg());
                                    }

                                }
                            });
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        // With an empty listener the dialog just closes and no request is sent.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create()
                    .show();
        }
    }
}
