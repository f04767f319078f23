/*
 * Picks the reward or plain description text by isInviter, then creates a group invite link with
 * it and returns the result, which may be null.
 */
package com.draratec.torralin.home.hub.studygroup.edit

import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.strings.R
import util.StringResolver

suspend fun QuavaRoRepository.shareGroupInvite(groupId: String, isInviter: Boolean): String? {
    val des = if (isInviter) StringResolver.getString(R.string.meeting_share_group_desc_reward, null) else StringResolver.getString(R.string.meeting_share_group_desc, null)
    return QuavaRoRepository.createGroupInviteLink(groupId, "", des, isInviter)
}
