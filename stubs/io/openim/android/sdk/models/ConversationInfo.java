// Stand-in for the OpenIM SDK (not served): a conversation: for a group, its latest message (as JSON) and the unread count.
package io.openim.android.sdk.models;

public class ConversationInfo {
    public String conversationID;
    public int conversationType;
    public String userID;
    public String groupID;
    public String showName;
    public String faceURL;
    public int unreadCount;
    public String latestMsg;
    public long latestMsgSendTime;
}
