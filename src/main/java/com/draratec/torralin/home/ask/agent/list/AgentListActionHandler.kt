/*
 * Runs one of two click actions, chosen by kind. Kind 0 takes a GroupInfoWrap and, in work
 * launched on the receiver LifecycleOwner with the fragment view model's loadingState, opens that
 * group's chat. Any other kind passes a View click to StudyGroupBottomView.onSuperAIToggleClick.
 * The receiver and argument are cast to the types each kind needs, so a wrong pairing throws
 * ClassCastException.
 */
package com.draratec.torralin.home.ask.agent.list

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.draratec.torralin.common.im.wrap.GroupInfoWrap
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.home.hub.studygroup.chat.view.StudyGroupBottomView

internal class AgentListActionHandler(
    private val kind: Int, private val receiver: Any, private val argument: Any
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                o as GroupInfoWrap
                val fragment = argument as AgentListFragment
                val vm = fragment.viewModel

                (receiver as LifecycleOwner).launchWithOwner(state = vm.loadingState) {
                    // A null groupID is passed on as an empty string.
                    AppNavigator.navigateToStudyGroupChat(o.data.groupID ?: "")
                }
                Unit
            }

            else -> {
                val view = receiver as StudyGroupBottomView
                StudyGroupBottomView.onSuperAIToggleClick(
                    view, argument as StudyGroupChatActivity, o as View
                )
            }
        }
    }
}
