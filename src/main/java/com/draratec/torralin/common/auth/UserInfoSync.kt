package com.draratec.torralin.common.auth

import androidx.lifecycle.LifecycleOwner
import com.draratec.torralin.common.network.model.UserEntity

/** Keeps a screen in step with the signed-in user: tells it of each new user info and reloads user and quota. */
object UserInfoSync {
    fun observe(owner: LifecycleOwner, observer: (UserEntity) -> Unit) = UserManager.observeUser(owner, observer)

    fun refresh(owner: LifecycleOwner) {
        UserManager.refreshUserInfo(owner)
        AuthManager.ensureLogin(owner)
    }
}
