// Stand-in for the OpenIM SDK (not served): one reaction extension of a message.
package io.openim.android.sdk.models;

public class KeyValue {
    public String typeKey;
    public String value;
}
