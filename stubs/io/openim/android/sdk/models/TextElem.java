// Stand-in for the OpenIM SDK (not served): a text message's text.
package io.openim.android.sdk.models;

public class TextElem {
    public String content;
}
