// Stand-in for RongCloud IMLib's RongIMClient: an in-memory IM (connection, groups, conversations,
// messages, unread counts) shared by the users of the running program. Tokens are "rong-<userId>",
// as the backend stand-in issues them; the backend also tells it the members of the groups it makes.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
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
    private static final RongIMClient instance = new RongIMClient();

    // The IM server's side: group members, messages, and each user's conversation list.
    private static final Map<String, Set<String>> groups = new HashMap<>();
    private static final Map<String, List<Message>> messages = new HashMap<>();
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private static int nextMessageId = 1;

    // This device's side.
    private final Set<String> registeredTypes = new HashSet<>();
    private final List<Runnable> changeListeners = new ArrayList<>();
    private ConnectionStatusListener statusListener;
    private OnReceiveMessageListener receiveListener;
    private String currentUserId;

    private RongIMClient() {
        registerMessageType(io.rong.message.TextMessage.class);
        registerMessageType(io.rong.message.ImageMessage.class);
    }

    public static RongIMClient getInstance() {
        return instance;
    }

    /** A new IM server: no groups, messages or conversations (the backend stand-in calls it at start). */
    public static synchronized void resetServer() {
        groups.clear();
        messages.clear();
        conversations.clear();
    }

    /** The app server adds a user to a group (as its create-group and invite-service endpoints do). */
    public static synchronized void joinGroup(String groupId, String userId) {
        members(groupId).add(userId);
    }

    /** The app server takes a user out of a group. */
    public static synchronized void quitGroup(String groupId, String userId) {
        members(groupId).remove(userId);
    }

    /** The IM server's history of a conversation, oldest first (what the app server reads for chat records). */
    public static synchronized List<Message> history(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    private static Set<String> members(String groupId) {
        Set<String> m = groups.get(groupId);
        if (m == null) groups.put(groupId, m = new LinkedHashSet<>());
        return m;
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

    /** Listeners told after every change this device sees (the kit's screens). */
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
        if (callback != null) callback.onAttached(message);
        main().post(new Runnable() {
            @Override
            public void run() {
                ErrorCode error = currentUserId == null ? ErrorCode.IPC_DISCONNECT
                        : registeredTypes.contains(message.getObjectName()) ? null : ErrorCode.PARAMETER_ERROR;
                if (error != null) {
                    message.setSentStatus(Message.SentStatus.FAILED);
                    if (callback != null) callback.onError(message, error);
                    return;
                }
                message.setSentStatus(Message.SentStatus.SENT);
                post(message);
                notifyChanged();
                if (callback != null) callback.onSuccess(message);
            }
        });
    }

    /**
     * Another user's message reaching the IM server (what that user's device sends): kept, counted as
     * unread for the other members, and handed to this device's receive listener when its user is one.
     */
    public Message deliver(String senderUserId, Conversation.ConversationType type, String targetId, MessageContent content) {
        Message m = Message.obtain(targetId, type, content);
        m.setSenderUserId(senderUserId);
        m.setSentTime(System.currentTimeMillis());
        m.setSentStatus(Message.SentStatus.SENT);
        boolean forMe = post(m).contains(currentUserId);
        if (forMe) {
            Message in = Message.obtain(targetId, type, content);
            in.setMessageId(m.getMessageId());
            in.setSenderUserId(senderUserId);
            in.setMessageDirection(Message.MessageDirection.RECEIVE);
            in.setSentStatus(Message.SentStatus.RECEIVED);
            in.setSentTime(m.getSentTime());
            in.setReceivedTime(System.currentTimeMillis());
            if (receiveListener != null) receiveListener.onReceived(in, 0);
            notifyChanged();
        }
        return m;
    }

    /** Keeps a message and updates the conversation of its sender and receivers; returns the receivers. */
    private static synchronized Set<String> post(Message m) {
        MessageTag tag = m.getContent().getClass().getAnnotation(MessageTag.class);
        String k = key(m.getConversationType(), m.getTargetId());
        Set<String> receivers = new HashSet<>();
        if (m.getConversationType() == Conversation.ConversationType.GROUP) {
            members(m.getTargetId()).add(m.getSenderUserId());
            receivers.addAll(members(m.getTargetId()));
        } else {
            receivers.add(m.getTargetId());
        }
        receivers.remove(m.getSenderUserId());
        if (tag == null || (tag.flag() & MessageTag.ISPERSISTED) == 0) return receivers;
        m.setMessageId(nextMessageId++);
        List<Message> list = messages.get(k);
        if (list == null) messages.put(k, list = new ArrayList<>());
        list.add(m);
        update(m.getSenderUserId(), m, false, Message.SentStatus.SENT);
        for (String r : receivers) update(r, m, tag.flag() == MessageTag.ISCOUNTED, Message.SentStatus.RECEIVED);
        return receivers;
    }

    private static void update(String userId, Message m, boolean countUnread, Message.SentStatus status) {
        Map<String, Conversation> mine = conversations.get(userId);
        if (mine == null) conversations.put(userId, mine = new LinkedHashMap<>());
        String k = key(m.getConversationType(), m.getTargetId());
        Conversation c = mine.get(k);
        if (c == null) {
            c = new Conversation();
            c.setConversationType(m.getConversationType());
            c.setTargetId(m.getTargetId());
            mine.put(k, c);
        }
        c.setLatestMessage(m.getContent());
        c.setObjectName(m.getObjectName());
        c.setSentStatus(status);
        c.setSentTime(m.getSentTime());
        c.setReceivedTime(status == Message.SentStatus.RECEIVED ? System.currentTimeMillis() : 0);
        if (countUnread) c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
    }

    private Map<String, Conversation> mine() {
        synchronized (RongIMClient.class) {
            Map<String, Conversation> m = currentUserId == null ? null : conversations.get(currentUserId);
            return m == null ? new HashMap<String, Conversation>() : m;
        }
    }

    /** This user's conversations, newest first; each a copy, as read from the local store. */
    public void getConversationList(final ResultCallback<List<Conversation>> callback) {
        if (fail(callback)) return;
        final List<Conversation> list = new ArrayList<>();
        for (Conversation c : mine().values()) list.add(new Conversation(c));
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
        if (fail(callback)) return;
        List<Message> all = getMessages(type, targetId);
        List<Message> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && list.size() < count; i--) list.add(all.get(i));
        post(callback, list);
    }

    /** All messages of a conversation as this user sees them (sent or received), oldest first. */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> out = new ArrayList<>();
        List<Message> list;
        synchronized (RongIMClient.class) {
            list = messages.get(key(type, targetId));
            list = list == null ? null : new ArrayList<>(list);
        }
        if (list == null || currentUserId == null) return out;
        for (Message m : list) {
            boolean sent = currentUserId.equals(m.getSenderUserId());
            Message v = Message.obtain(m.getTargetId(), m.getConversationType(), m.getContent());
            v.setMessageId(m.getMessageId());
            v.setSenderUserId(m.getSenderUserId());
            v.setMessageDirection(sent ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
            v.setSentStatus(sent ? Message.SentStatus.SENT : Message.SentStatus.RECEIVED);
            v.setSentTime(m.getSentTime());
            v.setReceivedTime(sent ? 0 : m.getSentTime());
            out.add(v);
        }
        return out;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Conversation c = mine().get(key(type, targetId));
        if (c != null && c.getUnreadMessageCount() > 0) {
            c.setUnreadMessageCount(0);
            notifyChanged();
        }
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        if (fail(callback)) return;
        boolean removed = mine().remove(key(type, targetId)) != null;
        if (removed) notifyChanged();
        post(callback, removed);
    }

    private boolean fail(final ResultCallback<?> callback) {
        if (currentUserId != null) return false;
        if (callback != null) main().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ErrorCode.IPC_DISCONNECT);
            }
        });
        return true;
    }

    private static <T> void post(final ResultCallback<T> callback, final T value) {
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
