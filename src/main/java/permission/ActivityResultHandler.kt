package permission

import android.app.Fragment
import android.os.Bundle

import app.util2.PermissionUtils

import listener.PermissionCallback

/**
 * A headless fragment that sends the user to the overlay-permission settings and, back from there, tells [callback]
 * whether the permission is granted; then it removes itself. [kind] 0 is the overlay permission, the only kind asked.
 */
@Suppress("DEPRECATION")
class ActivityResultHandler(val kind: Int = 0) : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PermissionUtils.requestOverlayPermission(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        if (requestCode != 199) return
        val activity = activity ?: return
        callback?.onResult(PermissionUtils.hasOverlayPermission(activity))
        fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        var callback: PermissionCallback? = null
    }
}
