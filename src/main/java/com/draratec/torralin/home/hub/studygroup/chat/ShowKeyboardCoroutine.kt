/*
 * Waits 300 ms, then opens the soft keyboard for the chat's activity through the system input
 * method service. This happens only when the activity is still available and WindowUtils.inset
 * reports no inset for its window.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.delay
import util.AppProvider
import utils.WindowUtils

public class ShowKeyboardCoroutine(
    private val activity: StudyGroupChatActivity
) {
    public suspend fun invoke() {
        delay(300)
        val originalActivity = activity.requireActivity
        if (originalActivity != null) {
            val window = originalActivity.window
            val windowInsets = WindowUtils.inset(window)
            // Only toggle when the soft keyboard is not already shown
            val isKeyboardHidden = windowInsets <= 0
            if (isKeyboardHidden) {
                val app = AppProvider.get()
                // When the service lookup gives null, the toggle is skipped rather than failing.
                val keyboardManager = app.getSystemService("input_method") as InputMethodManager?
                if (keyboardManager != null) {
                    // toggleSoftInput flips the keyboard's current state, so the hidden check
                    // above keeps it from closing a keyboard that is already open.
                    keyboardManager.toggleSoftInput(0, 0)
                }
            }
        }
    }
}
