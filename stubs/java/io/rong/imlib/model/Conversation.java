// Stand-in for the RongIM SDK: a conversation with one target, its messages held in memory.
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    public enum ConversationType {
        PRIVATE("private");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final List<Message> messages = new ArrayList<>();
    private int unreadMessageCount;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    /** The newest message's content, or null when the conversation holds none. */
    public MessageContent getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1).getContent();
    }

    /** When the newest message was sent (ms since 1970), or 0 when the conversation holds none. */
    public long getSentTime() {
        return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getSentTime();
    }

    /** The messages, oldest first; the client adds to and clears this list. */
    public List<Message> getMessages() {
        return messages;
    }
}
