package com.draratec.torralin.common.auth

import com.draratec.torralin.common.network.model.UserEntity

/** The signed-in account: whether it is a pro (VIP) one, and its user. */
object AccountState {
    fun isPro(): Boolean = UserInfoUtils.isCurrentUserVip()

    fun currentUser(): UserEntity = UserInfoUtils.getCurrentUser()
}
