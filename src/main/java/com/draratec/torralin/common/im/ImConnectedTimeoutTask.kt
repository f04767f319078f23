/*
 * Waits for the IM connection to reach status 3, then runs a callback. execute first requires a
 * logged-in user and starts IM login when the status is 1. It then polls the status every 100 ms
 * on the IO dispatcher under a total timeout, and calls success only after status 3 is seen.
 */
package com.draratec.torralin.common.im

import com.draratec.torralin.common.auth.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * 要求用户已登录（UserManager.isLoggedIn）；IM 状态为 1 时先执行登录，
 * 然后在 IO 线程轮询等待 IM 状态变为 3（带总超时），最后调用 success。
 */
internal object ImConnectedTimeoutTask {

    suspend fun execute(
        success: () -> Unit,
        timeout: Long
    ) {
        require(UserManager.isLoggedIn())
        if (ImChatHelper.getLoginStatus2() == 1) {
            ImChatHelper.ensureLoggedIn()
        }

        withContext(Dispatchers.IO) {
            // If status 3 is not seen within timeout milliseconds, withTimeout throws
            // TimeoutCancellationException, so success is never called.
            withTimeout(timeout) {
                while (true) {
                    val loginStatus2 = ImChatHelper.getLoginStatus2()
                    if (loginStatus2 == 3) {
                        break
                    }
                    delay(100)
                }
            }
        }

        success.invoke()
    }
}
