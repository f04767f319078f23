package com.draratec.torralin.common.auth

/** Told when a user signs in and when the user signs out (UserManager's login callbacks under these names). */
interface UserAuthListener : LoginCallback {
    fun onLogin()
    fun onLogout()

    override fun onLoginStarted() = onLogin()
    override fun onLoginFinished() = onLogout()
}
