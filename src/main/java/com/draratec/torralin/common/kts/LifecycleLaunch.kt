package com.draratec.torralin.common.kts

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import appcontext.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs [block] in the owner's lifecycle scope (it ends when the owner is destroyed). */
fun LifecycleOwner.launchInLifecycle(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch(block = block)

/** Whether the app may post notifications. */
fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(AppContextHolder.appContext()).areNotificationsEnabled()

/** Back from the system's notification settings: [onGranted] when notifications are now allowed, else [onDenied]. */
class PermissionResultCallback(private val onGranted: () -> Unit, private val onDenied: () -> Unit) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) = if (areNotificationsEnabled()) onGranted() else onDenied()
}
