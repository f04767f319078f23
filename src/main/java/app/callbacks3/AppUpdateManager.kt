package app.callbacks3

import app.core.ActivityResultHandler
import app.core.UpdateLauncher
import logging.AppLogger
import app.support.ProviderFactory

import androidx.fragment.app.FragmentActivity

import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.config.MmkvProperties

import java.lang.ref.WeakReference

object AppUpdateManager : ConfigOwner {
    // Created on first access
    val updater = lazy(ProviderFactory(1))

    override val id: String get() = super.id
    /**
     * Reads 0 until something is stored.
     */
    var startFlexUpdateTime: Long by MmkvProperties.longPref(this, 0L)
    @JvmField
    var activityRef: WeakReference<FragmentActivity>? = null

    @JvmStatic
    fun startUpdate(callback: ActivityResultHandler, updateType: Int) {
        // The activity is held weakly, so if it was never set or has been collected, the update is
        // skipped without notice.
        val activity = activityRef?.get() ?: return
        // Launch errors are only logged, never rethrown to the caller.
        try {
            (updater.value as UpdateLauncher).launchUpdate(callback, updateType, activity)
        } catch (e: Exception) {
            AppLogger.instance.log("startUpdate exception:$e")
        }
    }
}
