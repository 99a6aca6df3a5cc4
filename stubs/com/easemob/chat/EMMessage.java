// Stand-in for the Easemob chat SDK (2.x API), which no registry serves: a text message with string attributes
// and the kind of chat it is sent to.
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    public enum Type { TXT }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    private static int counter = 0;

    private final String msgId;
    private final String from;
    private final String to;
    private final String text;
    private final long msgTime = System.currentTimeMillis();
    private final Map<String, String> attributes = new HashMap<String, String>();
    private ChatType chatType = ChatType.Chat;
    boolean unread;

    EMMessage(String from, String to, String text) {
        synchronized (EMMessage.class) {
            this.msgId = "msg" + msgTime + "-" + (++counter);
        }
        this.from = from;
        this.to = to;
        this.text = text;
    }

    /** A text message from the signed-in user to {@code to}; send it with EMChatManager.sendMessage. */
    public static EMMessage createTxtSendMessage(String text, String to) {
        return new EMMessage(EMChatManager.getInstance().getCurrentUser(), to, text);
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }

    /**
     * Every message here is text, unlike the SDK, whose messages can also be images, voice, files
     * and more.
     */
    public Type getType() {
        return Type.TXT;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String v = attributes.get(key);
        return v == null ? defaultValue : v;
    }
}
