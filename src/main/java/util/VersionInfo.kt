/*
 * Reads build facts from the application that AppContextHolder holds. It reports the debuggable
 * flag and a version name, preferring AppContextHolder's own name and falling back to the package
 * manager's. It also opens the app's details page in the system settings through
 * AppContextHolder.startActivity.
 */
package util

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.provider.Settings
import appcontext.AppContextHolder

/** The app's build: debuggable or not, its version name; opens its page in the system settings. */
object VersionInfo {

    /**
     * The infix and binds tighter than !=, so the flag bit is masked before it is compared with 0.
     */
    @JvmStatic
    fun isDebug(): Boolean = AppContextHolder.getApp().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    @JvmStatic
    fun getVersion(): String {
        val app = AppContextHolder.getApp()
        // When the held name is empty, the installed package's versionName is used; if that is
        // null, the result is an empty string.
        return AppContextHolder.versionName.ifEmpty {
            app.packageManager.getPackageInfo(app.packageName, 0).versionName.orEmpty()
        }
    }

    @JvmStatic
    fun openAppSettings() {
        val app = AppContextHolder.getApp()
        AppContextHolder.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", app.packageName, null))
        )
    }
}
