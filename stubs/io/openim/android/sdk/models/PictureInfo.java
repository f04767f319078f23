// Stand-in for the OpenIM SDK (not served): one uploaded picture.
package io.openim.android.sdk.models;

public class PictureInfo {
    public String uuid;
    public String type;
    public long size;
    public int width;
    public int height;
    public String url;
}
