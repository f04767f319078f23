/*
 * Turns a conversation's stored latest-message JSON into a one-line preview and classifies the
 * conversation by its numeric type. getLastMsg parses the JSON, picks a sender label, formats by
 * content type, then swaps any bracketed preview for the generic received notice. userInfo and
 * groupInfo start null and are not filled here.
 */
package com.draratec.torralin.common.im.wrap

import androidx.annotation.Keep
import androidx.core.text.HtmlCompat
import com.draratec.torralin.strings.R
import com.google.gson.reflect.TypeToken
import com.caldazo.base.JsonCodec
import io.openim.android.sdk.models.ConversationInfo
import io.openim.android.sdk.models.Message
import logging.AppLogger
import util.StringResolver

@Keep
data class ConversationInfoWrap(val data: ConversationInfo) {
    var userInfo: UserInfoWrap? = null

    var groupInfo: GroupInfoWrap? = null

    fun getLastMsg(): String {
        val latestMsg = data.latestMsg.orEmpty()
        // Parse failures are logged with the raw JSON and give an empty preview; a null parse
        // result also returns empty.
        val msg = runCatching {
            JsonCodec.gson.fromJson<Message>(latestMsg, object : TypeToken<Message>() {}.type)
        }
            .onFailure { error -> AppLogger.error("JsonError: $latestMsg", error) }
            .getOrNull() ?: return ""
        // A blank sender nickname falls back to the conversation's showName.
        val sender = msg.senderNickname.orEmpty().ifBlank { data.showName.orEmpty() }
        val messageWrap = MessageWrap(msg)
        return when (msg.contentType) {
            101 -> "$sender: ${msg.textElem?.content}"
            102 -> "$sender: sent a picture"
            106, 110 -> {
                // Takes the first converted H5 item's HTML and renders it as plain text; a blank
                // result gives the generic notice instead.
                val h5 = messageWrap.convertToH5Message().firstOrNull()?.content.orEmpty()
                val text = HtmlCompat.fromHtml(h5, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
                if (text.isBlank()) StringResolver.getString(R.string.you_receive_msg) else "$sender: $text"
            }
            else -> StringResolver.getString(R.string.you_receive_msg)
        }.let {
            // Text with bracketed placeholders falls back to the generic notice
            if (it.contains(Regex("\\[(.*)?]"))) {
                // For example, "Ann: [image]" contains a "[" before a "]", so the whole preview
                // becomes the notice.
                StringResolver.getString(R.string.you_receive_msg)
            } else {
                it
            }
        }
    }

    fun isSingleChat() = data.conversationType == 1

    fun isGroupChat() =
        data.conversationType == 2 || data.conversationType == 3
}
