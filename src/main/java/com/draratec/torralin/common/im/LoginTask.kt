/*
 * Logs into the OpenIM SDK. It fetches a response from the repository and takes its token. It then
 * suspends until the SDK login callback resumes, registers the network callback, and clears
 * ImChatHelper.loginStarted.
 */
package com.draratec.torralin.common.im

import callback.ContinuationCallback
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.repository.QuavaRoRepository
import io.openim.android.sdk.OpenIMClient
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 获取 IM 鉴权信息中的 token 后调用 Open IM 的 login，完成后注册网络回调。
 * 返回 true。
 */
internal object LoginTask {

    suspend fun execute(): Boolean {
        val result = runCatching { QuavaRoRepository.getFeedbackList2() }
        // On a fetch failure the flag is cleared first, and getOrThrow then rethrows the original
        // error.
        if (result.isFailure) {
            ImChatHelper.loginStarted.set(false)
        }
        val response = result.getOrThrow()

        val token = requireNotNull(response.token)

        // Suspends until ContinuationCallback resumes cont; cancelling the caller cancels this
        // wait.
        suspendCancellableCoroutine { cont ->
            OpenIMClient.getInstance()
                .login(ContinuationCallback(cont), UserInfoUtils.getUserId(), token)
        }
        OpenIMClient.getInstance().registerNetworkCallback()
        ImChatHelper.loginStarted.set(false)
        return true
    }
}
