// Stand-in for the OpenIM SDK (not served): read receipts of a group conversation.
package io.openim.android.sdk.models;

public class GroupMessageReceipt {
    public String conversationID;
}
