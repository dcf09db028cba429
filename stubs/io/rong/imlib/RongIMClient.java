// Stand-in for RongCloud IMLib's RongIMClient: an in-memory IM client (connection, conversations,
// messages, unread counts). Tokens are "rong-<userId>", as the backend stand-in issues them.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RongIMClient {

    public enum ErrorCode {
        IPC_DISCONNECT(-2, "IPC is not connected"), RC_MSG_RESP_TIMEOUT(30003, "message response timeout"),
        PARAMETER_ERROR(33003, "invalid parameter");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT}

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    private static final String TOKEN_PREFIX = "rong-";
    private static RongIMClient instance = new RongIMClient();

    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new LinkedHashMap<>();
    private final Set<String> registeredTypes = new HashSet<>();
    private final List<Runnable> changeListeners = new ArrayList<>();
    private ConnectionStatusListener statusListener;
    private OnReceiveMessageListener receiveListener;
    private String currentUserId;
    private int nextMessageId = 1;

    private RongIMClient() {
        registerMessageType(io.rong.message.TextMessage.class);
        registerMessageType(io.rong.message.ImageMessage.class);
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    /** Drops all state, as a new process starts with an empty client (RongIM.init calls it). */
    public static void reset() {
        instance = new RongIMClient();
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        instance.statusListener = listener;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        instance.receiveListener = listener;
    }

    public static void connect(final String token, final ConnectCallback callback) {
        final RongIMClient c = instance;
        c.status(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        main().post(new Runnable() {
            @Override
            public void run() {
                String id = token != null && token.startsWith(TOKEN_PREFIX) ? token.substring(TOKEN_PREFIX.length()) : "";
                if (id.isEmpty()) {
                    c.status(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
                    if (callback != null) callback.onTokenIncorrect();
                    return;
                }
                c.currentUserId = id;
                c.status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                if (callback != null) callback.onSuccess(id);
            }
        });
    }

    public void disconnect() {
        currentUserId = null;
        status(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) throw new IllegalArgumentException(type + " has no @MessageTag");
        registeredTypes.add(tag.value());
    }

    /** Listeners told after every change of the conversations or messages (the kit's screens). */
    public void addChangeListener(Runnable r) {
        changeListeners.add(r);
    }

    public void removeChangeListener(Runnable r) {
        changeListeners.remove(r);
    }

    public void sendMessage(final Message message, final IRongCallback.ISendMessageCallback callback) {
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(currentUserId);
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSentTime(System.currentTimeMillis());
        final boolean known = message.getObjectName() != null && registeredTypes.contains(message.getObjectName());
        if (known) store(message, false);
        if (callback != null) callback.onAttached(message);
        main().post(new Runnable() {
            @Override
            public void run() {
                if (!known) {
                    message.setSentStatus(Message.SentStatus.FAILED);
                    if (callback != null) callback.onError(message, ErrorCode.PARAMETER_ERROR);
                    return;
                }
                message.setSentStatus(Message.SentStatus.SENT);
                Conversation c = conversations.get(key(message.getConversationType(), message.getTargetId()));
                if (c != null) c.setSentStatus(Message.SentStatus.SENT);
                notifyChanged();
                if (callback != null) callback.onSuccess(message);
            }
        });
    }

    /**
     * A message arriving from the IM server (sent by another user): stored, counted as unread when its
     * type is counted, and handed to the receive listener.
     */
    public Message deliver(String senderUserId, Conversation.ConversationType type, String targetId, MessageContent content) {
        Message m = Message.obtain(targetId, type, content);
        m.setMessageDirection(Message.MessageDirection.RECEIVE);
        m.setSenderUserId(senderUserId);
        m.setSentStatus(Message.SentStatus.RECEIVED);
        m.setSentTime(System.currentTimeMillis());
        m.setReceivedTime(m.getSentTime());
        if (m.getObjectName() != null && registeredTypes.contains(m.getObjectName())) {
            store(m, true);
            if (receiveListener != null) receiveListener.onReceived(m, 0);
            notifyChanged();
        }
        return m;
    }

    private void store(Message m, boolean incoming) {
        MessageTag tag = m.getContent().getClass().getAnnotation(MessageTag.class);
        if ((tag.flag() & MessageTag.ISPERSISTED) == 0) return;
        m.setMessageId(nextMessageId++);
        String k = key(m.getConversationType(), m.getTargetId());
        List<Message> list = messages.get(k);
        if (list == null) messages.put(k, list = new ArrayList<>());
        list.add(m);
        Conversation c = conversations.get(k);
        if (c == null) {
            c = new Conversation();
            c.setConversationType(m.getConversationType());
            c.setTargetId(m.getTargetId());
            conversations.put(k, c);
        }
        c.setLatestMessage(m.getContent());
        c.setObjectName(m.getObjectName());
        c.setSentStatus(m.getSentStatus());
        c.setSentTime(m.getSentTime());
        c.setReceivedTime(m.getReceivedTime());
        if (incoming && tag.flag() == MessageTag.ISCOUNTED) c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
    }

    /** Conversations, newest first; each a copy, as read from the local store. */
    public void getConversationList(final ResultCallback<List<Conversation>> callback) {
        final List<Conversation> list = new ArrayList<>();
        for (Conversation c : conversations.values()) list.add(new Conversation(c));
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(Math.max(b.getSentTime(), b.getReceivedTime()), Math.max(a.getSentTime(), a.getReceivedTime()));
            }
        });
        post(callback, list);
    }

    /** The newest {@code count} messages of a conversation, newest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count, ResultCallback<List<Message>> callback) {
        List<Message> all = getMessages(type, targetId);
        List<Message> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && list.size() < count; i--) list.add(all.get(i));
        post(callback, list);
    }

    /** All messages of a conversation, oldest first. */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Conversation c = conversations.get(key(type, targetId));
        if (c != null && c.getUnreadMessageCount() > 0) {
            c.setUnreadMessageCount(0);
            notifyChanged();
        }
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed = conversations.remove(key(type, targetId)) != null;
        if (removed) notifyChanged();
        post(callback, removed);
    }

    private <T> void post(final ResultCallback<T> callback, final T value) {
        if (callback == null) return;
        main().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }

    private void status(ConnectionStatusListener.ConnectionStatus s) {
        if (statusListener != null) statusListener.onChanged(s);
    }

    public void notifyChanged() {
        for (Runnable r : new ArrayList<>(changeListeners)) r.run();
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }
}
