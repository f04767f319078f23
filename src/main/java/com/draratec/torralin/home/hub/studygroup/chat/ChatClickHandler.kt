/*
 * Acts as a one-argument callback for the study group chat, with its mode fixed at construction.
 * Mode 0 takes a chat list click on a concept, shows loading, starts a search for that concept
 * through AdvanceLearningViewModel with reset = true, and logs the quick-access event. Other modes
 * take a Boolean and apply it both to the meeting mode and to the title's meeting control.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.ask.advancelearning.AdvanceLearningViewModel
import com.caldazo.chatview.entity.ChatListEventClick
import com.draratec.torralin.home.hub.showLoadingDefaults
import androidx.activity.viewModels

class ChatClickHandler(
    private val activity: StudyGroupChatActivity,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val click = p1 as ChatListEventClick
                // Because this returns before showLoadingDefaults, a click with a null or empty
                // concept shows no loading, starts no search and logs nothing.
                if (click.concept.orEmpty().isEmpty()) return
                val m = click.message
                activity.showLoadingDefaults()
                (activity.advanceViewModelLazy.value as AdvanceLearningViewModel)
                    .loadGoogleSearchResult(click.concept.orEmpty(), reset = true)
                val msgId = m?.openImMsgId.orEmpty()
                AnalyticsReporter.logEvent(
                    "math2_quick_access",
                    buildMap {
                        // Class 2 marks the search path, as against class 1 from
                        // ChatActionHandler's prompt path.
                        put("class", 2.toString())
                        put("msg_id2", msgId)
                    }
                )
            }

            else -> {
                // setMeetingMode and toggleMeetingUi both get the flag, so the meeting state and
                // the title's controls agree.
                val isMuted = p1 as Boolean
                activity.setMeetingMode(isMuted)
                activity.toggleMeetingUi(
                    isMeetingMode = isMuted
                )
            }
        }
    }
}

// The screen's Google search model, and its meeting controls (the title's, this version's setMeeting).
private val StudyGroupChatActivity.advanceViewModelLazy: Lazy<AdvanceLearningViewModel> get() = viewModels()
private fun StudyGroupChatActivity.toggleMeetingUi(isMeetingMode: Boolean) = binding.titleView.setMeeting(isMeetingMode)
