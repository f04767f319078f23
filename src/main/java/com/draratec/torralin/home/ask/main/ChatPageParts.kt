package com.draratec.torralin.home.ask.main

import agent.AgentInfo
import app.chat.util.AskChatUtils
import com.caldazo.chatview.ChatListView
import com.caldazo.chatview.entity.ChatListMessage
import com.draratec.torralin.home.ask.main.ChatMessageParser.expandMessage
import kotlinx.coroutines.CoroutineScope

/** The second chat's events between its pages (posted on the app's event bus). */
sealed class ChatEvents {
    /** Another agent was picked: the page shows its chat. */
    data class SwitchAgent(val agent: AgentInfo) : ChatEvents()

    /** The header's new-chat button. */
    data class NewChat(val agentId: Long) : ChatEvents()

    /** An answer to write again. */
    data class Regenerate(val message: ChatListMessage) : ChatEvents()
}

/** Scenes' rules of the second chat's page (as the Ask page's [AskChatUtils] has them). */
object ChatScenes {
    /** Whether [message] goes to the advanced (Super AI) model: a file or image, or the toggle on. */
    fun isAdvancedModel(message: ChatListMessage, useAdvanced: Boolean): Boolean = AskChatUtils.shouldDisplayAsFile(message, useAdvanced)

    /** The follow-up options of a math answer ([notFollowUp]: the answer is not itself a follow-up). */
    fun createMathFollowUp(notFollowUp: Boolean, isGeometry: Boolean): Any? = if (notFollowUp) AskChatUtils.buildChatOptions(isGeometry) else null

    /** The prompts a greeting offers. */
    fun defaultPrompts(): List<String> = AskPromptRepository.defaultPrompts
}

/** The second chat's list rules (as the Ask page's [PromptHelper] has them). */
object ChatMessageHelper {
    /** Drops the rows a new send replaces (prompt rows): how many went, and the rest. */
    fun trimFailedMessages(messages: ArrayList<ChatListMessage>, view: ChatListView): Pair<Int, List<ChatListMessage>> =
        PromptHelper.removeDeletableMessages(messages, view)

    /** The local follow-ups of an answer. */
    fun buildFollowUps(message: ChatListMessage): List<ChatListMessage> = PromptHelper.messagesForScene(message)

    /** Follow-ups when the server has none for the answer [msgId]. */
    fun defaultCandidates(msgId: Long): List<ChatListMessage> = AskPromptRepository.buildFollowUpPrompts(msgId)
}

object ReplyFormatter {
    /** The answer's text as the page renders it (its parts expanded). */
    fun normalize(reply: ChatListMessage) = reply.expandMessage()
}

/** The greeting of a new chat, typed out into the page ([appendMessagesCoroutine]). */
class StreamRenderTask(
    private val onStart: () -> Unit,
    private val holder: FakeStreamHelper,
    private val messages: List<ChatListMessage>,
    private val onEnd: () -> Unit,
    private val chatView: ChatListView,
    private val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.appendMessagesCoroutine(holder, onStart, messages, onEnd, chatView)
}
