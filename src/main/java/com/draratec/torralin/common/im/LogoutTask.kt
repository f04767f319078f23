/*
 * Logs out of the OpenIM SDK, suspending until the logout callback resumes the coroutine, and
 * returns true once it completes.
 */
package com.draratec.torralin.common.im

import callback.ContinuationCallback
import io.openim.android.sdk.OpenIMClient
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 调用 Open IM 的 logout。
 */
internal object LogoutTask {

    suspend fun execute(): Boolean {
        suspendCancellableCoroutine { cont ->
            OpenIMClient.getInstance().logout(ContinuationCallback(cont))
        }
        return true
    }
}
