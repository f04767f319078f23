/*
 * A back-press callback that, while enabled, takes back presses and does nothing with them.
 */
package com.draratec.torralin.onboarding

import androidx.activity.OnBackPressedCallback

class BackPressedCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        // No-op: do nothing
    }
}
