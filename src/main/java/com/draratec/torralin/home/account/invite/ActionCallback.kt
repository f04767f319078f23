/*
 * Acts as one callback whose behaviour is picked by kind. Kind 0 hands a loaded ad result to an
 * AppOpenAdViewModel to load the splash ad. Any other kind keeps a chat screen's bottom view in
 * step with the user. target, activity and result are cast without checks, so each must match the
 * chosen kind or the call throws ClassCastException.
 */
package com.draratec.torralin.home.account.invite

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import ad.LoadedAdResult as AdSource
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity

class ActionCallback(
    private val target: Any?,
    private val activity: Activity,
    private val kind: Int = 0,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                val adSource = result as AdSource
                val viewModel = target as AppOpenAdViewModel
                // When the skip flag is set, the ad result is dropped and nothing is loaded.
                if (viewModel.skipAdState.value == true) {
                    return
                }
                viewModel.launchOnLifecycleScope {
                    viewModel.getSplashAd(activity, adSource, null)
                }
            }

            else -> {
                val isGoToSettings = result as Boolean
                val userLiveData = AuthManager.getUserLiveData()
                if (userLiveData != null) {
                    val handler = { _: Any? -> (activity as StudyGroupChatActivity).binding.bottomView.superAIOpen = AuthManager.isSuperAiOpen(null) }
                    // The observer is tied to target's lifecycle, and every user change re-reads
                    // the AI flag.
                    userLiveData.observe(target as LifecycleOwner) {
                        handler(it)
                    }
                }
            }
        }
    }
}
