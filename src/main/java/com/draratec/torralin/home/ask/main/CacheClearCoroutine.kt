/*
 * Calls RewardUtil.showPendingReward inside runCatching, so a thrown exception comes back as a
 * failed Result.
 */
package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.utils.RewardUtil

class CacheClearCoroutine {
    suspend fun run() = runCatching {
        RewardUtil.showPendingReward()
    }
}
