package com.draratec.torralin.home.ask.main

import appcontext.AppContextHolder
import com.caldazo.chatview.entity.ChatListMessage
import com.draratec.torralin.common.network.response.MessageHint
import com.draratec.torralin.strings.R
import ocr.OcrMode

/** The prompts the second chat offers: permanent ones from the server, follow-ups of an answer, the defaults of a new chat. */
object AskPromptRepository {
    suspend fun fetchPermanentPrompts(): List<MessageHint>? = PermanentPromptFetcher().fetch().getOrNull()

    /** The local follow-ups of an answer (as the Ask page's prompt helper builds them for a translation). */
    fun buildFollowUpPrompts(msgId: Long): List<ChatListMessage> =
        PromptHelper.messagesForScene(ChatListMessage(scene = OcrMode.TRANSLATE.value, msgId = msgId))

    val defaultPrompts: List<String>
        get() = listOf(R.string.ask_prompt_explain, R.string.ask_prompt_tell_me_more, R.string.ask_prompt_solving_math_problems, R.string.ask_prompt_write_an_essay)
            .map { AppContextHolder.getApp().getString(it) }
}

/** Ids of the chat's local messages (their openImMsgId). */
object MessageIdGenerator {
    fun newId(): String = java.util.UUID.randomUUID().toString()
}

/** What the Ask pages tell each other through the event bus. */
sealed class AskEvent {
    /** A free user asked again after the free questions ran out: the run-out tip shows. */
    object ShowRunOutTip : AskEvent()
}
