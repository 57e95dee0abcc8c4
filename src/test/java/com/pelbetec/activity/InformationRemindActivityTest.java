package com.pelbetec.activity;

import android.view.View;
import android.widget.ListView;

import com.pelbetec.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InformationRemindActivityTest extends BookingTestCase {

    /** A chat with the translator, as ConversationFragment leaves one after a message is sent. */
    static void chatted(String targetId, String text) {
        RongIMClient.connect("customer", new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        waitUntil("the connection", () -> RongIMClient.getInstance().getCurrentUserId() != null);
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, TextMessage.obtain(text),
                null, null, null);
    }

    @Test
    public void listsTheChatsAndARowOpensItsConversation() {
        signIn();
        chatted("102", "明天见");
        InformationRemindActivity screen = Robolectric.buildActivity(InformationRemindActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.activity_information_remind_listView);
        View row = list.getAdapter().getView(0, null, list);
        List<String> shown = texts(row);
        assertTrue(shown.toString(), shown.contains("明天见"));
        row.findViewById(R.id.item_fragment_consult_).performClick();
        final ConsultActivity chat = Robolectric.buildActivity(ConsultActivity.class, nextStarted(ConsultActivity.class)).setup().get();
        waitUntil("the title", () -> "李娜".equals(text(chat, R.id.head_title)));
        assertEquals("102", chat.getIntent().getData().getQueryParameter("targetId"));
    }
}
