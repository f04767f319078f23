/*
 * Debounced click handler (interval 200L) where type picks the action: type 0 treats any as a
 * SettingActivity and opens the store's subscriptions page, and every other type treats any as an
 * AskInputView and updates its input layout.
 */
package app.ui3

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.home.account.setting.SettingActivity
import com.draratec.torralin.home.ask.main.view.AskInputView

class ActionClickListener(val any: Any, val type: Int) : DebouncedClickListener(200L) {
    override fun onDebouncedClick(view: View) {
        when (type) {
            0 -> {
                (any as SettingActivity).apply {
                    val url = "https://play.google.com/store/account/subscriptions"
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        // Limiting the intent to the Play Store package makes startActivity throw
                        // ActivityNotFoundException when that app is missing, and the catch then
                        // opens the same URL through AppActions.
                        intent.setPackage("com.android.vending")
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        AppActions.openUrl(any, url)
                    }
                    // Logged whichever way the page was opened.
                    AnalyticsReporter.logEvent("manage_subscription_click")
                }
            }
            else -> {
                (any as AskInputView).apply {
                    updateInputLayout(false)
                }
            }
        }
    }
}
