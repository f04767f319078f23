/*
 * Acts as a two-argument callback whose behavior is set by the mode fixed at construction. The
 * untyped activity and both arguments are cast to whatever that mode expects, so a caller that
 * does not match the mode fails with a cast exception. Mode 0 turns a tapped concept into an
 * explain prompt, sends it in the study group chat and logs the tap. Mode 1 finishes a reward
 * claim on the Earn fragment. Other modes pass an item id and status to a challenge list's click
 * callback.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import ext.orZero
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.challenge.view.daily.ChallengeList
import com.draratec.torralin.reward.EarnRewardFragment
import com.draratec.torralin.reward.EarnViewModel
import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatListMessage

class ChatActionHandler(
    private val activity: Any,
    private val mode: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val concept = p1 as String
                val message = p2 as ChatListMessage?
                val host = activity as StudyGroupChatActivity
                val prompt = String.format(
                    host.getString(R.string.ask_explain_the_concept),
                    concept
                )
                host.sendMessage(prompt)
                val msgId = message?.openImMsgId.orEmpty()
                AnalyticsReporter.logEvent(
                    "math2_quick_access",
                    buildMap {
                        // Class 1 marks this prompt path. ChatClickHandler logs class 2 for the
                        // same event name.
                        put("class", 1.toString())
                        put("msg_id2", msgId)
                    }
                )
            }

            1 -> {
                val title = p1 as String
                val taskRewardMills = p2 as Int
                val fragment = activity as EarnRewardFragment
                fragment.hideLoading()
                if (taskRewardMills > 0) {
                    (fragment.viewModel as EarnViewModel)
                        .apply {
                            // An unset value counts as 0: unset plus 300 gives 300, and 100 plus
                            // 300 gives 400.
                            taskRefreshTimeLive.value =
                                taskRefreshTimeLive.value.orZero() + taskRewardMills
                            rewardEvent.value = taskRewardMills
                        }
                } else {
                    fragment.showToast(title, 0)
                }
            }

            else -> {
                val itemId = p1 as Int
                val status = p2 as Int
                val host = activity as ChallengeList
                host.click?.invoke(itemId, status)
            }
        }
    }
}
