package com.draratec.torralin.reward

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the Earn tab's tasks again (after a reward), for the page opened from [source]. */
class RewardLoadTask(private val viewModel: EarnViewModel, private val source: String?, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loading.set(true)
        try {
            viewModel.loadUserTasks()
        } finally {
            viewModel.loading.set(false)
        }
    }
}
