// Stand-in for the RongIM SDK: one message of a conversation.
package io.rong.imlib.model;

/**
 * Unlike the SDK's Message, this one has no getters for its target or conversation type, and no
 * direction, status or received time.
 */
public class Message {

    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final MessageContent content;
    private int messageId;
    private String senderUserId;
    private long sentTime;

    private Message(String targetId, Conversation.ConversationType type, MessageContent content) {
        this.targetId = targetId;
        this.conversationType = type;
        this.content = content;
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        return new Message(targetId, type, content);
    }

    public MessageContent getContent() {
        return content;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }
}
