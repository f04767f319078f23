/*
 * Sends one chat message and prepares the reply that will receive the streamed answer. It builds a
 * reply placeholder from the sent message, picks its display type from the scene, builds the
 * context from stored history and records the message. It then puts the question and placeholder
 * into the view model's list and tells the callback. When no time is left or the conversation is
 * new, it creates a conversation first. Finally it runs AskAiSuspendLambda on the IO dispatcher,
 * where StreamChunkHandler takes the chunks and UpdateResponseMsgIdAction the completion. If the
 * context comes back empty, it sets the send state to IDLE and stops.
 */
package com.draratec.torralin.home.ask.main

import app.actions.AppUtils
import app.chat.util.AskChatUtils
import app.ui2.TextUtils2.base64Decode
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.api.CreateConversationBody
import com.draratec.torralin.common.network.model.ConversationMessageBody
import com.draratec.torralin.common.network.model.SceneFrom
import com.draratec.torralin.common.repository.ApiRepository
import com.draratec.torralin.common.repository.ConversationRepository
import com.caldazo.chatview.entity.ChatListMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ocr.OcrMode as ChatScene

internal suspend fun sendMessageCoroutine(
    sendMessage: ChatListMessage,
    isGpt4: Boolean,
    model: AskViewModel,
    message: ChatListMessage,
    askAction: AskAction,
    sendCallback: ChatListCallback,
    useGpt4V: Boolean,
    checkboxCnt: Int,
    circleCnt: Int,
    isPrompt: Boolean
) {
        val responseMsg = ChatListMessage(
            openImMsgId = "",
            avatar = if (isGpt4) "file:///android_asset/ic_chat_aipic_super.png" else null,
            content = sendMessage.content,
            attachmentId = sendMessage.attachmentId,
            attachmentType = sendMessage.attachmentType,
            attachmentUri = sendMessage.attachmentUri,
            preClassifyScene = sendMessage.preClassifyScene,
            classifyId = sendMessage.classifyId,
            // The question it answers (a regenerated one carries its question encoded, as the page posts it).
            question = if (AskChatUtils.isReplyAction(askAction)) sendMessage.question.base64Decode() else sendMessage.content,
        )
        // A reply action reuses the sent message's id; any other action derives a new one, so id
        // "abc" becomes "abc_reply".
        val responseMsgId = if (AskChatUtils.isReplyAction(askAction)) sendMessage.openImMsgId else sendMessage.openImMsgId + "_reply"
        responseMsg.openImMsgId = responseMsgId
        responseMsg.scene = sendMessage.scene
        responseMsg.sceneId = sendMessage.sceneId
        responseMsg.timeStamp = System.currentTimeMillis()
        responseMsg.attachment = sendMessage.attachment
        // This replaces the avatar given in the constructor.
        responseMsg.avatar = ChatMessageParser.avatarUrlFor(model.sessionKey, isGpt4)

        // The type follows the sent message's scene as copied above, so a scene filled in from the
        // default further down does not change it. Scenes not listed keep the default type.
        when (responseMsg.scene) {
            ChatScene.MATHSBS.value,
            ChatScene.EXPERT.value,
            ChatScene.ASKEXPERT.value
            -> {
                responseMsg.type = 5
            }
            ChatScene.MATH2.value,
            ChatScene.SIMILAR2.value,
            ChatScene.MATH3.value
             -> {
                responseMsg.type = 12
                if (responseMsg.scene == ChatScene.MATH3.value) {
                    responseMsg.optStructured = true
                }
            }
            else -> {}
        }

        if (model.isNewConversation) {
            ChatContextStore.clearHistory(model.sessionKey)
            model.contextMessages.clear()
        }
        // Context is built before the message is added to history and before a state-4 message
        // loses its content.
        val newMessages = ChatContextStore.buildContextMessages(sendMessage, model.sessionKey)
        if (message.state == 4) {
            sendMessage.content = ""
        }

        ChatContextStore.addToHistory(sendMessage, false, model.sessionKey)
        // History has already been updated at this point, yet no reply is shown and no request is
        // made.
        if (newMessages.isEmpty()) {
            model.sendStateLiveData.sendValue(AskViewModel.SendState.IDLE)
            return
        }

        if ((message.scene.isNullOrEmpty()) && model.defaultScene.isNotEmpty()) {
            message.scene = model.defaultScene
            // Only the chat-document scene also takes the default scene id, and that id is set on
            // sendMessage, not message.
            if (model.defaultScene == ChatScene.CHATDOC.value) {
                sendMessage.sceneId = model.defaultSceneId
            }
            responseMsg.scene = model.defaultScene
        }
		// Non-send actions and PDF or SIMILAR2 scenes only add the reply (skipped for state 4) and
		// report it without a sent message. A plain send also inserts the question.
		if (askAction != AskAction.SEND
			|| (sendMessage.scene == ChatScene.PDF.value || sendMessage.scene == ChatScene.SIMILAR2.value)
		) {
			if (message.state != 4) {
				model.addMessageToList(responseMsg)
			}
			sendCallback.onMessageUpdated(
				null,
				null,
				responseMsg,
				message.state
			)
		} else {
			val question = model.pendingQuestion
			if (question != null) {
				model.replaceMessage(sendMessage, question, responseMsg)
				sendCallback.onMessageUpdated(sendMessage, model.pendingQuestion!!, responseMsg, null)
			} else {
				val expandedMessages = AppUtils.expandAttachments(sendMessage)
				model.addMessages(expandedMessages)
				// When the attachments expand into more than one message, replyCount goes up by
				// exactly one, whatever the count.
				if (expandedMessages.size > 1) {
					model.replyCount++
				}
				model.addMessageToList(responseMsg)
				sendCallback.onMessageUpdated(sendMessage, null, responseMsg, null)
			}
		}
        // Cleared after both branches so a pending question is used by one send only.
        model.pendingQuestion = null

        if (model.remainingTime() == 0L || model.isNewConversation) {
            val result = ConversationRepository.createConversation(
                CreateConversationBody(
                    AskChatUtils.isSceneSupported(message.scene)
                )
            )
            model.conversationId = result.id
            model.refreshState(false)
            if (message.scene == ChatScene.AP.value && model.contextMessages.isNotEmpty()) {
                val content = model.contextMessages.first().content.orEmpty()
                ApiRepository.api.postConversationMessage(
                    ApiRepository.getAuthorizationHeader(),
                    ConversationMessageBody(model.conversationId, "", 0L, content, 102)
                )
            }
        }
        // Published whether or not a new conversation was created.
        model.conversationIdEvent.sendValue(model.conversationId)
        val sceneFrom = SceneFrom(
            message.scene,
            message.sceneId,
            message.source
        )
        withContext(Dispatchers.IO) {
            AskAiSuspendLambda(
                checkboxCnt,
                circleCnt,
                model.remainingTime(),
                model.startTime,
                sceneFrom,
                sendMessage.msgType,
                model.accessToken(),
                newMessages,
                StreamChunkHandler(model, sendMessage, responseMsg, sendCallback),
                UpdateResponseMsgIdAction(
                    model,
                    responseMsg,
                    sendCallback,
                    sendMessage,
                    askAction,
                    isPrompt
                ),
                useGpt4V,
                AskChatUtils.isSceneSupported(message.scene),
                AskChatUtils.isReplyAction(askAction),
                isGpt4
            )(this)
        }
}
