// Stand-in for the OpenIM SDK (not served): one IM message as the server stores it; the element that its contentType names is set (101 text, 102 picture, 106 mention, 110 custom).
package io.openim.android.sdk.models;

public class Message {
    public String clientMsgID;
    public String serverMsgID;
    public long createTime;
    public long sendTime;
    public int sessionType;
    public String sendID;
    public String recvID;
    public String groupID;
    public String senderNickname;
    public String senderFaceUrl;
    public int contentType;
    public int status;
    public long seq;
    public String ex;
    public TextElem textElem;
    public PictureElem pictureElem;
    public AtTextElem atTextElem;
    public CustomElem customElem;
}
