/*
 * Confirm callback for removing one member. The dialog's string argument is ignored, and the
 * captured member is deleted in the view model under its loading state.
 */
package com.draratec.torralin.home.hub.studygroup.edit

import com.draratec.torralin.common.im.wrap.GroupMembersInfoWrap
import com.draratec.torralin.common.kts.launchOnLifecycleScope

class RemoveMemberAction(
    private val activity: StudyGroupEditActivity,
    private val member: GroupMembersInfoWrap
) : (String) -> Unit {
    override fun invoke(value: String) {
        with(activity.viewModel) {
            launchOnLifecycleScope(loadingState) {
                deleteGroupMemberCoroutine(member)
            }
        }
    }
}
