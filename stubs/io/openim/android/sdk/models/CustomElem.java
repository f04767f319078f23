// Stand-in for the OpenIM SDK (not served): a custom message: its data, what kind it is (extension) and a description.
package io.openim.android.sdk.models;

public class CustomElem {
    public String data;
    public String extension;
    public String description;
}
