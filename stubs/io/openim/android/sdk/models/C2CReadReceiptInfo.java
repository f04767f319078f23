// Stand-in for the OpenIM SDK (not served): read receipt of a one-to-one conversation.
package io.openim.android.sdk.models;

public class C2CReadReceiptInfo {
    public String userID;
    public java.util.List<String> msgIDList;
}
