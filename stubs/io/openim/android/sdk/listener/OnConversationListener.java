// Stand-in for the OpenIM SDK (not served): listener of conversation changes.
package io.openim.android.sdk.listener;

import java.util.List;

import io.openim.android.sdk.models.*;

public interface OnConversationListener {
    /**
     * After new messages, this stub's ConversationManager passes the whole conversation list here,
     * where OpenIM passes only the conversations that changed.
     */
    default void onConversationChanged(List<ConversationInfo> list) {
    }
    default void onNewConversation(List<ConversationInfo> list) {
    }
    default void onTotalUnreadMessageCountChanged(int count) {
    }
    default void onConversationUserInputStatusChanged(String change) {
    }
    default void onSyncServerStart() {
    }
    default void onSyncServerFinish() {
    }
    default void onSyncServerFailed() {
    }
}
