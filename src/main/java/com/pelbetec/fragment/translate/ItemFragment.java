/*
 * Shows one order's details as a page and lets the user take that order. create stores the order
 * and its position in the arguments, and init reads them back into orderBean and position and
 * fills the views. scratch asks for confirmation and posts receiveOrder; when that reply has state
 * 0, MyStringCallback posts affirmOrder, and a first result with state 3 opens a private chat with
 * the order's user, sends a greeting and posts a PositionEntity on EventBus. Because the callbacks
 * read orderBean and position, init has to have run with arguments first.
 */
package com.pelbetec.fragment.translate;

import com.pelbetec.http.ServerSetting;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.pc.ioc.event.EventBus;
import com.pelbetec.R;
import com.pelbetec.app.App;
import com.pelbetec.beans.CommonListBean;
import com.pelbetec.beans.OrderBean;
import com.pelbetec.beans.OrdersBean;
import com.pelbetec.entity.PositionEntity;
import com.pelbetec.fragment.BaseFragment;
import com.pelbetec.utils.CheckUtils;
import com.pelbetec.utils.CommonCallback;
import com.pelbetec.utils.DefaultCallback;
import com.pelbetec.utils.JsonUtils;
import com.pelbetec.utils.LoadImage;
import com.pelbetec.utils.MyOkHttp;
import com.pelbetec.views.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

public class ItemFragment extends BaseFragment {
    @BindView(R.id.photo)
    CircleImageView photo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.etranslate_type)
    TextView etranslate_type;
    @BindView(R.id.languege)
    TextView languege;
    @BindView(R.id.detail)
    TextView detail;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.order_type)
    TextView order_type;
    /**
     * Null until init reads the arguments; scratch checks it so no dialog appears before an order
     * is bound.
     */
    private OrderBean orderBean = null;
    /**
     * Index given to create, sent back inside PositionEntity once the order is confirmed.
     */
    private int position = 0;


    @OnClick(R.id.scratch)
    void scratch(){
        if (orderBean != null){
            new AlertDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.hint))
                        .setMessage(getResources().getString(R.string.order_hint))
                        .setPositiveButton(getResources().getString(R.string.affirm), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialogInterface, int i) {
                                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                                // The stored userid goes out as tranId and the order's maketransid
                                // as maketransId; the reply is handled by MyStringCallback.
                                params.put("tranId", App.app.getData("userid"));
                                params.put("maketransId",orderBean.getMaketransid() + "");
                                MyOkHttp.postMap("http://www.booking-service.example/gate/app/make/receiveOrder", 1, "receiveOrder", params, new MyStringCallback());
                            }
                        }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    // The negative button does nothing beyond the dialog's own dismissal.
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).create().show();

        }
    }


    /**
     * Data travels in the arguments Bundle, the order as Serializable under PARAMS_TITLE and the
     * position under POSITION, so a fragment recreated by the system gets the same data.
     */
    public static Fragment create(OrderBean orderBean, int position) {
        ItemFragment f = new ItemFragment();
        Bundle b = new Bundle();
        b.putInt(POSITION, position);
        b.putSerializable(PARAMS_TITLE, orderBean);
        f.setArguments(b);
        return f;

    }

    private static final String POSITION = "position";
    private static final String PARAMS_TITLE = "title";

    @Override
    public void init(Bundle savedInstanceState) {
        Bundle b = getArguments();
        // Without arguments the views stay empty and orderBean stays null.
        if (b != null){
            position = b.getInt(POSITION);
            orderBean = (OrderBean) b.getSerializable(PARAMS_TITLE);
            name.setText(orderBean.getName());
            sex.setText(orderBean.getSex());
            start_time.setText(orderBean.getBegintime());
            // isZh returns a string; only "CN" gets the Chinese hour unit, any other value the
            // English one, so hour 3 shows "3Hour".
            if (CheckUtils.isZh(getActivity()).equals("CN")){
                time.setText(orderBean.getHour() + "小时");
            }else {
                time.setText(orderBean.getHour() + "Hour");
            }
            etranslate_type.setText(orderBean.getLeveltext());
            languege.setText(orderBean.getLanguagename());
            detail.setText(orderBean.getRemark());
            // Country, province and address are joined with runs of spaces into one line.
            address.setText(orderBean.getCountryn() + "   " + orderBean.getProvincen() + "  " + orderBean.getAddress() );
            // The order's head image path is appended to the base returned by ServerSetting.url
            // and loaded with the head-image options.
            ImageLoader.getInstance().displayImage(ServerSetting.url("http://203.0.113.10:8081/") + orderBean.getHeadurl(),photo, LoadImage.getHeadImgOptions());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_item;
    }

    private class MyStringCallback extends CommonCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // The order of tests matters: ConnectException is a SocketException and
            // SocketTimeoutException and SocketException are IOExceptions, so the specific cases
            // must come first or they would get the general messages; a null exception shows
            // nothing.
            if (e != null) {
                if (e instanceof UnknownHostException || e instanceof ConnectException) {
                    showToast(App.app.getApplicationContext().getResources().getString(R.string.network_no));
                } else if (e instanceof SocketTimeoutException) {
                    showToast(App.app.getApplicationContext().getResources().getString(R.string.long_time));
                } else if (e instanceof SocketException) {
                    showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                } else if (e instanceof IOException) {
                    showToast(App.app.getApplicationContext().getResources().getString(R.string.server_no));
                }  else {
                    showToast(App.app.getApplicationContext().getResources().getString(R.string.request_no));
                }
            }
        }

        @Override
        public void onResponse(String response, int id) {
            // State 0 means the order was taken and leads to the affirm step; any other state
            // shows the server's msg as a toast.
            CommonListBean listbean = JsonUtils.getBean(response, CommonListBean.class, null);
            if (listbean.getState() == 0) {
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("userId",orderBean.getUserid() + "");
                    params.put("tranId", App.app.getData("userid"));
                    params.put("eng", CheckUtils.isZh(getActivity()));
                    // The affirm request is sent only after receiveOrder succeeds, using the
                    // order's userid, the stored userid as tranId and the same language string as
                    // init.
                    MyOkHttp.postMap("http://www.booking-service.example/gate/app/make/affirmOrder", 3, "confirmMake", params, new DefaultCallback<OrdersBean>() {
                        @Override
                        public void onSuccess(List<OrdersBean> responseList, int id) {
                            // Only the first OrdersBean is checked; state 3 opens the chat and
                            // posts the event, other states do nothing.
                            if (responseList.get(0).getState() == 3){
                                RongIM.getInstance().startPrivateChat(getContext(),orderBean.getUserid() + "",orderBean.getName());
                                // The greeting is sent with empty push content and push data, and
                                // both outcomes of the send are ignored.
                                RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PRIVATE, orderBean.getUserid() + "", TextMessage.obtain(getResources().getString(R.string.hello)), "", "", new RongIMClient.SendMessageCallback() {
                                    @Override
                                    public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {

                                    }

                                    @Override
                                    public void onSuccess(Integer integer) {

                                    }
                                });
                                // Subscribers receive the position this fragment was created with,
                                // identifying which item was confirmed.
                                EventBus.getDefault().post(new PositionEntity(position));
                            }
                        }

                        @Override
                        public void onError(int id) {
                            Log.e("网络请求","用户确认订单失败");
                        }
                    });
            }else {
                showToast(listbean.getMsg() + "");}
            }

    }
}
