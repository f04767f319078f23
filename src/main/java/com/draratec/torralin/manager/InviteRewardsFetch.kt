/*
 * Fetches the invite rewards using the value from UserManager.syncUser() as a Bearer token, and
 * returns null if any step throws.
 */
package com.draratec.torralin.manager

import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.network.response.GetRewardsResponse
import com.draratec.torralin.common.repository.ApiServiceHolder

class InviteRewardsFetch {

    suspend fun fetch(): GetRewardsResponse? = try {
        val token = UserManager.syncUser()
        val bearerToken = "Bearer $token"
        ApiServiceHolder.api.getRewards(bearerToken).data

    } catch (e: Throwable) {
        null
    }
}
