// Stand-in for the RongIM SDK: the IM client, with the connection and the conversations held in memory (no IM server).
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * connect succeeds for any non-empty token. Messages sent are kept in their conversation; as there
 * is no IM server, no message arrives from others. Callbacks come on the main thread.
 */
public class RongIMClient {

    public enum ErrorCode {
        NOT_CONNECTED
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class SendMessageCallback {
        public abstract void onError(Integer messageId, ErrorCode errorCode);

        public abstract void onSuccess(Integer messageId);
    }

    /**
     * Nothing here registers or calls this listener, since no message ever arrives, unlike the
     * SDK, where setOnReceiveMessageListener gets each incoming message.
     */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    private static RongIMClient instance = new RongIMClient();

    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private String currentUserId;
    private int lastMessageId;

    /** A new client, with no connection and no conversations. */
    public static synchronized void init() {
        instance = new RongIMClient();
    }

    public static synchronized RongIMClient getInstance() {
        return instance;
    }

    /** The token names the user here: there is no token service to ask. */
    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        final RongIMClient client = getInstance();
        post(new Runnable() {
            @Override
            public void run() {
                if (token == null || token.isEmpty()) {
                    callback.onTokenIncorrect();
                    return;
                }
                synchronized (client) {
                    client.currentUserId = token;
                }
                callback.onSuccess(token);
            }
        });
        return client;
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    public synchronized void disconnect() {
        currentUserId = null;
    }

    /** Disconnects and forgets the user's conversations. */
    public synchronized void logout() {
        currentUserId = null;
        conversations.clear();
    }

    /** The conversations, the one with the newest message first. */
    public synchronized List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(conversations.values());
        Collections.reverse(list);
        return list;
    }

    public synchronized List<Message> getLatestMessages(Conversation.ConversationType type, String targetId, int count) {
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation == null) {
            return new ArrayList<>();
        }
        List<Message> messages = conversation.getMessages();
        return new ArrayList<>(messages.subList(Math.max(0, messages.size() - count), messages.size()));
    }

    public synchronized boolean clearMessages(Conversation.ConversationType type, String targetId) {
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation != null) {
            conversation.getMessages().clear();
        }
        return true;
    }

    public synchronized boolean removeConversation(Conversation.ConversationType type, String targetId) {
        return conversations.remove(key(type, targetId)) != null;
    }

    /**
     * Always 0 here, because nothing ever raises a conversation's unread count, whereas the SDK
     * counts received messages that are not yet read.
     */
    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (Conversation conversation : conversations.values()) {
            total += conversation.getUnreadMessageCount();
        }
        return total;
    }

    /**
     * pushContent and pushData are ignored here, while the SDK uses them for the push notification
     * that the receiver gets when offline.
     */
    public Message sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                               String pushContent, String pushData, final SendMessageCallback callback) {
        final Message message = Message.obtain(targetId, type, content);
        final boolean sent;
        synchronized (this) {
            message.setMessageId(++lastMessageId);
            sent = currentUserId != null;
            if (sent) {
                message.setSenderUserId(currentUserId);
                message.setSentTime(System.currentTimeMillis());
                String key = key(type, targetId);
                Conversation conversation = conversations.remove(key);
                if (conversation == null) {
                    conversation = new Conversation(type, targetId);
                }
                conversation.getMessages().add(message);
                // Re-inserted so that the map keeps conversations in the order of their last message.
                conversations.put(key, conversation);
            }
        }
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (sent) {
                        callback.onSuccess(message.getMessageId());
                    } else {
                        callback.onError(message.getMessageId(), ErrorCode.NOT_CONNECTED);
                    }
                }
            });
        }
        return message;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
