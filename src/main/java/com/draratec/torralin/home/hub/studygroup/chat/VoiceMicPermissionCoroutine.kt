/*
 * Makes sure the RECORD_AUDIO permission is held, asking the user when it is missing. Then it
 * either starts the microphone step on the view model or shows a permission toast. The step is
 * launched through launchOnLifecycle, with LambdaGroup(1) as the error handler and a block that
 * calls LiveKitManager.setMicrophoneEnabled, passing the stored muted flag as the enable argument.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import com.blankj.utilcode.util.PermissionUtils
import com.draratec.torralin.common.kts.PermissionRequester
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.strings.R
import callbacks.LaunchErrorCallback as LambdaGroup

public class VoiceMicPermissionCoroutine(
    private val activity: StudyGroupChatActivity,
    private val muted: Boolean
) {
    public suspend fun invoke() {
        val requiredPermission = "android.permission.RECORD_AUDIO"
        var isGranted = PermissionUtils.isGranted(requiredPermission)
        if (!isGranted) {
            // Ask the user only when the microphone permission is not held yet
            isGranted = PermissionRequester.requestPermission(requiredPermission, null)
        }
        // A permission held before and a grant from the request both lead here, and a denial from
        // the request ends in the toast.
        if (isGranted) {
            val viewModel = activity.viewModel
            // A new block is built on each call, and MicMuteCoroutine ignores its null second
            // argument.
            viewModel.launchOnLifecycle(onError = LambdaGroup(1), block = MicMuteCoroutine(muted, null))
        } else {
            activity.showToast(activity.getString(R.string.voice_mic_permission), 0)
        }
    }
}

/** The mic step this version's view model runs (its `setMicrophoneEnabledCoroutine`), as a coroutine body. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
private fun MicMuteCoroutine(enable: Boolean, completion: Any?): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { com.draratec.torralin.common.livekit.LiveKitManager.setMicrophoneEnabled(enable) }
