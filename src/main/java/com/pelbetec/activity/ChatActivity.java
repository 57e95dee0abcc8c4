/*
 * Lists the RongIM conversations in a ListView, labelled by each target id at first and then by
 * the other user's name as user-info requests return. targetIds and names are parallel lists
 * indexed by row: the adapter shows names, and a tap reads the same position from both to start a
 * private chat. load rebuilds both lists in initAllMembersView and again on onRestart, then sends
 * one name request per conversation.
 */
package com.pelbetec.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbetec.R;
import com.pelbetec.beans.UserInfoBean;
import com.pelbetec.utils.ActivityCollector;
import com.pelbetec.utils.CheckUtils;
import com.pelbetec.utils.DefaultCallback;
import com.pelbetec.utils.MyOkHttp;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 消息列表: the conversations RongIM holds, each shown by the other user's name; a row opens that
 * conversation.
 */
public class ChatActivity extends BaseActivity {

    public ImageView finishs;
    private ListView chat_list;
    private TextView no_data;

    /**
     * Entry i is the RongIM target id of row i, in step with names.
     */
    private final List<String> targetIds = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private android.widget.ArrayAdapter<String> adapter;

    public void finishs() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        ActivityCollector.addActivity(this);
        finishs = (ImageView) findViewById(R.id.finishs);
        chat_list = (ListView) findViewById(R.id.chat_list);
        no_data = (TextView) findViewById(R.id.no_data);
        finishs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishs();
            }
        });
        // The adapter is given the names list itself, so changing names and then calling
        // notifyDataSetChanged updates the rows.
        adapter = new android.widget.ArrayAdapter<>(this, R.layout.list_item_b, R.id.item_text, names);
        chat_list.setAdapter(adapter);
        chat_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.getInstance().startPrivateChat(ChatActivity.this, targetIds.get(position), names.get(position));
            }
        });
        load();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        load();
    }

    private void load() {
        // Both lists are cleared together so their positions stay aligned.
        targetIds.clear();
        names.clear();
        List<Conversation> conversations = RongIM.getInstance().getRongIMClient().getConversationList();
        if (conversations != null) {
            for (Conversation conversation : conversations) {
                targetIds.add(conversation.getTargetId());
                // Each row first shows the target id; name() later overwrites it with the user's
                // name.
                names.add(conversation.getTargetId());
            }
        }
        adapter.notifyDataSetChanged();
        // An empty conversation list shows the no_data view instead of the rows.
        no_data.setVisibility(targetIds.isEmpty() ? View.VISIBLE : View.GONE);
        // One request per row, each keyed by its target id rather than by its position.
        for (int i = 0; i < targetIds.size(); i++) {
            name(targetIds.get(i));
        }
    }

    // 对方的名字
    private void name(final String targetId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", targetId);
        params.put("eng", CheckUtils.isZh(this));
        MyOkHttp.postMap("http://www.service.example/gate/app/user/getLoginUserInfo", 1, "userinfo", params, new DefaultCallback<UserInfoBean>() {
            @Override
            public void onSuccess(List<UserInfoBean> responseList, int id) {
                // The position is looked up again when the reply arrives, because load may have
                // rebuilt the lists since the request was sent; an id no longer listed gives -1
                // and is skipped.
                int position = targetIds.indexOf(targetId);
                // Only the first bean in the reply is read, and an empty name keeps the label
                // already shown.
                if (position >= 0 && !TextUtils.isEmpty(responseList.get(0).getName())) {
                    names.set(position, responseList.get(0).getName());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int id) {
                Log.e("网络请求", "获取聊天对象信息失败");
            }
        });
    }
}
