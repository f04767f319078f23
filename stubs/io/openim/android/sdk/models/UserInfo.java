// Stand-in for the OpenIM SDK (not served): a user's public profile.
package io.openim.android.sdk.models;

public class UserInfo {
    public String userID;
    public String nickname;
    public String faceURL;
}
