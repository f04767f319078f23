package com.draratec.torralin.home

import com.draratec.torralin.common.im.InitLoginCheckTask

/**
 * Keeps the IM session in step with the app's login state: a sign-out logs the IM client out, a
 * sign-in logs it in where the config allows study groups.
 */
object LogoutService {

    suspend fun handleLogout(isLogin: Boolean) {
        InitLoginCheckTask.execute(isLogin)
    }
}
