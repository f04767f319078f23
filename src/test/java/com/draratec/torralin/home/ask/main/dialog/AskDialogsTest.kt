/*
 * Shows each Ask dialog over a SettingAccountActivity host and presses its Compose buttons. The
 * show helper adds the dialog to the host's fragment manager and idles the main looper. It then
 * waits for the given text in the dialog window and returns that window's decor view, which
 * ComposeScreen.press searches. Each test then checks one effect: a callback run, an activity
 * started, or the dialog removed.
 */
package com.draratec.torralin.home.ask.main.dialog

import android.content.Intent
import android.os.Looper
import com.draratec.torralin.home.account.subscribe.UpgradeActivity
import com.draratec.torralin.home.ask.main.AskUsageManager
import com.draratec.torralin.home.setting.SettingAccountActivity
import com.draratec.torralin.common.views.dialog.BaseComposeDialog
import com.draratec.torralin.testing.ComposeScreen
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Ask page's Compose dialogs of another version (nothing here opens them), shown over a screen as the page would show them. */
@RunWith(RobolectricTestRunner::class)
class AskDialogsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Kotlin runs initializers and init blocks in declaration order, so the backend is started
     * after app is read and before the host activity is built.
     */
    init { StandInBackend.start() }
    private val host = Robolectric.buildActivity(SettingAccountActivity::class.java, Intent(app, SettingAccountActivity::class.java)).setup().get()

    /** Shows [dialog] and waits until it shows [text]; returns its window's views. */
    private fun show(dialog: BaseComposeDialog, text: String): android.view.View {
        dialog.show(host.supportFragmentManager, "dialog")
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog's own window is searched, since a dialog's views are not part of the host
        // activity's window.
        val root = dialog.requireDialog().window!!.decorView
        TestUser.idleUntil { text in ComposeScreen.texts(root) }
        // The check repeats with the found texts as its failure message, so a missing text reports
        // what was on screen.
        assertTrue(ComposeScreen.texts(root).toString(), text in ComposeScreen.texts(root))
        return root
    }

    @Test
    fun watchAdOfferCountsItsShowsAndStartsTheAd() {
        // The count is read before showing, so the check holds whatever earlier shows already
        // added.
        val before = AskUsageManager.watchAdDialogShowCount
        var watched = false
        val dialog = WatchAdDialog().apply { onWatchAd = { watched = true } }
        val root = show(dialog, "Paywall ad alert title")
        assertEquals(before + 1, AskUsageManager.watchAdDialogShowCount)
        ComposeScreen.press(root, "Start now")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(watched)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun outOfFreeUsagePaywallOpensTheSubscriptionPage() {
        val root = show(OutOfFreeUsageDialog(), "Usage limit reached")
        ComposeScreen.press(root, "Start now")
        assertEquals(UpgradeActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun humanizerShowsTheScoreAndHandsOnTheRewrite() {
        val dialog = HumanizerDialog("An essay")
        dialog.score.intValue = 72
        val root = show(dialog, "72%")
        ComposeScreen.press(root, "Humanizer app button")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun checkGuideClosesWithItsButtonAndTellsItsCaller() {
        var closed = false
        val root = show(CheckBottomDialog { closed = true }, "Check guide title")
        ComposeScreen.press(root, "Rewrite btn des9")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(closed)
    }
}
