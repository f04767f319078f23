/*
 * Runs when a router navigation arrives. It can show the LiveKit floating window for the chat's
 * activity, and it can hide the soft keyboard and finish the chat activity. The two flags work
 * independently, so either step, both or neither may run.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator
import com.draratec.torralin.common.livekit.LiveKitManager
import utils.WindowUtils

public class NavigationCallback(
    private val showInfo: Boolean,
    private val activity: StudyGroupChatActivity,
    private val finishActivity: Boolean
) : NavCallback {
    public override fun onArrival(navigator: Navigator) {
        if (showInfo) {
            val manager = LiveKitManager
            val requireActivity = activity.requireActivity
            manager.showFloatWindow(requireActivity)
        }
        // Without the finish flag the chat activity stays open, even when the floating window was
        // shown.
        if (!finishActivity) return
        // The keyboard is hidden while the activity is still alive, before finish is called.
        WindowUtils.reset(activity)
        activity.finish()
    }
}

// The window let go before the chat closes: the keyboard hidden, as this version's leaveToHome does.
private fun WindowUtils.reset(activity: StudyGroupChatActivity) = com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity)
