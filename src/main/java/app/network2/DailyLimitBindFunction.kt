/*
 * Wraps DialogDailyLimitBinding.bind as a function object, and the companion holds one shared
 * instance for callers that expect a view-to-binding function.
 */
package app.network2

import android.view.View
import com.draratec.torralin.common.databinding.DialogDailyLimitBinding

class DailyLimitBindFunction : (View) -> DialogDailyLimitBinding {
	override fun invoke(view: View): DialogDailyLimitBinding {
		return DialogDailyLimitBinding.bind(view)
	}

	companion object {
		val bindFunction = DailyLimitBindFunction()
	}
}
