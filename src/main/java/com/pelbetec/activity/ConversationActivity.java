/*
 * Hosts a private chat with one peer, whose id and title arrive as query parameters of the
 * launching Intent's data Uri. initIntent sends two POST requests and points the layout's
 * ConversationFragment at the conversation. The profile request, handled by MyStringCallback,
 * refreshes RongIM's cached name and avatar for both the current user and the peer, and retitles
 * the screen. The order request looks at the first returned order. When that order's state is 3,
 * it relabels the affirm button and stores the order in type and ordersBean. A tap on affirm then
 * opens Select_moneyActivity.
 */
package com.pelbetec.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelbetec.R;
import com.pelbetec.app.App;
import com.pelbetec.beans.CommonListBean;
import com.pelbetec.beans.OrdersBean;
import com.pelbetec.beans.UserInfoBean;
import com.pelbetec.http.ServerSetting;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.CheckUtils;
import com.pelbetec.utils.CommonCallback;
import com.pelbetec.utils.JsonUtils;
import com.pelbetec.utils.MyOkHttp;
import com.pelbetec.utils.PayCollector;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;

import okhttp3.Call;

//聊天
public class ConversationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Button that starts with the layout's label; the order response can switch its text to the
     * pay prompt, and clicks reach affirm() through the binding class.
     */
    @BindView(R.id.affirm)
    TextView affirm;
    @BindView(R.id.conversation_back)
    ImageView conversation_back;
    @BindView(R.id.conversation_name)
    TextView conversation_name;

    /**
     * 目标 Id
     */
    private String mTargetId;

    /**
     * 会话类型
     */
    private Conversation.ConversationType mConversationType;

    /**
     * Ignored until the order response sets type to true; after that, each tap opens
     * Select_moneyActivity with the stored order under the "order" extra.
     */
    @OnClick(R.id.affirm)
    void affirm(){
        if(type){
            Intent it=new Intent(ConversationActivity.this,Select_moneyActivity.class);
            it.putExtra("order",ordersBean);
            startActivity(it);
        }
    }
    /**
     * Set to true only by the order response, and only together with ordersBean, so affirm() never
     * sends an unset order once type is true.
     */
    private Boolean type=false;
    OrdersBean ordersBean;
    @Override
    public int getContentViewId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Registers with both collectors before any request starts; Cut_languageActivity.save
        // calls ActivityCollector.finishAll.
        ActivityCollector.addActivity(this);
        PayCollector.addActivity(this);
        conversation_back.setOnClickListener(this);
        ActivityCollector.addActivity(this);
        // initIntent reads getData() straight away, so a launching Intent must carry a data Uri
        // with targetId and title parameters.
        if(getIntent() != null){
            initIntent(getIntent());
        }
    }

    /**
     * 展示如何从 Intent 中得到 融云会话页面传递的 Uri
     */
    private void initIntent(Intent intent) {

        // For a Uri ending in ?targetId=42&title=Ann, mTargetId becomes "42" and the header shows
        // "Ann" until the profile response replaces it.
        mTargetId = intent.getData().getQueryParameter("targetId");
        String title = intent.getData().getQueryParameter("title");
        conversation_name.setText(title);
        // Profile request for the peer; "eng" sends the language code from CheckUtils.isZh, which
        // other code compares with "CN".
        LinkedHashMap<String,String> paramss=new LinkedHashMap<>();
        paramss.put("userId",mTargetId);
        paramss.put("eng", CheckUtils.isZh(this));
        MyOkHttp.postMap("http://www.service.example/gate/app/user/getLoginUserInfo",1,"userinfo",paramss,new MyStringCallback());
        // The conversation type is always PRIVATE, resolved from the enum name; it must be set
        // before enterFragment, which reads its name.
        mConversationType = Conversation.ConversationType.valueOf("PRIVATE");

        enterFragment(mConversationType, mTargetId);

        // Order request between the stored current user id and the peer.
        LinkedHashMap<String,String> params=new LinkedHashMap<>();
        params.put("userId",App.app.getData("userid"));
        params.put("tranId",mTargetId);
        params.put("eng", CheckUtils.isZh(this));
        MyOkHttp.postMap("http://www.service.example/gate/app/make/affirmOrder",3,"confirmMake",params,new CommonCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Every exception here is an IOException, so the broad IOException branch must
                // stay after the specific ones. ConnectException must also be checked before
                // SocketException, which it extends. A null exception shows no toast.
                if (e!=null){
                    if (e instanceof UnknownHostException||e instanceof ConnectException){
                        showToast(App.app.getApplicationContext().getResources().getString(R.string.network_no));
                    }else if (e instanceof SocketTimeoutException){
                        showToast(App.app.getApplicationContext().getResources().getString(R.string.long_time));
                    }else if (e instanceof SocketException){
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
                // Only a response with state 0 is used, and only its first order. For example, a
                // first order with state 3 gives the go_pay label, type true and that order kept
                // for affirm().
                CommonListBean<OrdersBean> listbean=JsonUtils.getBean(response,CommonListBean.class, OrdersBean.class);
                if (listbean.getState()==0){
                    if(listbean.getdata().get(0).getState()==3){
                        type=true;
                        affirm.setText(getResources().getString(R.string.go_pay));
                        ordersBean=listbean.getdata().get(0);
                    }
                }
            }
        });

    }

    /**
     * 加载会话页面 ConversationFragment
     */
    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {

        // The layout must declare the ConversationFragment under R.id.conversation, because the
        // fragment is looked up rather than created here.
        ConversationFragment fragment = (ConversationFragment)getSupportFragmentManager().findFragmentById(R.id.conversation);

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();
        fragment.setUri(uri);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is routed here; affirm clicks go through the binding's listener
        // instead.
        switch (v.getId()) {
            case R.id.conversation_back:
                this.finish();
                break;
        }
    }
    private class MyStringCallback extends CommonCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            // Failures of the profile request are only logged; the header keeps the title from the
            // Intent.
            Log.e("123",e.toString());
        }
        @Override
        public void onResponse(String response, int id) {
            Log.e("网络请求",response);
            CommonListBean<UserInfoBean> listbean=JsonUtils.getBean(response,CommonListBean.class, UserInfoBean.class);
            // The current user's entry is refreshed from stored userid, name and photo before the
            // response state is checked. This means it is updated even when the peer lookup fails.
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(App.app.getData("userid"), App.app.getData("name"),
                    Uri.parse(ServerSetting.url("http://203.0.113.10:8081/")+App.app.getData("photo"))));
            // The peer's cache entry and the header change only for state 0 with at least one
            // record, and the first record is used. The avatar Uri is the ServerSetting base
            // followed by headurl.
            if (listbean.getState() == 0 && listbean.getdata() != null && listbean.getdata().size() > 0) {
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(mTargetId, listbean.getdata().get(0).getName(),
                        Uri.parse(ServerSetting.url("http://203.0.113.10:8081/")+listbean.getdata().get(0).getHeadurl())));
                conversation_name.setText(listbean.getdata().get(0).getName());
            }
        }
    }
}
