// Stand-in for the RongIM SDK: the chat screen of one conversation (its messages and a text input), views built in code.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.Locale;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {

    private static final int SHOWN_MESSAGES = 100;

    private Conversation.ConversationType conversationType;
    private String targetId;
    private ArrayAdapter<String> adapter;
    private EditText input;

    /** rong://<package>/conversation/<type>?targetId=.. */
    public void setUri(Uri uri) {
        conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView messages = new ListView(context);
        messages.setAdapter(adapter);
        messages.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        root.addView(messages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(context);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        inputBar.addView(send);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        refresh();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty() || targetId == null) {
            return;
        }
        RongIMClient.getInstance().sendMessage(conversationType, targetId, TextMessage.obtain(text), null, null,
                new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "未连接，消息未发送", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSuccess(Integer messageId) {
                        if (input != null) {
                            input.setText("");
                        }
                        refresh();
                    }
                });
    }

    private void refresh() {
        if (adapter == null || targetId == null) {
            return;
        }
        RongIMClient client = RongIMClient.getInstance();
        String me = client.getCurrentUserId();
        adapter.clear();
        for (Message message : client.getLatestMessages(conversationType, targetId, SHOWN_MESSAGES)) {
            String sender = message.getSenderUserId() != null && message.getSenderUserId().equals(me)
                    ? "我" : message.getSenderUserId();
            String text = message.getContent() instanceof TextMessage
                    ? ((TextMessage) message.getContent()).getContent()
                    : "[" + message.getContent().getClass().getSimpleName() + "]";
            adapter.add(sender + "：" + text);
        }
    }
}
