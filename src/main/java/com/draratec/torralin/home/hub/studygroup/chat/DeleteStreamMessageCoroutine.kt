/*
 * Removes an AI stream message from the chat web view. It reads the stream id from the wrapped
 * message, asks the page script for that message's index, and deletes the entry at that index. It
 * stops early when there is no usable stream id or when the page reports -1.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import com.draratec.torralin.common.im.wrap.MessageWrap
import org.json.JSONObject

public class DeleteStreamMessageCoroutine(
    private val message: MessageWrap,
    private val activity: StudyGroupChatActivity
) {
    public suspend fun invoke() {
        val aIStreamMsg = message.customAIStreamMsg
        // A missing stream message and a missing id both become an empty string, so the single
        // blank check below covers both.
        val streamId = aIStreamMsg?.streamId ?: ""
        if (streamId.isBlank()) return
        val binding = activity.binding
        val chatView = binding.chatView
        // JSONObject.quote adds the double quotes and escapes the id, so it reaches the script as
        // one string literal.
        val index = chatView.evaluateJavascript("window.getMessageIndex(0, ${JSONObject.quote(streamId)});")
        val notFound = -1
        if (index == notFound) return
        val binding2 = activity.binding
        // The deletion runs with a null callback, so nothing reads its result.
        binding2.chatView.runJavascript("window.deleteMessage(" + index + ");", null)
    }
}

// What this step reads under other names in this version: the wrap's stream message getter, the web view's script call.
private val MessageWrap.customAIStreamMsg get() = getCustomAIStreamMsg()
private fun com.caldazo.base.H5View.runJavascript(script: String, callback: android.webkit.ValueCallback<String>?) = evaluateJsWhenReady(script, callback)
