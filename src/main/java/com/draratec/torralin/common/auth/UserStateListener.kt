package com.draratec.torralin.common.auth

/** A sign-in (success) or sign-out, under the second chat's names for [LoginCallback]'s two calls. */
interface UserStateListener : LoginCallback {
    fun onLoginSuccess()
    fun onLogout()

    override fun onLoginStarted() = onLoginSuccess()
    override fun onLoginFinished() = onLogout()
}

/** The same two calls under the chat drawer's names. */
interface UserAuthListener : LoginCallback {
    fun onLogin()
    fun onLogout()

    override fun onLoginStarted() = onLogin()
    override fun onLoginFinished() = onLogout()
}
