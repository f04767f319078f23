/*
 * Loads in-site messages page by page and turns each into a ChatListMessage for the inbox chat
 * view. loadInboxMessage fetches the current page, converts each item through toChatListMessage
 * and emits the list with an end flag on inboxMessages. Conversion logs a show event, then fills
 * content by message type; link messages first get the message id added to their HTML and markdown
 * links.
 */
package com.draratec.torralin.home.account.feedback.inbox

import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.ActivityExtra
import com.draratec.torralin.common.network.model.FeedbackExtra
import com.draratec.torralin.common.network.model.InSiteMessage
import com.draratec.torralin.common.network.model.LinkExtra
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.strings.R
import com.google.gson.reflect.TypeToken
import com.caldazo.base.gson
import com.caldazo.base.toJson
import com.caldazo.chatview.entity.ChatFeedback
import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.chatview.entity.InboxEvent
import app.feedback.FeedbackMessages
import livedata.LiveEventData
import constants.InSiteMessageType as MessageType
import org.jsoup.Jsoup
import app.ui2.TextUtils2.stripStepMarkers
import logging.AppLogger
import util.StringResolver
import java.net.URI
import java.util.IllegalFormatException
import java.util.regex.Matcher
import java.util.regex.Pattern

class InboxViewModel : BaseViewModel() {

    /**
     * Emits converted messages with a flag that is true when no further page is expected; a failed
     * load emits an empty list with false.
     */
    val inboxMessages = LiveEventData<Pair<List<ChatListMessage>, Boolean>>()

    /**
     * Nothing in this class advances page, so repeated loads fetch the same page until it is
     * changed from outside.
     */
    @JvmField
    var page = 1
    val pageSize = 20

    fun loadInboxMessage() {
        launchOnLifecycle(
            state = if (page == 1) loadingContentState else null,
            showError = true,
            error = { inboxMessages.sendValue(Pair(emptyList(), false)) },
        ) {
            // This local shadows the inboxMessages property, hence the this@InboxViewModel
            // qualifier below.
            val inboxMessages = QuavaRoRepository.getInSiteMessages(page, pageSize)
            // A short page marks the end: with pageSize 20, 13 items give true, while exactly 20
            // give false, so one more, possibly empty, page may be requested.
            val end = inboxMessages.size < pageSize
            this@InboxViewModel.inboxMessages.sendValue(Pair(inboxMessages.map { toChatListMessage(it, false) }, end))
        }
    }


    companion object {
        /**
         * Any exception during conversion is printed and the partly filled message is still
         * returned, e.g. a feedback message keeps type 10 even if building its ChatFeedback fails.
         */
        fun toChatListMessage(inboxMsg: InSiteMessage, hasRead: Boolean): ChatListMessage {
            val message = ChatListMessage(type = 0)
            val msgClass = if (hasRead) "2" else "1"
            val msgIdStr = inboxMsg.msgId.toString()
            // Logged before conversion, so the event is recorded even for unknown types or failed
            // conversions.
            AnalyticsReporter.logEvent("insite_msg_show", linkedMapOf("class" to msgClass, "inl_id" to msgIdStr))
            try {
                when (inboxMsg.type) {
                    MessageType.FLASHCARD.type, MessageType.TEXT.type -> {
                        message.content = inboxMsg.message
                    }

                    MessageType.IMAGE.type -> {
                        message.content = "![${inboxMsg.message}](${inboxMsg.message})"
                    }

                    MessageType.LINK.type -> {
                        val withMessageId = (inboxMsg.message ?: "").appendMessageId(inboxMsg.msgId.toString())
                        val content = withMessageId.replace("<a href=\"(.*?)\">(.*?)</a>".toRegex(), "[\$2](\$1)")
                            .replace("<.*?>".toRegex(), "")

                        // Malformed extra JSON is logged and treated as absent instead of failing
                        // conversion.
                        val linkExtra = inboxMsg.extra?.let { json ->
                            runCatching { gson.fromJson<LinkExtra>(json, object : TypeToken<LinkExtra>() {}.type) }
                                .onFailure { AppLogger.error("JsonError: $json", it) }
                                .getOrNull()
                        }
                        // An extra of exactly "{}" yields an object with no fields, so it is
                        // treated like a missing extra and only the text is shown.
                        if (linkExtra == null || inboxMsg.extra == "{}") {
                            message.content = content
                        } else {
                            val title = if (!linkExtra.title.isNullOrEmpty()) "<h4>${linkExtra.title}</h4>" else ""
                            val description =
                                if (!linkExtra.description.isNullOrEmpty()) "<span>${linkExtra.description}</span>"
                                else ""
                            val icon = if (!linkExtra.icon.isNullOrEmpty()) {
                                "<img class=\"link-pic-favicon\" src=\"${linkExtra.icon ?: ""}\" alt=\"pic\">"
                            } else ""
                            // Four %s slots in order: the link text, then inside a quoted
                            // link-card div the title, description and icon.
                            val template = "%s\n> <div class=\"link-card\">" +
                                    "   <div>" +
                                    "    %s" +
                                    "    %s" +
                                    "   </div>" +
                                    "   %s" +
                                    "</div>"
                            // Falls back to the raw template when formatting fails
                            var linkCard = template
                            // The content and fields are arguments, not part of the format string,
                            // so a % inside them is copied as is.
                            try {
                                linkCard = String.format(template, content, title, description, icon)
                            } catch (e: IllegalFormatException) {
                                e.printStackTrace()
                            }
                            message.content = linkCard
                        }
                    }

                    MessageType.FEEDBACK.type -> {
                        val extra = inboxMsg.extra?.let { json ->
                            runCatching { gson.fromJson<FeedbackExtra>(json, object : TypeToken<FeedbackExtra>() {}.type) }
                                .onFailure { AppLogger.error("JsonError: $json", it) }
                                .getOrNull()
                        }
                        // With a source picture the question shows a localized expand label plus a
                        // markdown image; otherwise it is the source text or an empty string.
                        val extraMessage = if (!extra?.srcMessagePic.isNullOrBlank()) {
                            "${
                                StringResolver.getString(R.string.feedback_expand_image, null)
                            }\n![](${extra?.srcMessagePic})"
                        } else {
                            extra?.srcMessage ?: ""
                        }

                        message.type = 10
                        message.content = extra?.pics.toJson()

                        message.feedback = ChatFeedback(
                            typeTitle = FeedbackMessages.feedbackMessageFor(extra?.feedbackCategory),
                            feedbackTitle = "${StringResolver.getString(R.string.feedback_detail, null)}:",
                            feedbackContent = inboxMsg.message?.stripStepMarkers(),
                            feedbackTime = extra?.feedbackTime,
                            reportTitle = "${StringResolver.getString(R.string.feedback_reported_answer, null)}:",
                            reportContent = if (!extra?.srcMessageReply.isNullOrBlank()) {
                                "Q: ${extraMessage}\nA: ${extra?.srcMessageReply ?: ""}".stripStepMarkers()
                            } else {
                                // No report section when the source reply is blank, even if a
                                // source question or picture exists.
                                null
                            },
                            replyTitle = StringResolver.getString(R.string.feedback_reply, null),
                            replyContent = extra?.reply,
                            replyTime = extra?.replyTime,
                            pics = extra?.pics
                        )
                    }

                    MessageType.ACTIVITY.type -> {
                        val extra = inboxMsg.extra?.let { json ->
                            runCatching { gson.fromJson<ActivityExtra>(json, object : TypeToken<ActivityExtra>() {}.type) }
                                .onFailure { AppLogger.error("JsonError: $json", it) }
                                .getOrNull()
                        }
                        // Type 17 marks an activity card; a missing extra leaves content null and
                        // gives the InboxEvent empty button text and URL.
                        message.type = 17
                        message.content = extra?.bDescEn
                        message.inboxActivity = InboxEvent(
                            btnText = extra?.displayBtnText ?: "",
                            message = inboxMsg.message ?: "",
                            url = extra?.displayUrl ?: "",
                        )
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return message
        }

        /**
         * Appends id=<id> to each anchor's href by parsing the text as HTML; if any step throws,
         * such as a URI syntax error on one href, the original string comes back with no links
         * changed.
         */
        fun String.appendMessageId(id: String): String {
            return kotlin.runCatching {
                // Newlines become the literal text [\n] before parsing and are restored
                // afterwards, so they survive Jsoup's whitespace handling.
                val contentStr = replace("\n", "[\\n]")

                val doc = Jsoup.parse(contentStr, "")

                val links = doc.select("a")

                links.forEach {
                    val content = it.attr("href")
                    val uri = URI(content)
                    if (uri.query == null) {
                        it.attr("href", "${content}?id=$id")
                    } else {
                        it.attr("href", "$content&id=$id")
                    }
                }
                // html() serializes the whole parsed document, wrapping the text in html, head and
                // body tags that the LINK branch strips afterwards.
                val replacedText = doc.html()

                replacedText
                    .replace("[\\n]", "\n")
                    .appendIdToMarkdownLinks("id=$id")
            }.getOrElse {
                return this
            }
        }

        fun String.appendIdToMarkdownLinks(id: String): String {
            // Group 1 is the link text and group 2 an http or https URL ending at whitespace or a
            // closing parenthesis.
            val matcher = Pattern.compile("\\[(.*?)\\]\\((https?://[^\\s)]+)\\)").matcher(this)
            val buffer = StringBuffer()
            while (matcher.find()) {
                val linkText = matcher.group(1)
                val linkUrl = matcher.group(2) ?: ""
                val urlWithParam = StringBuilder(linkUrl)
                    .append(if (linkUrl.contains("?")) "&$id" else "?$id")
                    .toString()
                // quoteReplacement stops any $ or backslash in the text or URL being read as a
                // group reference.
                matcher.appendReplacement(buffer, Matcher.quoteReplacement("[$linkText]($urlWithParam)"))
            }
            matcher.appendTail(buffer)
            return buffer.toString()
        }
    }
}
