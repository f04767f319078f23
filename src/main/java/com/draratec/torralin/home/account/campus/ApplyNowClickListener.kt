/*
 * Debounced click handler that opens the fixed apply-form address through the app navigator, then
 * logs an apply_now_click event with an empty parameter map.
 */
package com.draratec.torralin.home.account.campus

import android.view.View
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.stat.StatTracker
import com.draratec.torralin.common.utils.AppNavigator

class ApplyNowClickListener(duration: Long) : DebouncedClickListener(duration) {
    override fun onDebouncedClick(v: View) {
        AppNavigator.navigateToUri("https://campus-form.example/to/apply")
        StatTracker.logEvent("apply_now_click", LinkedHashMap())
    }
}
