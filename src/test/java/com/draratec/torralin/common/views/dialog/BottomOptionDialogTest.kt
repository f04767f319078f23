/*
 * Robolectric test that builds SettingAccountActivity as a host and shows a BottomOptionDialog
 * over it with four options and index 1 preselected. It then presses the done button and checks
 * what the pick callback received.
 */
package com.draratec.torralin.common.views.dialog

import android.content.Intent
import android.widget.TextView
import com.draratec.torralin.AppDriver.press
import com.draratec.torralin.common.R
import com.draratec.torralin.home.setting.SettingAccountActivity
import com.draratec.torralin.testing.StandInBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The option picker nothing of this version opens, shown over a screen as a host would show it. */
@RunWith(RobolectricTestRunner::class)
class BottomOptionDialogTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Runs when JUnit constructs the test instance, so the backend is up before the host activity
     * is built inside the test.
     */
    init { StandInBackend.start() }

    @Test
    fun doneHandsOnTheOptionInTheMiddleOfTheList() {
        val host = Robolectric.buildActivity(SettingAccountActivity::class.java, Intent(app, SettingAccountActivity::class.java)).setup().get()
        var picked: Pair<String, Int>? = null
        // The third argument preselects index 1, so "10" is expected; `picked` stays null unless
        // the last lambda runs.
        val dialog = BottomOptionDialog(host, listOf("9", "10", "11", "12"), 1, {}) { item, index -> picked = item to index }
        dialog.show()
        press(dialog.findViewById<TextView>(R.id.btn_done)!!, thenIdle = true)
        // A press that never reaches the callback leaves null, which fails this equality.
        assertEquals("10" to 1, picked)
    }
}
