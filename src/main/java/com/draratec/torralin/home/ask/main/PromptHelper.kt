/*
 * Builds the suggestion messages shown after a chat answer, chosen by that answer's OCR scene, and
 * removes such suggestions again from both the message list and the chat view. Type 2 items are
 * mine-side prompts linked to the answer through preMsgId, while the math scene adds a single type
 * 3 learning card. Default prompts come from two localized strings loaded lazily. It also holds
 * the hint cache and fetches hints off the main thread.
 */
package com.draratec.torralin.home.ask.main

import appcontext.AppContextHolder
import app.chat.util.AskChatUtils
import com.draratec.torralin.common.network.response.MessageHint
import com.draratec.torralin.strings.R
import com.caldazo.base.JsonCodec
import com.caldazo.chatview.ChatListView
import com.caldazo.chatview.entity.ChatListMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ocr.OcrMode
import util.StringResolver
import prompt.PromptItem
import java.util.ArrayList

object PromptHelper {
    @Suppress("UNCHECKED_CAST")
    private val suggestionsLazy = lazy { listOf(PromptItem(StringResolver.getString(R.string.ask_prompt_explain)), PromptItem(StringResolver.getString(R.string.ask_prompt_tell_me_more))) }

    /**
     * Shared cache of server hints, written by PermanentPromptFetcher and used as its fallback
     * when a response has no hints; it stays null until a fetch stores a value.
     */
    var hints: List<MessageHint>? = null

    private val pdfPromptsLazy = lazy { listOf(R.string.ask_pdf_prompt_new_idea, R.string.ask_pdf_prompt_related).map { StringResolver.getString(it) } }

    fun messagesForScene(message: ChatListMessage): ArrayList<ChatListMessage> {
        val bs = arrayListOf<ChatListMessage>()
        // Each call returns a fresh list: SIMILAR2 yields an empty one, and any scene not listed
        // gets the two shuffled defaults.
        when (message.scene) {
            OcrMode.PDF.value -> {
                val list = pdfPromptsLazy.value
                list.forEach {
                    val defaultMessage = ChatListMessage(
                        content = it,
                        isMine = true,
                        type = 2,
                        preMsgId = message.msgId,
                    )
                    bs.add(defaultMessage)
                }
            }

            OcrMode.SIMILAR2.value -> {
                // No prompts for this scene
            }

            OcrMode.MATH.value -> {
                val deOpenWeb = AppContextHolder.get().getString(R.string.ask_prompt_advanced_learning)
                val deRecommend =
                    StringResolver.resolve(com.draratec.torralin.strings.R.string.deepl_step_by_step, null)
                val deNoHint =
                    StringResolver.resolve(com.draratec.torralin.strings.R.string.deepl_step_solutions, null)
                // Math answers get one type 3 card that carries the answer's msgId and question
                // and both learning labels, with no image.
                ChatListMessage(
                    content = deOpenWeb,
                    type = 3,
                    showLearningImg = false,
                    showLearningBtn = deRecommend,
                    showLearningTip = deNoHint,
                    msgId = message.msgId,
                    question = message.question ?: "",
                    preMsgId = message.msgId
                ).run {
                    bs.add(this)
                }
            }

            OcrMode.TRANSLATE.value -> {
                val content = AppContextHolder.get().getString(R.string.ask_prompt_translate_to_other)
                bs.add(
                    ChatListMessage(
                        content = content,
                        isMine = true,
                        type = 2,
                        preMsgId = message.msgId,
                    )
                )
            }

            else -> {
                val defaultSuggestions = buildDefaultSuggestions(message.msgId)
                bs.addAll(defaultSuggestions)
            }
        }
        return bs
    }

    fun removeDeletableMessages(
        messages: ArrayList<ChatListMessage>,
        view: ChatListView
    ): Pair<Int, ArrayList<ChatListMessage>> {
        val filtered = ArrayList<ChatListMessage>()
        val indices = ArrayList<Int>()
        var suggestionCount = 0

        // Indices are positions in the incoming list, recorded before filtering, so the script
        // gets the original row numbers. For example, types [0,2,1,0] give indices [1,2], a count
        // of 2 and a filtered list holding the two type 0 items.
        messages.forEachIndexed { index, item ->
            when (item.type) {
                // Message types 1 and 2 are removed from the list and from the web view
                1,
                2 -> {
                    indices.add(index)
                    suggestionCount += 1
                }

                else -> filtered.add(item)
            }
        }

        // The indices are serialized as a JSON array, for example window.deleteMessages([1,2]);,
        // and an empty list still sends [].
        val script = buildString {
            append("window.deleteMessages(")
            append(JsonCodec.gson.toJson(indices))
            append(");")
        }
        view.evaluateJsWhenReady(script, null)
        return suggestionCount to filtered
    }

    fun buildDefaultSuggestions(msgId: Long): ArrayList<ChatListMessage> {
        val starters = ArrayList<ChatListMessage>()
        val suggestions = suggestionsLazy.value
        // Shuffling the index range picks two distinct suggestions in random order, and with the
        // two built-in prompts this only varies their order.
        val indices = (0..suggestions.lastIndex).shuffled()

        starters.add(
            ChatListMessage(
                content = suggestions[indices[0]].text,
                isMine = true,
                type = 2,
                preMsgId = msgId,
            )
        )
        starters.add(
            ChatListMessage(
                content = suggestions[indices[1]].text,
                isMine = true,
                type = 2,
                preMsgId = msgId,
            )
        )

        return starters
    }

    suspend fun fetchPermanentPrompt(): List<MessageHint>? {
        // The network call runs on the IO dispatcher, and any failure returns null instead of
        // throwing.
        val result = withContext(Dispatchers.IO) {
            PermanentPromptFetcher().fetch()
        }
        return result.getOrNull()
    }
}
