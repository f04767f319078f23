package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * Launches the given [Intent] unchanged and wraps the outcome in an [ActivityResult].
 */
class DirectIntentContract : ActivityResultContract<Intent, ActivityResult>() {
    /**
     * The input is returned as is, so the caller must set every extra and flag itself.
     */
    public override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    public override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
