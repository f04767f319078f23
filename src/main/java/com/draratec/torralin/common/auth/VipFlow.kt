package com.draratec.torralin.common.auth

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

private val vipFlow: StateFlow<Boolean> by lazy {
    UserManager.userFlow.map { it.isVip }.stateIn(UserManager.appScope, SharingStarted.Eagerly, UserManager.userFlow.value.isVip)
}

/** Whether the signed-in user is VIP, following each user the backend returns. */
fun isVipFlow(): StateFlow<Boolean> = vipFlow
