// Stand-in for the OpenIM SDK (not served): a request to join a group.
package io.openim.android.sdk.models;

public class GroupApplicationInfo {
    public String groupID;
    public String userID;
    public String reqMsg;
    public int handleResult;
}
