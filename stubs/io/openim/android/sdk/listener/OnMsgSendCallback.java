// Stand-in for the OpenIM SDK (not served): listener of the result of sending a message.
package io.openim.android.sdk.listener;

import java.util.List;

import io.openim.android.sdk.models.*;

public interface OnMsgSendCallback {
    default void onError(int code, String error) {
    }
    default void onProgress(long progress) {
    }
    default void onSuccess(Message message) {
    }
}
