// Stand-in for the OpenIM SDK (not served): a message that mentions users, optionally quoting another message.
package io.openim.android.sdk.models;

public class AtTextElem {
    public String text;
    public java.util.List<String> atUserList;
    public Message quoteMessage;
}
