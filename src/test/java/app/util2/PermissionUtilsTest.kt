/*
 * Attaches PermissionUtils' permission fragment to a Robolectric activity with a callback that
 * records answers. It checks the intent that is started, then feeds back a result.
 */
package app.util2

import android.app.Activity
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Asking for the overlay permission sends the user to its settings page and tells the caller the answer on return. */
@RunWith(RobolectricTestRunner::class)
class PermissionUtilsTest {
    @Test
    fun overlayRequestOpensItsSettingsAndReportsTheAnswer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()
        PermissionUtils.attachPermissionFragment(activity) { answers += it }
        // Runs work queued on the main looper by the attach before the started intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val sent = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, sent.intent.action)
        assertEquals("package:" + activity.packageName, sent.intent.dataString)
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, null)
        // The expected answer is the permission check's own result rather than the result code,
        // and exactly one callback must arrive.
        assertEquals(listOf(PermissionUtils.hasOverlayPermission(activity)), answers)
    }
}
