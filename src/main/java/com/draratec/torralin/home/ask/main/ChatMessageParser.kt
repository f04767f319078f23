package com.draratec.torralin.home.ask.main

import com.draratec.torralin.home.ask.advancelearning.AnswerSectionParser
import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.chatview.entity.Questionnaire
import com.caldazo.chatview.entity.ScholarshipAdvisor
import java.util.Locale

/** Reading of the answers of the chat: avatars, and tagged replies turned into rows. */
object ChatMessageParser {
/**
 * Resolved on first access; its value is read as a list of strings when building the
 * questionnaire.
 */
val genderOptions = lazy { listOf("Male", "Female", "Non-binary", "Prefer not to say") }

val selectorOptions = lazy {
    listOf("Asian", "Black or African American", "Hispanic or Latino", "White", "Two or more races", "Prefer not to say")
}

/**
 * Resolve the bundled avatar URL for an agent type, falling back to the
 * super AI avatar when [superAi] is true.
 */
fun avatarUrlFor(agentType : String, superAi : Boolean?): String? =
    when {
        agentType == "scholarship" -> "file:///android_asset/avatar/img_scholarship.png"
        agentType == "counselor" -> "file:///android_asset/avatar/img_counselor.png"
        superAi == true -> "file:///android_asset/ic_chat_aipic_super.png"
        else -> null
    }

/**
 * Splits a tagged reply ([response], [type], scholarship sections) and rewrites
 * this message as a questionnaire, a scholarship list or plain text.
 * Returns the extra messages to show alongside it.
 */
fun ChatListMessage.expandMessage(): List<ChatListMessage> {
    val results = mutableListOf<ChatListMessage>()
    val content: String = this.content.orEmpty()

    // Content without these tags is left unchanged and yields no extra messages.
    val hasContent = content.contains("[response]") || content.contains("[type]")
    if (!hasContent) return emptyList()

    // A leading [response] tag is added so text before the first tag lands in the response
    // section.
    val sections = AnswerSectionParser.parseSections("[response]\n$content")

    // Takes the first non-blank response entry and strips any [response] marker left inside it.
    val rawResponse = sections["response"]?.firstOrNull { it.isNotBlank() }.orEmpty()
    val response = rawResponse.replace("[response]", "").trim()
    // Locale.ROOT keeps the match independent of device locale, e.g. a Turkish dotted i.
    val type = sections["type"]?.firstOrNull().orEmpty().lowercase(Locale.ROOT)

    // Missing sections become empty lists; the name list alone sets how many scholarships are
    // built.
    val schNames = sections["scholarship_name"] ?: emptyList()
    val schAmounts = sections["scholarship_amount"] ?: emptyList()
    val schUrls = sections["scholarship_url"] ?: emptyList()

    when (type) {
        "gender_ethnicity" -> {
            // Demographic questionnaire (message type 20): the message itself becomes the
            // questionnaire prompt and carries a radio group and a selector.
            this.type = 20
            this.newType = 20
            this.content = response
            val questionnaire = Questionnaire(
                response,
                "Done",
                false,
                listOf(
                    Questionnaire.QuestionnaireItem(
                        "radio",
                        -1,
                        (genderOptions.value as List<*>).map { Questionnaire.QuestionnaireItemOption(it as String) },
                    ),
                    Questionnaire.QuestionnaireItem(
                        "selector",
                        -1,
                        (selectorOptions.value as List<*>).map { Questionnaire.QuestionnaireItemOption(it as String) },
                    ),
                ),
            )
            this.questionnaire = questionnaire.encode()
        }

        else -> {
            if (schNames.isNotEmpty()) {
                // Scholarship recommendation (message type 19): when the response text
                // isn't blank, the response text goes out as its own message, then the
                // scholarship list is attached to this one.
                if (response.isNotBlank()) {
                    results.add(
                        ChatListMessage(
                            content = response,
                            isLocalTips = true,
                        ),
                    )
                }

                this.type = 19
                this.newType = 19
                this.scholarships =
                    schNames.mapIndexed { i, name ->
                        val amount = schAmounts.getOrNull(i) ?: ""
                        val url = schUrls.getOrNull(i)
                        ScholarshipAdvisor(
                            "Apply",
                            name,
                            false,
                            "",
                            amount,
                            url,
                            url.isNullOrBlank(),
                        ).encode()
                    }
            } else {
                // Plain text: only type and content change, newType keeps its value.
                this.type = 0
                this.content = response
            }
        }
    }

    return results
}
}
