// Stand-in for the OpenIM SDK (not served): listener of messages arriving.
package io.openim.android.sdk.listener;

import java.util.List;

import io.openim.android.sdk.models.*;

public interface OnAdvanceMsgListener {
    default void onRecvNewMessage(Message msg) {
    }
    default void onRecvOfflineNewMessage(Message msg) {
    }
    default void onRecvOnlineOnlyMessage(Message msg) {
    }
    default void onMsgDeleted(Message msg) {
    }
    default void onRecvC2CReadReceipt(List<C2CReadReceiptInfo> list) {
    }
    default void onRecvGroupMessageReadReceipt(GroupMessageReceipt receipt) {
    }
    default void onRecvMessageExtensionsAdded(String msgID, List<KeyValue> reactionExtensionList) {
    }
    default void onRecvMessageExtensionsChanged(String msgID, List<KeyValue> reactionExtensionList) {
    }
    default void onRecvMessageExtensionsDeleted(String msgID, List<String> reactionExtensionKeyList) {
    }
    default void onRecvMessageRevokedV2(RevokedInfo info) {
    }
}
