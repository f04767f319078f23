package com.draratec.torralin.home

import com.draratec.torralin.manager.InviteManager
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val server = StandInBackend.start()

    private fun sync() {
        var done = false
        InviteManager.syncReward { done = true }
        TestUser.idleUntil { done }
    }

    @Test
    fun onlyAnInviteSyncAfterAnEarlierOneShowsTheNewInvitesAndReward() {
        TestUser.signIn()
        val viewModel = HomeViewModel()
        sync()                                                        // the first sync has nothing to compare with
        assertNull(viewModel.rewardEvent.value)
        server.store.users.values.single().invites += 42L             // a friend fills the user's invite code
        sync()
        assertEquals(1L to 10L, viewModel.rewardEvent.value)
    }
}
