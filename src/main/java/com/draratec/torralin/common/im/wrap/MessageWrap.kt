/*
 * Wraps an OpenIM SDK Message and turns it into ChatListMessage items for an H5 chat view.
 * convertToH5Message tests the content-type predicates in a fixed order and hands the message to
 * one private converter per kind. Each converter fills in the sender avatar, whether the message
 * is the current user's, the mapped send status and a message ID. JSON payloads stored in the
 * message's ex field or its custom element data are parsed with Gson into entity types, and any
 * parse failure is logged and returns null. Picture URLs use an existing local source file when
 * there is one, otherwise the remote URL with width and height query parameters added.
 */
package com.draratec.torralin.common.im.wrap

import ext.orZero
import ext.toJson
import logging.AppLogger
import com.blankj.utilcode.util.FileUtils
import util.StringResolver
import android.graphics.BitmapFactory
import androidx.annotation.Keep
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.im.GroupCardType
import com.draratec.torralin.common.im.entity.AIStreamMessage
import com.draratec.torralin.common.im.entity.AtAIMessage
import com.draratec.torralin.common.im.entity.MeetingChangeMessage
import com.draratec.torralin.common.im.entity.MeetingInviteMessage
import com.draratec.torralin.common.im.entity.MeetingUserInvite
import com.draratec.torralin.common.im.entity.PictureTextMessage
import com.draratec.torralin.strings.R
import com.google.gson.reflect.TypeToken
import com.caldazo.base.JsonCodec
import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.chatview.entity.ChatOptions
import com.caldazo.chatview.entity.StatusCard
import com.caldazo.chatview.entity.StudyGroupInviteCard
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.PictureInfo
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * A data class over a single Message, so equality and hashCode follow the wrapped SDK object;
 * setCustomAIStreamMsg mutates that object rather than a copy held here.
 */
@Keep
data class MessageWrap(val data: Message) {
    // Maps the SDK send status to the status used by the H5 chat view
    fun covertToH5Status() = when (data.status) {
        // SDK status 1 maps to 1 and 3 maps to 2; status 2 and any unlisted value, including null,
        // both map to 0.
        1 -> 1
        2 -> 0
        3 -> 2
        else -> 0
    }

    /**
     * Text comes from textElem and falls back to an empty string when the element is missing.
     */
    fun covertTextMessage() =
        ChatListMessage(
            content = getText(),
            isMine = isMine(),
            state = covertToH5Status(),
            avatar = getSenderFaceUrlForH5(),
            openImMsgId = getClientMsgId()
        )

    /**
     * When status or msgId is non-null it replaces this message's own mapped status or client ID;
     * fromQuote forces the markdown form and puts the coloured label and atText in place of the
     * caption. convertToH5Message calls this with all defaults.
     */
    private fun covertPictureMessage(
        status: Int? = null,
        fromQuote: Boolean = false,
        msgId: String? = null,
        atText: String = ""
    ): List<ChatListMessage> {
        val list = mutableListOf<ChatListMessage>()
        val pictureTextMessage = getPictureTextMessage()

        // The caption is parsed from ex on each call; an empty or unparsable caption falls through
        // to the plain-picture branch unless fromQuote is set.
        if ((pictureTextMessage?.text ?: "").isNotEmpty() || fromQuote) {
            // Example: caption "hi" and picture URL U give the content "hi\n\n![](U)", which is
            // sent as type 0.
            val content = (if (fromQuote) {
                "${getQuavaRoText()} $atText"
            } else {
                pictureTextMessage?.text ?: ""
            }) + "\n\n![](${getPictureUrl()})"
            list.add(
                ChatListMessage(
                    content = content,
                    type = 0,
                    isMine = isMine(),
                    avatar = getSenderFaceUrlForH5(),
                    state = status ?: covertToH5Status(),
                    openImMsgId = msgId ?: getClientMsgId()
                )
            )
        } else {
            // Without a caption, the content is only the picture URL and the item uses type 11.
            list.add(
                ChatListMessage(
                    content = getPictureUrl(),
                    type = 11,
                    isMine = isMine(),
                    avatar = getSenderFaceUrlForH5(),
                    state = status ?: covertToH5Status(),
                    openImMsgId = msgId ?: getClientMsgId()
                )
            )
        }
        return list
    }

    /**
     * Returns an HTML font tag with a data-render attribute; the colour depends on whether the
     * current user sent the message.
     */
    private fun getQuavaRoText(): String {
        val color = if (isMine()) "#06C3FF" else "#9765FF"
        return "<font data-render color=\"$color\">@Answer.AI </font>"
    }

    private fun covertAtMessage(): List<ChatListMessage> {
        val list = mutableListOf<ChatListMessage>()
        val item = ChatListMessage(
            isMine = isMine(),
            avatar = getSenderFaceUrlForH5(),
            state = covertToH5Status(),
            openImMsgId = getClientMsgId()
        )
        // Without a quoted message, the item is the label followed by the at-text, which is empty
        // if atTextElem is null.
        if (data.atTextElem?.quoteMessage == null) {
            item.type = 0
            item.content = "${getQuavaRoText()} ${data.atTextElem?.text ?: ""}"
            list.add(item)
        } else {
            // The quoted message is wrapped again so that its own picture checks and URL logic
            // apply to it.
            val quoteMsg = MessageWrap(data.atTextElem.quoteMessage)
            if (quoteMsg.isPictureMessage()) {
                item.type = 0
                // A quoted picture is added as a markdown image after the at-text, using the
                // quoted message's URL rather than this message's.
                item.content = "${getQuavaRoText()} ${getAtText()}\n\n![](${quoteMsg.getPictureUrl()})"
                list.add(item)
            } else {
                item.type = 0
                item.content = "${getQuavaRoText()} ${data.atTextElem?.text ?: ""}"
                list.add(item)
            }
        }
        return list
    }

    /**
     * Always produces a disabled card with the fixed ended-meeting text; only roomId comes from
     * the parsed payload, and it is null when the payload is missing or cannot be parsed.
     */
    private fun covertInviteMessage(): ChatListMessage {
        val message = getMeetingMessage()
        return ChatListMessage(
            isMine = isMine(),
            avatar = getSenderFaceUrlForH5(),
            source = message?.roomId,
            type = 15,
            statusCard = StatusCard(
                button = StringResolver.getString(R.string.meeting_invite_ended_button, null),
                enable = false
            ),
            content = StringResolver.getString(R.string.meeting_invite_ended_content, null),
            openImMsgId = getClientMsgId()
        )
    }

    fun getPictureInfo(): PictureInfo? = data.pictureElem?.sourcePicture

    /**
     * Prefers a local file that still exists, then the remote source, big or snapshot picture in
     * that order.
     */
    private fun getPictureUrl(): String {
        val pictureElem = data.pictureElem
        val source = getPictureSource()
        if (source.isNotEmpty()) {
            // inJustDecodeBounds makes decodeFile read only the image header for its size, without
            // allocating a bitmap.
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(source, options)
            // If the file cannot be decoded, Android leaves outWidth and outHeight at -1, and
            // those values go into the query.
            return "$source?width=${options.outWidth}&height=${options.outHeight}"
        }
        // The first non-null picture in the order source, big, snapshot decides the URL and
        // dimensions.
        var pictureInfo = pictureElem?.sourcePicture ?: pictureElem?.bigPicture
        ?: pictureElem?.snapshotPicture
        val url = pictureInfo?.url ?: ""
        var width = pictureInfo?.width.orZero()
        var height = pictureInfo?.height.orZero()
        // A URL that OkHttp cannot parse as http or https, such as an empty string, is returned
        // unchanged.
        val httpUrl = url.toHttpUrlOrNull() ?: return url
        // A missing or zero width or height leaves the URL without size parameters.
        if (width == 0 || height == 0) {
            return url
        }

        // Check if the width and height already exist in query parameters
        return if (httpUrl.queryParameterNames.containsAll(
                listOf(
                    "width",
                    "height"
                )
            )
        ) {
            url
        } else {
            val builder = httpUrl.newBuilder()
            builder.addQueryParameter("width", width.toString())
            builder.addQueryParameter("height", height.toString())
            val newUrl = builder.build().toString()
            newUrl
        }
    }

    private fun getSenderFaceUrl() = data.senderFaceUrl ?: ""
    /**
     * Falls back from the face URL to the nickname and then to the sender ID, so the avatar field
     * can hold a string that is not a URL.
     */
    private fun getSenderFaceUrlForH5(): String {
        var senderFaceUrl = getSenderFaceUrl()
        if (senderFaceUrl.isBlank()) {
            senderFaceUrl = data.senderNickname ?: ""
        }
        if (senderFaceUrl.isBlank()) {
            senderFaceUrl = data.sendID ?: ""
        }
        return senderFaceUrl
    }

    /**
     * Compares the sender ID with the logged-in user's ID from UserInfoUtils.
     */
    private fun isMine() = data.sendID == UserInfoUtils.getUserId()

    /**
     * The first matching predicate wins, and an unmatched type returns an empty list. Every
     * converter reached here adds exactly one item, so the list has zero or one element.
     */
    fun convertToH5Message(): List<ChatListMessage> {
        val list = mutableListOf<ChatListMessage>()
        if (isTextMessage()) {
            list.add(covertTextMessage())
        } else if (isPictureMessage()) {
            list.addAll(covertPictureMessage())
        } else if (isAtMessage()) {
            list.addAll(covertAtMessage())
        } else if (isMeetingInviteMessage()) {
            list.add(covertInviteMessage())
        } else if (isCreateGroupInviteCard()) {
            list.add(covertCreateGroupInviteCardMessage())
        } else if (isAIStreamMessage()) {
            list.add(covertCustomAIStreamMessage())
        }
        return list
    }

    /**
     * Every field of the card comes from string resources passed to StudyGroupInviteCard by
     * position; the only field taken from the message is the client message ID.
     */
    private fun covertCreateGroupInviteCardMessage(): ChatListMessage {
        val content = StringResolver.getString(R.string.meeting_invite_discuss, null)
        val buttonText = StringResolver.getString(R.string.meeting_study_together, null)
        val token = StringResolver.getString(R.string.meeting_click_invite_friends, null)
        val roomId = StringResolver.getString(R.string.invite, null)
        val item = StudyGroupInviteCard(roomId, token, content, buttonText)

        return ChatListMessage(
            inviteCard = item,
            type = 16,
            openImMsgId = getClientMsgId()
        )
    }

    /**
     * A scene of "math3" or "math2" gives type 12 and, once the stream is done, a single
     * video-explanation option; any other scene gives type 0 with no options. The ID is the stream
     * ID, not the client message ID.
     */
    private fun covertCustomAIStreamMessage(): ChatListMessage {
        val item = getCustomAIStreamMsg()

        // getScene parses the custom payload again each time it is called, so this converter
        // parses it three times.
        val isSolve = getScene() == "math3"
        val isMath = isSolve || getScene() == "math2"
        val localUrl = if (isMath && item?.isDone == true)
            listOf(
                ChatOptions(
                    value = "video_explanation",
                    text = StringResolver.getString(R.string.ask_video_explanation, null),
                    icon = "2"
                )
            ) else null
        return ChatListMessage(
            content = item?.text ?: "",
            type = if (isMath) 12 else 0,
            isDone = item?.isDone == true,
            isMine = false,
            state = 0,
            avatar = if (item?.useGpt4 == true)
                "file:///android_asset/ic_chat_aipic_super.png" else null,
            options = localUrl,
            openImMsgId = item?.streamId
        )
    }

    /**
     * ex is read as a string, and a missing ex becomes an empty string, for which Gson returns
     * null instead of throwing.
     */
    private fun getAtMessage(): AtAIMessage? {
        val data = data.ex?.toString() ?: ""
        return try {
            // The anonymous TypeToken subclass captures the target type so that Gson can build
            // that class.
            val type = object : TypeToken<AtAIMessage>() {}.type
            JsonCodec.gson.fromJson<AtAIMessage>(data, type)
        } catch (e: Throwable) {
            AppLogger.error("JsonError: $data", e)
            null
        }
    }

    fun getAtText() = data.atTextElem?.text ?: ""

    fun getClientMsgId() = data.clientMsgID ?: ""

    /**
     * Returns null straight away when there is no custom element or it has no data; otherwise it
     * parses the same way as the ex-based parsers.
     */
    fun getCustomAIStreamMsg(): AIStreamMessage? {
        val data = data.customElem?.data ?: return null
        return try {
            val type = object : TypeToken<AIStreamMessage>() {}.type
            JsonCodec.gson.fromJson<AIStreamMessage>(data, type)
        } catch (e: Throwable) {
            AppLogger.error("JsonError: $data", e)
            null
        }
    }

    /**
     * Parses the same custom data as the other custom-element getters; the caller picks the type
     * by checking the matching isXxx predicate first.
     */
    fun getMeetingChangeMessage(): MeetingChangeMessage? {
        val data = data.customElem?.data ?: return null
        return try {
            val type = object : TypeToken<MeetingChangeMessage>() {}.type
            JsonCodec.gson.fromJson<MeetingChangeMessage>(data, type)
        } catch (e: Throwable) {
            AppLogger.error("JsonError: $data", e)
            null
        }
    }

    fun getMeetingMessage(): MeetingInviteMessage? {
        val data = data.customElem?.data ?: return null
        return try {
            val type = object : TypeToken<MeetingInviteMessage>() {}.type
            JsonCodec.gson.fromJson<MeetingInviteMessage>(data, type)
        } catch (e: Throwable) {
            AppLogger.error("JsonError: $data", e)
            null
        }
    }

    fun getMeetingUserInvite(): MeetingUserInvite? {
        val data = data.customElem?.data ?: return null
        return try {
            val type = object : TypeToken<MeetingUserInvite>() {}.type
            JsonCodec.gson.fromJson<MeetingUserInvite>(data, type)
        } catch (e: Throwable) {
            AppLogger.error("JsonError: $data", e)
            null
        }
    }

    /**
     * The sender's local path only counts if that file exists on this device; otherwise the result
     * is empty and getPictureUrl falls back to the remote URLs.
     */
    fun getPictureSource(): String {
        val source = data.pictureElem?.sourcePath ?: ""
        return if (FileUtils.isFileExists(source)) source else ""
    }

    fun getPictureTextMessage(): PictureTextMessage? {
        val data = data.ex?.toString() ?: ""
        return try {
            val type = object : TypeToken<PictureTextMessage>() {}.type
            JsonCodec.gson.fromJson<PictureTextMessage>(data, type)
        } catch (e: Throwable) {
            AppLogger.error("JsonError: $data", e)
            null
        }
    }

    /**
     * Returns an empty string when the payload or its scene is missing.
     */
    fun getScene() = getCustomAIStreamMsg()?.scene ?: ""

    fun getServerMsgId() = data.serverMsgID ?: ""

    fun getText(): String = data.textElem?.content ?: ""


    /**
     * Every type-110 predicate differs only in the customElem extension value it compares against
     * GroupCardType.
     */
    fun isAIStreamMessage(): Boolean {
        return data.contentType == 110 &&
                data.customElem?.extension == GroupCardType.STREAM_MESSAGE.value
    }

    private fun isAtMessage() = data.contentType == 106

    /**
     * True for a picture message, or for an at-message whose quoted message is itself a picture.
     */
    fun isContainPicture(): Boolean {
        if (isPictureMessage()) {
            return true
        }
        if (data.atTextElem?.quoteMessage != null) {
            return MessageWrap(data.atTextElem.quoteMessage).isPictureMessage()
        }
        return false
    }

    fun isCreateGroupInviteCard() =
        data.contentType == 110
                && data.customElem?.extension == GroupCardType.CREATE_GROUP_INVITE_CARD.value

    fun isMeetingChangeMessage() =
        data.contentType == 110
                && data.customElem?.extension == GroupCardType.MEETING_CHANGED.value

    fun isMeetingInviteMessage(): Boolean {
        return data.contentType == 110
                && data.customElem?.extension == GroupCardType.MEETING_INVITE.value
    }

    fun isMeetingUserInviteMessage(): Boolean {
        return data.contentType == 110
                && data.customElem?.extension == GroupCardType.MEETING_USER_INVITE.value
    }

    /**
     * Checks only that ex is present on the quoted message or on this picture message; the ex
     * contents are not parsed.
     */
    fun isPictureContainTextMessage() = (data.atTextElem != null
            && data.atTextElem.quoteMessage?.ex != null) || (isPictureMessage() && data.ex != null)

    fun isPictureMessage() = data.contentType == 102

    fun isTextMessage() = data.contentType == 101

    /**
     * Writes the item back into the wrapped message's custom data, so later getters see it. It
     * does nothing when customElem is null, and a null item clears the data.
     */
    fun setCustomAIStreamMsg(item: AIStreamMessage?) {
        data.customElem?.let {
            it.data = item?.toJson(false)
        }
    }
}
