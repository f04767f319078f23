/*
 * Aligns IM state with the app login state at startup. When logged out and the IM status is not 1,
 * it runs a logout on the IO dispatcher. When logged in, it starts IM login only if the cached
 * config passes the whitelist check.
 */
package com.draratec.torralin.common.im

import com.draratec.torralin.common.config.ConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 初始化时按登录状态对齐 IM 状态。
 * - 未登录：IM 状态不为 1 时在 IO 线程执行一次登出；
 * - 已登录：配置允许时执行一次登录。
 */
internal object InitLoginCheckTask {

    suspend fun execute(logined: Boolean) {
        if (!logined) {
            if (ImChatHelper.getLoginStatus2() != 1) {
                withContext(Dispatchers.IO) {
                    LogoutTask.execute()
                }
            }
            return
        }
        val config = ConfigManager.getCachedConfig()
        if (ConfigManager.isStudyGroupWhitelisted(config)) {
            ImChatHelper.ensureLoggedIn()
        }
    }
}
