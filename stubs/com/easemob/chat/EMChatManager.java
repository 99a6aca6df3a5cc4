// Stand-in for the Easemob chat SDK (2.x API), which no registry serves. A small working replacement of the
// chat client: it signs a user in, keeps each user's conversations and messages in memory, counts unread
// messages and deletes conversations; callbacks come on the main thread. Messages reach it only through
// receiveMessage(...), a call of its own for runs and tests; signInElsewhere() reports an account conflict.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    /** What the app's chat helper hears from the client. */
    public interface Listener {
        /** A message for the signed-in user; offline: it arrived while the user was signed out. */
        void onMessage(EMMessage message, boolean offline);

        /** The same account signed in on another device. */
        void onConflict();
    }

    private static final EMChatManager instance = new EMChatManager();

    private final Map<String, Hashtable<String, EMConversation>> stores = new HashMap<String, Hashtable<String, EMConversation>>();
    private final Map<String, List<EMMessage>> pending = new HashMap<String, List<EMMessage>>();
    private String user;
    private boolean connected;
    private Listener listener;

    public static EMChatManager getInstance() {
        return instance;
    }

    static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private synchronized Hashtable<String, EMConversation> store(String name) {
        String key = name == null ? "" : name;
        Hashtable<String, EMConversation> s = stores.get(key);
        if (s == null) stores.put(key, s = new Hashtable<String, EMConversation>());
        return s;
    }

    private static EMConversation conversation(Hashtable<String, EMConversation> s, String peer) {
        synchronized (s) {
            EMConversation c = s.get(peer);
            if (c == null) s.put(peer, c = new EMConversation(peer));
            return c;
        }
    }

    public void setListener(Listener l) {
        listener = l;
    }

    public String getCurrentUser() {
        return user;
    }

    public void login(final String name, String password, final EMCallBack callback) {
        onMain(new Runnable() {
            public void run() {
                if (name == null || name.length() == 0) {
                    if (callback != null) callback.onError(-1, "no user name");
                    return;
                }
                user = name;
                connected = true;
                if (callback != null) callback.onSuccess();
                List<EMMessage> waiting;
                synchronized (EMChatManager.this) {
                    waiting = pending.remove(name);
                }
                if (waiting != null && listener != null)
                    for (EMMessage m : waiting) listener.onMessage(m, true);
            }
        });
    }

    public void logout(final EMCallBack callback) {
        user = null;
        connected = false;
        onMain(new Runnable() {
            public void run() {
                if (callback != null) callback.onSuccess();
            }
        });
    }

    /** All conversations are in memory already. */
    public void loadAllConversations() {
    }

    public boolean updateCurrentUserNick(String nick) {
        return user != null;
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        return store(user);
    }

    public int getUnreadMsgsCount() {
        int n = 0;
        Hashtable<String, EMConversation> s = store(user);
        synchronized (s) {
            for (EMConversation c : s.values()) n += c.getUnreadMsgCount();
        }
        return n;
    }

    public boolean deleteConversation(String username, boolean isGroup, boolean deleteMessages) {
        return store(user).remove(username) != null;
    }

    public EMMessage getMessage(String msgId) {
        Hashtable<String, EMConversation> s = store(user);
        synchronized (s) {
            for (EMConversation c : s.values()) {
                EMMessage m = c.getMessage(msgId, false);
                if (m != null) return m;
            }
        }
        return null;
    }

    public EMConversation getConversation(String username) {
        return conversation(store(user), username);
    }

    public boolean isConnected() {
        return connected;
    }

    /** Sends a message made by EMMessage.createTxtSendMessage: it joins the conversation with its receiver. */
    public void sendMessage(EMMessage message, final EMCallBack callback) {
        conversation(store(user), message.getTo()).addMessage(message);
        onMain(new Runnable() {
            public void run() {
                if (callback != null) callback.onSuccess();
            }
        });
    }

    /**
     * The stand-in's own call for runs and tests: a text message from {@code from} reaches {@code to}
     * (null: the signed-in user) with the given attributes (may be null). It is stored unread at once; if
     * {@code to} is signed in, the listener hears it on the main thread, otherwise at {@code to}'s next login
     * as an offline message. Returns the message (its id is what the app's broadcasts carry).
     */
    public static EMMessage receiveMessage(String from, String to, String text, Map<String, String> attributes) {
        final EMChatManager cm = instance;
        String target = to == null ? cm.user : to;
        final EMMessage m = new EMMessage(from, target, text);
        m.unread = true;
        if (attributes != null)
            for (Map.Entry<String, String> e : attributes.entrySet()) m.setAttribute(e.getKey(), e.getValue());
        conversation(cm.store(target), from).addMessage(m);
        if (target != null && target.equals(cm.user) && cm.connected) {
            onMain(new Runnable() {
                public void run() {
                    if (cm.listener != null) cm.listener.onMessage(m, false);
                }
            });
        } else {
            synchronized (cm) {
                List<EMMessage> l = cm.pending.get(target);
                if (l == null) cm.pending.put(target, l = new ArrayList<EMMessage>());
                l.add(m);
            }
        }
        return m;
    }

    /** The stand-in's own call for runs and tests: the signed-in account signs in on another device. */
    public static void signInElsewhere() {
        final EMChatManager cm = instance;
        cm.connected = false;
        onMain(new Runnable() {
            public void run() {
                if (cm.listener != null) cm.listener.onConflict();
            }
        });
    }
}
