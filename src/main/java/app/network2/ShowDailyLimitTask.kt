/*
 * RetryInterceptor posts this runnable to the main thread for code 1069. Kind 0 shows a
 * DailyLimitDialog on the current activity; any other kind does nothing.
 */
package app.network2

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import appcontext.AppContextHolder
import com.draratec.torralin.common.network.interceptor.DailyLimitDialog

class ShowDailyLimitTask : Runnable {
	val kind: Int

	constructor(kind: Int) {
		this.kind = kind
	}

	override fun run() {
		when (kind) {
			0 -> {
				try {
					val activity: Activity? = AppContextHolder.currentActivity()
					// A null or non-FragmentActivity current activity makes this cast throw. The
					// catch swallows it, so no dialog appears.
					val fragmentActivity = activity as FragmentActivity
					val verifyDialog = DailyLimitDialog()
					verifyDialog.show(fragmentActivity.supportFragmentManager, verifyDialog.getLogTag())
				} catch (_: Throwable) {
				}
			}
		}
	}
}
