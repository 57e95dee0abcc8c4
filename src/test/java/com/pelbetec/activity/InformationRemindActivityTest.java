/*
 * Robolectric tests for the chat list screen and the conversation screen that its rows open.
 * chatted connects the RongIM client and sends a private text message, so that a conversation with
 * that target exists. Each test then builds the activity and renders list rows straight from the
 * adapter to read their texts. It clicks views and reads the intent that nextStarted reports to
 * check which screen was opened and with what data. find searches the views gathered by
 * HomeBTest.all for one with a given type and, optionally, a given text.
 */
package com.pelbetec.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pelbetec.R;
import com.pelbetec.adapter.ConsultInformationAdapter;
import com.pelbetec.data.ConsultInformationData;
import com.pelbetec.view.SwipeView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InformationRemindActivityTest extends BookingTestCase {

    /** A chat with the translator, as ConversationFragment leaves one after a message is sent. */
    static void chatted(String targetId, String text) {
        // The connect callbacks are empty; the poll below on the current user id is what holds the
        // send back until the connection is up.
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
        // No callback is passed, so nothing here waits for delivery; the later checks on rows and
        // titles do their own waiting.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, targetId, TextMessage.obtain(text),
                null, null, null);
    }

    @Test
    public void listsTheChatsAndARowOpensItsConversation() {
        signIn();
        chatted("102", "明天见");
        InformationRemindActivity screen = Robolectric.buildActivity(InformationRemindActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.activity_information_remind_listView);
        // The row is built directly by the adapter with no recycled view, so the check does not
        // depend on the ListView having laid out any children.
        View row = list.getAdapter().getView(0, null, list);
        List<String> shown = texts(row);
        assertTrue(shown.toString(), shown.contains("明天见"));
        row.findViewById(R.id.item_fragment_consult_).performClick();
        // The intent that the row click started is replayed into a real ConsultActivity, so its
        // title and data can be checked.
        final ConsultActivity chat = Robolectric.buildActivity(ConsultActivity.class, nextStarted(ConsultActivity.class)).setup().get();
        waitUntil("the title", () -> "李娜".equals(text(chat, R.id.head_title)));
        // The target id travels as a query parameter of the intent's data Uri, not as an extra.
        assertEquals("102", chat.getIntent().getData().getQueryParameter("targetId"));
    }

    @Test
    public void aRowReusedForAChatWithUnreadMessagesShowsTheirCount() {
        signIn();
        InformationRemindActivity screen = Robolectric.buildActivity(InformationRemindActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.activity_information_remind_listView);
        // Two rows are built by hand: the first has 0 unread messages and the second has 2.
        ConsultInformationAdapter adapter = new ConsultInformationAdapter(screen, java.util.Arrays.asList(
                new ConsultInformationData(R.drawable.demo_head_image, "张伟", "05-01 10:00", "好", 0, "101"),
                new ConsultInformationData(R.drawable.demo_head_image, "李娜", "05-01 11:00", "在吗", 2, "102")),
                screen, new ArrayList<SwipeView>());
        View row = adapter.getView(0, null, list);
        // With zero unread messages, the count badge is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.item_fragment_msg_number).getVisibility());
        // The first row is passed back as the convert view, so the adapter must show the badge
        // again for the row with 2 unread. If it only hid the badge and never showed it, the "2"
        // would be missing.
        row = adapter.getView(1, row, list);
        assertTrue(texts(row).toString(), texts(row).contains("2"));
    }

    /** The view of the tree that shows the text, or the first of the type when text is null. */
    static View find(View root, Class<?> type, String text) {
        List<View> views = new ArrayList<>();
        HomeBTest.all(root, views);
        for (View v : views) {
            // When text is given, the cast assumes that type is TextView or a subclass; any other
            // type would throw ClassCastException here.
            if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
                return v;
            }
        }
        // A missing view fails the test with the type and the text in the message.
        throw new AssertionError(type.getSimpleName() + " " + text);
    }

    @Test
    public void chatsShowTheNamesAndTheirTapsOpenThePhotoAndTheTranslator() {
        LoginActivityTest.signIn(LoginActivityTest.newUser());
        chatted("101", "你好");
        chatted("102", "在吗");
        ConsultActivity chat = null;
        // A chat is opened with each translator in turn and the test waits for that translator's
        // name to appear. After the loop, chat holds the conversation with 102.
        for (String[] translator : new String[][]{{"101", "张伟"}, {"102", "李娜"}}) {
            chat = ConsultActivityTest.chatWith(translator[0]);
            final View shown = chat.getSupportFragmentManager().getFragments().get(0).getView();
            waitUntil("the name", () -> texts(shown).contains(translator[1]));
        }
        InformationRemindActivity screen = Robolectric.buildActivity(InformationRemindActivity.class).setup().get();
        ListView rows = (ListView) screen.findViewById(R.id.activity_information_remind_listView);
        // Rows 0 and 1 are merged before the check, so the test does not depend on the order of
        // the two chats.
        List<String> names = texts(rows.getAdapter().getView(0, null, rows));
        names.addAll(texts(rows.getAdapter().getView(1, null, rows)));
        assertTrue(names.toString(), names.contains("张伟") && names.contains("李娜"));

        View conversation = chat.getSupportFragmentManager().getFragments().get(0).getView();
        find(conversation, Button.class, "图片").performClick();
        // The image button must start a GET_CONTENT picker; its intent is taken here so a result
        // can be delivered against it.
        Intent picker = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // A content Uri is handed back as if an image had been picked.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(image));
        ListView messages = (ListView) find(conversation, ListView.class, null);
        // The message list goes from 1 item, the text sent earlier, to 2 once the image message is
        // added.
        waitUntil("the image message", () -> messages.getAdapter().getCount() == 2);
        assertEquals("我：[图片]", messages.getAdapter().getItem(1));
        // Clicking the image message must open PhotoActivity with the Uri string in the "photo"
        // extra.
        messages.performItemClick(messages.getAdapter().getView(1, null, messages), 1, 1);
        assertEquals(image.toString(), nextStarted(PhotoActivity.class).getStringExtra("photo"));

        // Clicking the translator's name in the conversation opens that translator's details,
        // keyed by id 102.
        find(conversation, TextView.class, "李娜").performClick();
        assertEquals("102", nextStarted(TranslateDetailsActivity.class).getStringExtra("act_to_translation_id"));
    }
}
