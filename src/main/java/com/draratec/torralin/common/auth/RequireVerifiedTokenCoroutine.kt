/*
 * Returns the stored access token, first refreshing it through the API when its refresh time has
 * passed, and returns an empty string when there is no token or any step fails.
 */
package com.draratec.torralin.common.auth

import com.draratec.torralin.common.repository.QuavaRoRepository
import kotlin.coroutines.cancellation.CancellationException

suspend fun requireVerifiedTokenCoroutine(): String {
    // Any failure other than cancellation, including no login, yields an empty string instead of throwing.
    return runCatching {
        // orEmpty turns a missing token into a blank one, so it fails the check below.
        val accessToken = UserManager.getFirebaseToken().accessToken.orEmpty()
        if (accessToken.isBlank()) {
            throw IllegalStateException("Token is empty! Please login first.")
        }
        val expiration = UserManager.getFirebaseToken().refreshAfter
        // 10 位数为秒, 转换为毫秒
        val expirationMillis = if (expiration.toString().length == 10) expiration * 1000 else expiration
        if (expirationMillis < System.currentTimeMillis()) {
            // The refresh request authenticates with the old token as a bearer credential; saving
            // the new token lets the read at the end return it.
            val firebaseToken = QuavaRoRepository.api.refreshToken("Bearer $accessToken")
            val token = firebaseToken.data.token
            if (token == null) {
                throw IllegalStateException("Refresh token result is empty!")
            } else {
                UserManager.saveToken(token)
            }
        }
        // This reads the token again instead of returning accessToken, so a refreshed token is the
        // one returned.
        UserManager.getFirebaseToken().accessToken
    }.onFailure { if (it is CancellationException) throw it }.getOrNull().orEmpty()
}
