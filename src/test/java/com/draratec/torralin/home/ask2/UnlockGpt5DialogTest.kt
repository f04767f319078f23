package com.draratec.torralin.home.ask2

import androidx.appcompat.app.AppCompatActivity
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.home.ask2.components.UnlockGpt5Dialog
import com.draratec.torralin.testing.ComposeTexts
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The GPT-5 offer of the second chat, shown over its host: its button names the offer the user's plan has and upgrades. */
@RunWith(RobolectricTestRunner::class)
class UnlockGpt5DialogTest {
    @Test
    fun aFreeUserIsOfferedAllFeaturesAndAVipAnUpgrade() {
        StandInBackend.start()
        TestUser.signIn()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var upgrades = 0
        val dialog = UnlockGpt5Dialog { upgrades++ }
        dialog.showDialog(activity.supportFragmentManager)
        val root = { dialog.dialog!!.window!!.decorView }
        TestUser.idleUntil { dialog.dialog != null && "Unlock All Features" in ComposeTexts.texts(root()) }
        assertTrue(ComposeTexts.texts(root()).toString(), "Unlock All Features" in ComposeTexts.texts(root()))
        ComposeTexts.click(root(), "Unlock All Features")
        assertEquals(1, upgrades)

        // The server makes the user VIP: the open offer follows the user's plan.
        TestUser.onServer().isVip = true
        runBlocking { UserManager.fetchUserInfo() }
        TestUser.idleUntil { "Upgrade Plan" in ComposeTexts.texts(root()) }
        assertTrue(ComposeTexts.texts(root()).toString(), "Upgrade Plan" in ComposeTexts.texts(root()))
    }
}
