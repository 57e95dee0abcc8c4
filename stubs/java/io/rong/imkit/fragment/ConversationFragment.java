// Stand-in for the RongIM SDK: the chat screen of one conversation (the other side's name as its portrait, the messages, a text input and the registered image entry), views built in code.
package io.rong.imkit.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

public class ConversationFragment extends Fragment {

    /**
     * Only the newest 100 messages are listed, and older ones never load, unlike the SDK's
     * fragment, which pages back through earlier history as the user scrolls up.
     */
    private static final int SHOWN_MESSAGES = 100;
    private static final int PICK_IMAGE = 1;

    private Conversation.ConversationType conversationType;
    private String targetId;
    private ArrayAdapter<String> adapter;
    private final List<Message> shown = new ArrayList<>();
    private TextView portrait;
    private EditText input;
    private LinearLayout inputBar;
    private boolean entriesShown;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    /** rong://<package>/conversation/<type>?targetId=.. */
    public void setUri(Uri uri) {
        conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        showEntries();
        refresh();
    }

    /** The image entry registered for the conversation's type, once the type and the input bar are both known. */
    private void showEntries() {
        if (inputBar == null || conversationType == null || entriesShown) {
            return;
        }
        entriesShown = true;
        for (InputProvider.ExtendProvider provider : RongIM.getInstance().getInputExtensionProviders(conversationType)) {
            // Only the image entry becomes a button and every other registered extension, such as
            // the camera entry, is skipped, whereas the SDK shows each registered provider in its
            // extension panel.
            if (provider instanceof ImageInputProvider) {
                Button image = new Button(inputBar.getContext());
                image.setText("图片");
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
                    }
                });
                inputBar.addView(image);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        portrait = new TextView(context);
        portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                UserInfo user = RongIM.getInstance().getUserInfo(targetId);
                if (listener != null && user != null) {
                    listener.onUserPortraitClick(getActivity(), conversationType, user);
                }
            }
        });
        root.addView(portrait);

        // Each message is one plain text row of sender and content, with images shown only as a
        // label, not the SDK's message bubbles with portraits and image previews.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView messages = new ListView(context);
        messages.setAdapter(adapter);
        messages.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        messages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                if (listener != null) {
                    listener.onMessageClick(getActivity(), view, shown.get(position));
                }
            }
        });
        root.addView(messages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        inputBar = new LinearLayout(context);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(context);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!text.isEmpty()) {
                    send(TextMessage.obtain(text));
                }
            }
        });
        inputBar.addView(send);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        showEntries();
        refresh();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().setOnUserInfoRefreshed(refresh);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIM.getInstance().setOnUserInfoRefreshed(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            send(ImageMessage.obtain(data.getData()));
        }
    }

    private void send(final MessageContent content) {
        if (targetId == null) {
            return;
        }
        RongIMClient.getInstance().sendMessage(conversationType, targetId, content, null, null,
                new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onError(Integer messageId, RongIMClient.ErrorCode errorCode) {
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "未连接，消息未发送", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSuccess(Integer messageId) {
                        if (input != null && content instanceof TextMessage) {
                            input.setText("");
                        }
                        refresh();
                    }
                });
    }

    /** The user's name, or the id while none is known. */
    private static String nameOf(String userId) {
        UserInfo user = RongIM.getInstance().getUserInfo(userId);
        return user != null && user.getName() != null && !user.getName().isEmpty() ? user.getName() : userId;
    }

    private void refresh() {
        if (adapter == null || targetId == null) {
            return;
        }
        portrait.setText(nameOf(targetId));
        RongIMClient client = RongIMClient.getInstance();
        String me = client.getCurrentUserId();
        adapter.clear();
        shown.clear();
        for (Message message : client.getLatestMessages(conversationType, targetId, SHOWN_MESSAGES)) {
            String sender = message.getSenderUserId() != null && message.getSenderUserId().equals(me)
                    ? "我" : nameOf(message.getSenderUserId());
            String text = message.getContent() instanceof TextMessage
                    ? ((TextMessage) message.getContent()).getContent()
                    : message.getContent() instanceof ImageMessage ? "[图片]"
                    : "[" + message.getContent().getClass().getSimpleName() + "]";
            shown.add(message);
            adapter.add(sender + "：" + text);
        }
    }
}
