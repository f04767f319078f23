// Stand-in for the OpenIM SDK (not served): listener of the connection to the IM server.
package io.openim.android.sdk.listener;

import java.util.List;

import io.openim.android.sdk.models.*;

public interface OnConnListener {
    default void onConnectFailed(long code, String error) {
    }
    default void onConnectSuccess() {
    }
    default void onConnecting() {
    }
    default void onKickedOffline() {
    }
    default void onUserTokenExpired() {
    }
}
