package actions

import android.app.Activity

/** The OK of a screen's confirm dialog: the screen ([target]) closes with its result. */
class ConfirmAction(private val target: Any, private val kind: Int) : (String) -> Unit {
    override fun invoke(input: String) {
        val activity = target as Activity
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
