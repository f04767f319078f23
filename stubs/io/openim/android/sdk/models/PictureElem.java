// Stand-in for the OpenIM SDK (not served): a picture message: the local file it was made from and the uploaded sizes.
package io.openim.android.sdk.models;

public class PictureElem {
    public String sourcePath;
    public PictureInfo sourcePicture;
    public PictureInfo bigPicture;
    public PictureInfo snapshotPicture;
}
