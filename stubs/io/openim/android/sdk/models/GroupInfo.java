// Stand-in for the OpenIM SDK (not served): an IM group.
package io.openim.android.sdk.models;

public class GroupInfo {
    public String groupID;
    public String groupName;
    public String notification;
    public String introduction;
    public String faceURL;
    public String ownerUserID;
    public long createTime;
    public int memberCount;
    public int status;
    public String creatorUserID;
    public int groupType;
    public String ex;
    public int needVerification;
    public int lookMemberInfo;
    public int applyMemberFriend;
    public long notificationUpdateTime;
    public String notificationUserID;

    /**
     * This is the only setter in this stub, while the SDK's class has getters and setters for its
     * fields.
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
