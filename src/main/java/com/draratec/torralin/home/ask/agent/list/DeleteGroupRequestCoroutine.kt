/*
 * Forwards the group id to ImChatHelper.quitOrDismissGroup with true and returns its result.
 */
package com.draratec.torralin.home.ask.agent.list

import com.draratec.torralin.common.im.ImChatHelper

internal suspend fun deleteGroupRequestCoroutine(groupId : String) =
    ImChatHelper.quitOrDismissGroup(groupId, true)
