// Stand-in for the OpenIM SDK (not served): one member of a group.
package io.openim.android.sdk.models;

public class GroupMembersInfo {
    public String groupID;
    public String userID;
    public String nickname;
    public String faceURL;
    public int roleLevel;
    public long joinTime;
    public int joinSource;
    public String operatorUserID;
    public String ex;
    public long muteEndTime;
    public String inviterUserID;

    public void setGroupID(String groupID) { this.groupID = groupID; }

    public void setNickname(String nickname) { this.nickname = nickname; }
}
