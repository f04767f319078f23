package com.draratec.torralin.common.auth

/** The user's points: all of them, and (in its summary) those of the account's plan. */
data class UserSummary(val points: Long)
data class UserDetail(val summary: UserSummary?)
data class GameUserInfo(val name: String?, val points: Long, val detail: UserDetail?)

/** The signed-in user as the app-wide state holds it (none while signed out). */
data class UserState(val userInfo: GameUserInfo?, val isLoggedOut: Boolean, val isPremium: Boolean)

val UserStateDefault = UserState(null, isLoggedOut = true, isPremium = false)

/** Whether the user's sign-in is in force. */
data class AuthState(val isAuthenticated: Boolean)

val AuthStateDefault = AuthState(false)
