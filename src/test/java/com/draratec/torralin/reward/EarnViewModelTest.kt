package com.draratec.torralin.reward

import com.draratec.torralin.common.network.model.TaskReward
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EarnViewModelTest {
    private val server = StandInBackend.start()

    private fun claim(viewModel: EarnViewModel, id: Int): TaskReward {
        val result = viewModel.claimReward(id, false)
        // Waits at most 10 s; a value still null then fails at the !! below.
        TestUser.idleUntil { result.value != null }
        return result.value!!
    }

    @Test
    fun theServersTasksAreLoadedAndATasksRewardIsClaimedOnce() {
        TestUser.signIn()
        val viewModel = EarnViewModel()
        viewModel.loadUserTasks()
        TestUser.idleUntil { viewModel.userTaskResultEvent.value != null }
        assertEquals(18, viewModel.userTaskResultEvent.value!!.tasks.size)

        assertEquals(15, claim(viewModel, 3).realReward)
        assertEquals(15, viewModel.rewardEvent.value)
        assertEquals(15L, TestUser.onServer().earned)  // the user's balance on the server
        assertFalse(claim(viewModel, 3).success)                       // a task's reward is given once
    }
}
