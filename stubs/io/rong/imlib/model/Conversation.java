// Stand-in for RongCloud IMLib's Conversation: one chat with its latest message and unread count.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        NONE("none"), PRIVATE("private"), DISCUSSION("discussion"), GROUP("group"), CHATROOM("chatroom"),
        CUSTOMER_SERVICE("customer_service"), SYSTEM("system");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private ConversationType conversationType;
    private String targetId;
    private String portraitUrl;
    private int unreadMessageCount;
    private MessageContent latestMessage;
    private String objectName;
    private Message.SentStatus sentStatus;
    private long sentTime;
    private long receivedTime;

    public Conversation() {
    }

    public Conversation(Conversation c) {
        conversationType = c.conversationType;
        targetId = c.targetId;
        portraitUrl = c.portraitUrl;
        unreadMessageCount = c.unreadMessageCount;
        latestMessage = c.latestMessage;
        objectName = c.objectName;
        sentStatus = c.sentStatus;
        sentTime = c.sentTime;
        receivedTime = c.receivedTime;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(MessageContent latestMessage) {
        this.latestMessage = latestMessage;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public Message.SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(Message.SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }
}
