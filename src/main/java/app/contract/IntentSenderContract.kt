/*
 * Adapts an IntentSenderRequest to the activity result API by packing it as a parcelable extra
 * into an intent carrying the fixed request action, so the launcher can start the wrapped
 * IntentSender; the returned code and data are wrapped unchanged in an ActivityResult.
 */
package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract

/**
 * The ActivityResultContract for a [android.content.IntentSender].
 */
class IntentSenderContract : ActivityResultContract<IntentSenderRequest, ActivityResult>() {
    public override fun createIntent(context: Context, input: IntentSenderRequest): Intent {
        return Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
            .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)
    }

    public override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

}
