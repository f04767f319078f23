// Stand-in for the OpenIM SDK (not served): a revoked message.
package io.openim.android.sdk.models;

public class RevokedInfo {
    public String clientMsgID;
    public String revokerID;
}
