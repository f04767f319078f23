package rating

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** The "rate us" prompt: opens the app's page in the store, where the user rates it. */
object RateUsHelper {
    fun showRateUs(activity: Activity) {
        // No store app to take the link: nothing opens.
        runCatching {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        }
    }
}
