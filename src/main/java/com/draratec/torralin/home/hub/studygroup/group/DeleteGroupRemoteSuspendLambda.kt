/*
 * Dismisses the whole group on the chat service (dismiss = true), rather than leaving it.
 */
package com.draratec.torralin.home.hub.studygroup.group

import com.draratec.torralin.common.im.ImChatHelper

suspend fun DeleteGroupRemoteSuspendLambda(groupId: String) {
    val chatHelper = ImChatHelper.instance
    chatHelper.quitOrDismissGroup(groupId, dismiss = true)
}
