/*
 * Refreshes the current user by fetching the user info and the tutor history in parallel. It
 * attaches the history as the user's ext and stores the result through UserManager. If the VIP
 * flag differs from the cached user, it first refreshes the config and posts the new flag to
 * loginStateLiveData.
 */
package com.draratec.torralin.common.auth

import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.UserEntity
import com.draratec.torralin.common.network.model.UserExtEntity
import com.draratec.torralin.common.repository.QuavaRoRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class UpdateUserInfoAsyncSuspend {
    suspend operator fun invoke() {
        val results =
            coroutineScope {
                val userInfoDeferred =
                    async {
                        val authHeader =
                            QuavaRoRepository.getAuthorizationHeader()
                        val response = QuavaRoRepository.api.getUserInfo(authHeader)
                        response.data
                    }
                val extInfoDeferred =
                    async {
                        QuavaRoRepository.getTutorHistory()
                    }
                awaitAll(userInfoDeferred, extInfoDeferred)
            }
        val userEntity = results[0] as UserEntity
        // The history uses a soft cast, so a result of another type leaves ext null. The user info
        // cast is strict and throws instead.
        userEntity.ext = results[1] as? UserExtEntity
        // Compared with the cached user before saveUser overwrites it.
        val isNotifyChange = userEntity.isVip != UserManager.getCachedUser().isVip
        if (isNotifyChange) {
            // notify vip changed
            ConfigManager.refreshConfig()
            UserManager.loginStateLiveData.sendValue(userEntity.isVip)
        }
        UserManager.saveUser(userEntity)
        UserManager.updateUser(userEntity)
    }
}
