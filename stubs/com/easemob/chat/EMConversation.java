// Stand-in for the Easemob chat SDK (2.x API), which no registry serves: one conversation, held in memory.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType { Chat, ChatRoom }

    private final String username;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    public EMConversation(String username) {
        this.username = username;
    }

    public String getUserName() {
        return username;
    }

    public List<EMMessage> getAllMessages() {
        return messages;
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public int getUnreadMsgCount() {
        int n = 0;
        for (EMMessage m : messages) if (m.unread) n++;
        return n;
    }

    /**
     * Always Chat in this stub, unlike the real SDK, which reports each conversation's own type;
     * isGroup below is likewise fixed at false.
     */
    public EMConversationType getType() {
        return EMConversationType.Chat;
    }

    public boolean isGroup() {
        return false;
    }

    public void addMessage(EMMessage message) {
        messages.add(message);
    }

    /** Every message is already in memory, so there is nothing older to load. */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int size) {
        return new ArrayList<EMMessage>();
    }

    public EMMessage getMessage(String msgId, boolean markAsRead) {
        for (EMMessage m : messages) {
            if (m.getMsgId().equals(msgId)) {
                if (markAsRead) m.unread = false;
                return m;
            }
        }
        return null;
    }

    public void markAllMessagesAsRead() {
        for (EMMessage m : messages) m.unread = false;
    }
}
