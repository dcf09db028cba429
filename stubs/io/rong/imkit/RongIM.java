// Stand-in for RongCloud IMKit's RongIM: the kit's entry (init, connect, user info, message
// templates, opening a chat) over the in-memory RongIMClient.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.model.ProviderTag;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public enum VoiceMessageType {Ordinary, HighQuality}

    private static final RongIM instance = new RongIM();
    private static UserInfoProvider userInfoProvider;
    private static boolean cacheUserInfo;
    private static final Map<String, UserInfo> userCache = new HashMap<>();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();
    private VoiceMessageType voiceMessageType = VoiceMessageType.Ordinary;

    public static RongIM getInstance() {
        return instance;
    }

    /** Start of the kit: the default extension module only, no templates, no cached users. */
    public static void init(Context context) {
        // Unlike the kit, which reads the app key from the manifest and starts the client, this
        // only resets the stub's shared state, so a second call drops registered modules,
        // templates and cached users.
        RongExtensionManager.init();
        userCache.clear();
        templates.clear();
        userInfoProvider = null;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.setOnReceiveMessageListener(listener);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
        cacheUserInfo = isCacheUserInfo;
    }

    /**
     * The type is stored but nothing in this stub reads it, whereas the kit records voice messages
     * in the chosen quality.
     */
    public void setVoiceMessageType(VoiceMessageType type) {
        voiceMessageType = type;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.getInstance().registerMessageType(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) throw new IllegalArgumentException(provider.getClass() + " has no @ProviderTag");
        templates.put(tag.messageContent(), provider);
    }

    /** The registered template for a content class, or null (the kit then draws it itself). */
    public static IContainerItemProvider.MessageProvider getMessageTemplate(Class<?> contentClass) {
        return templates.get(contentClass);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo == null) return;
        userCache.put(userInfo.getUserId(), userInfo);
        RongIMClient.getInstance().notifyChanged();
    }

    /** Cached user info, else asks the provider (whose answer is cached when caching is on). */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) return null;
        UserInfo info = userCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null && cacheUserInfo) userCache.put(userId, info);
        }
        return info;
    }

    /** Opens the app's conversation screen through rong://{package}/conversation/group?targetId=..&title=... */
    public void startGroupChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * pushContent and pushData are dropped in this stub; the kit passes them on as the push
     * notification text and extra data for a receiver who is offline.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(callback);
    }

    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getLatestMessages(type, targetId, count, callback);
    }
}
