/*
 * Gathers unrelated helpers in one singleton: an overlay permission check and request done through
 * reflection, null-tolerant lowercasing, a preferences DataStore factory, attaching a
 * result-handling fragment, and a Gson object constructor that yields empty lists. The only shared
 * state it touches is ActivityResultHandler's static callback, written by
 * attachPermissionFragment.
 */
package app.util2

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.provider.Settings
import android.util.Log

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.internal.ObjectConstructor
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import listener.PermissionCallback
import permission.ActivityResultHandler

object PermissionUtils : ObjectConstructor<Any> {


    fun hasOverlayPermission(context: Context): Boolean {
        var result = true
        //魅族系统
        val buildModel = android.os.Build.DISPLAY
        // When Build.DISPLAY contains "flyme" in any case, the answer comes only from
        // AppOpsManager.checkOp through reflection, and any failure there returns false.
        if (!buildModel.isNullOrEmpty()) {
            if (buildModel.contains("flyme") || buildModel.lowercase(Locale.getDefault()).contains("flyme")) {
                var granted = false
                val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
                try {
                    val method = AppOpsManager::class.java.getDeclaredMethod(
                        "checkOp",
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        String::class.java
                    )
                    val result1 =
                        method.invoke(manager, 24, Binder.getCallingUid(), context.packageName) as Int
                    // Granted only when the reflected checkOp returns MODE_ALLOWED for the calling
                    // uid and this package.
                    granted = result1 == AppOpsManager.MODE_ALLOWED
                } catch (e: Exception) {
                    val logTag = "MeizuUtils"
                    Log.e(logTag, Log.getStackTraceString(e))
                }
                return granted
            }
        }

        // Other builds ask Settings.canDrawOverlays by reflection; if that lookup or call throws,
        // result keeps its initial true.
        try {
            val clazz = Settings::class.java
            val canDrawOverlays =
                clazz.getDeclaredMethod("canDrawOverlays", Context::class.java)
            result = canDrawOverlays.invoke(null, context) as Boolean
        } catch (e: Exception) {
            Log.e("PermissionUtils--->", Log.getStackTraceString(e))
        }
        return result
    }

    /**
     * Opens the overlay settings screen for this package through the handler with request code
     * 199, so the result comes back to that handler; exceptions end the method silently.
     */
    fun requestOverlayPermission(fragment: ActivityResultHandler) {
        val settings = Settings::class.java
        try {
            val field = settings.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION")
            val result = field[null]
            val action = result.toString()
            val intent = Intent(action)
            intent.data = Uri.parse("package:" + fragment.activity.packageName)
            fragment.startActivityForResult(intent, 199)
        } catch (e: Exception) {
            e.toString()
        }
    }


    fun String?.toLowerSafe(): String = this?.lowercase(Locale.ENGLISH) ?: ""

    /**
     * Lowercases with the English locale, then trims; null gives the empty string, e.g. " AbC "
     * becomes "abc".
     */
    fun String?.normalizeLower(): String = this.toLowerSafe().trim()

    /**
     * Returns a DataStore property delegate with no migrations on its own IO scope, whose
     * SupervisorJob keeps one failed child from cancelling the rest; each call makes a new scope.
     */
    fun createDataStore(name: String, corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?) =
        preferencesDataStore(
            name = name,
            corruptionHandler = corruptionHandler,
            produceMigrations = { listOf() },
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        )

    /**
     * The callback is stored statically before the fragment is added, so it is already set when
     * the handler runs; the tag is the activity's local class name, and commitAllowingStateLoss
     * lets this run even after state was saved.
     */
    fun attachPermissionFragment(activity: Activity, callback: PermissionCallback?) {
        ActivityResultHandler.callback = callback
        val tag = activity.localClassName
        activity.fragmentManager.beginTransaction().add(ActivityResultHandler(0), tag)
            .commitAllowingStateLoss()
    }
    override fun construct(): Any {
        return ArrayList<Any>()
    }
}
