/*
 * Sends a study group chat message and publishes the sent result. When the message carries a
 * picture, either directly or in a quoted message, that picture is rebuilt as a new picture
 * message. Its URL and picture details come from photoOcrResult when one is given, otherwise from
 * loadGroupName. The message then goes out through ImChatHelper.sendAtAiMessage with the AI,
 * vision and OCR fields. The returned message is pushed to messageUpdate under the original client
 * message id.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.im.ImChatHelper
import com.draratec.torralin.common.im.wrap.MessageWrap
import com.draratec.torralin.common.kts.sendValue
import io.openim.android.sdk.models.Message
import ocr.PhotoOcrResult

internal suspend fun StudyGroupChatViewModel.sendMessageCoroutine(
    messageWrap: MessageWrap,
    photoOcrResult: PhotoOcrResult?,
    isAtAI: Boolean,
    useGpt4: Boolean,
    groupId: String
) {
    // The id is read before sendMessage may be replaced, so observers can match the update to the
    // message they already hold.
    val clientMsgId = messageWrap.getClientMsgId()
    var sendMessage = messageWrap.data

    // Without a picture these defaults are sent: empty content, no vision and a null originId.
    var pictureContent = ""
    var useVision = false
    var originId: Long? = null

    if (messageWrap.isContainPicture()) {
        val isQuoteMessage = sendMessage.atTextElem?.quoteMessage != null
        val quoteMessageWrap = if (isQuoteMessage) {
            MessageWrap(sendMessage.atTextElem.quoteMessage)
        } else null

        // The picture is taken from the quoted message when there is one
        val pictureMessageWrap = quoteMessageWrap ?: messageWrap

        val fileUri = pictureMessageWrap.getPictureSource()
        val userQuestion = pictureMessageWrap.getPictureTextMessage()?.text.orEmpty()

        val pictureMessage: Message
        if (photoOcrResult != null) {
            // With an OCR result, a missing id becomes 0; without one, originId
            // stays null.
            originId = photoOcrResult.mathOrcResult?.id ?: 0L
            useVision = photoOcrResult.useVision
            pictureContent = photoOcrResult.content ?: ""
            val url = photoOcrResult.accessUrl ?: ""
            pictureMessage = ImChatHelper.buildPictureMessage(
                originalMessageWrap = messageWrap,
                url = url,
                userQuestion = userQuestion,
                pictureInfo = pictureMessageWrap.getPictureInfo()
            )
        } else {
            // The first value of the pair is the picture URL; a null second value leaves the
            // content empty and vision off.
            val loadGroupResult = loadGroupName(fileUri, isAtAI, useGpt4)
            pictureMessage = ImChatHelper.buildPictureMessage(
                originalMessageWrap = messageWrap,
                url = loadGroupResult.first,
                userQuestion = userQuestion,
                pictureInfo = pictureMessageWrap.getPictureInfo()
            )

            pictureContent = loadGroupResult.second?.content ?: ""
            useVision = loadGroupResult.second?.useVision ?: false
        }

        // A quoted picture is replaced inside the quote, otherwise the whole message is replaced
        if (isQuoteMessage) {
            // This changes the quote inside the caller's message object rather than a copy.
            sendMessage.atTextElem?.quoteMessage = pictureMessage
        } else {
            sendMessage = pictureMessage
        }
    }

    val sendMessageWrap = MessageWrap(sendMessage)

    // Vision is only requested for a logged-in user, so useVision true with no login sends false.
    val newUseVision = useVision && AuthManager.isLoggedIn()

    val result = ImChatHelper.sendAtAiMessage(
        groupId = groupId,
        isAtAI = isAtAI,
        pictureContent = pictureContent,
        useGpt4 = useGpt4,
        useVision = newUseVision,
        classifyId = (photoOcrResult?.classifyId ?: 0).toString(),
        ocrType = photoOcrResult?.ocrType?.value() ?: "",
        originId = originId,
        messageWrap = sendMessageWrap
    )
    messageUpdate.sendValue(Triple(clientMsgId, MessageWrap(result), true))
}
