// Stand-in for the OpenIM SDK (not served): listener of the result of one SDK call.
package io.openim.android.sdk.listener;

import java.util.List;

import io.openim.android.sdk.models.*;

public interface OnBase<T> {
    void onError(int code, String error);
    void onSuccess(T data);
}
