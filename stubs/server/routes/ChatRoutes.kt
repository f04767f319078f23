// Stand-in server routes (the app's backend API server, outside): asking the AI, conversations, questions and bookmarks.
package server.routes

import com.google.gson.JsonObject
import server.Answers
import server.BackendServer
import server.BusinessError
import server.Call
import server.Handler
import server.Raw
import server.RouteSet
import server.Store

/** Asking the AI (streamed answers), conversations, their messages, questions and bookmarks. */
object ChatRoutes : RouteSet {
    private const val API = "/api/v1"

    /** The answer as the chat stream sends it: content pieces (each as the delta and as the message, the two readers' shapes), [DONE], then the ids of the stored message. */
    fun stream(server: BackendServer, answer: String, msgId: Long, convId: Long): Raw {
        val lines = StringBuilder()
        Regex("""\S+\s*""").findAll(answer).forEach { piece ->
            val chunk = mapOf("id" to "$msgId", "object" to "chat.completion.chunk", "created" to server.store.now() / 1000,
                "choices" to listOf(mapOf("index" to 0, "delta" to mapOf("role" to "assistant", "content" to piece.value),
                    "message" to mapOf("role" to "assistant", "content" to piece.value))))
            lines.append("data: ").append(server.gson.toJson(chunk)).append("\n\n")
        }
        lines.append("data: [DONE]\n\n")
        val ids = mapOf("msgId" to msgId, "convId" to convId, "questionId" to convId, "status" to mapOf("code" to 200, "msg" to ""))
        lines.append("data: ").append(server.gson.toJson(ids)).append("\n\n")
        return Raw(200, "text/event-stream; charset=utf-8", lines.toString().toByteArray())
    }

    fun conversation(store: Store, user: Store.User, convId: Long, title: String, isQuestion: Boolean = false): Store.Conversation =
        user.conversations[convId] ?: Store.Conversation(store.nextId(), title.take(40), store.now(), isQuestion)
            .also { user.conversations[it.id] = it }

    fun addMessage(store: Store, conv: Store.Conversation, question: String, reply: String?): JsonObject =
        JsonObject().apply {
            addProperty("id", store.nextId())
            addProperty("message", question)
            addProperty("reply", reply)
            addProperty("createdAt", store.now())
            addProperty("updatedAt", store.now())
        }.also { conv.messages += it; conv.updatedAt = store.now(); if (conv.title.isEmpty()) conv.title = question.take(40) }

    fun history(user: Store.User, conv: Store.Conversation) = mapOf(
        "id" to conv.id, "convId" to conv.id, "title" to conv.title, "createdAt" to conv.createdAt, "updatedAt" to conv.updatedAt,
        "type" to if (conv.isQuestion) 2 else 1, "titleType" to 0, "contentId" to conv.id, "refId" to conv.id,
        "bookmarked" to (conv.id in user.bookmarks)
    )

    private fun question(call: Call): String =
        call.json.getAsJsonArray("messages")?.lastOrNull()?.asJsonObject?.get("content")?.asString.orEmpty()

    private fun page(call: Call, list: List<Any>): List<Any> {
        val size = call.qInt("pageSize").takeIf { it > 0 } ?: 10
        return list.drop((call.qInt("page").coerceAtLeast(1) - 1) * size).take(size)
    }

    override fun register(server: BackendServer) = with(server) {
        val chat = Handler { call ->
            // A regenerated answer answers the conversation's last question again.
            val question = call.user.conversations[call.long("convId")]?.messages?.lastOrNull()?.get("message")?.asString
                ?.takeIf { call.bool("isRegeneration") } ?: question(call)
            // Voice mode: each sentence is spoken on its own ([content]); the question's words are its concepts ([bubble]).
            val answer = Answers.answer(question).let { a -> if (!call.bool("vpMode")) a else
                a.split(Regex("(?<=[.!?:])\\s+")).joinToString("") { "[content]\n$it\n" } + "[bubble]\n" + question.split(" ").take(3).joinToString(" ") }
            val conv = conversation(store, call.user, call.long("convId"), question)
            val message = addMessage(store, conv, question, answer)
            // Super AI (the isGpt4 model, or a voice conversation) counts against the user's Super AI quota.
            if (call.bool("isGpt4") || call.bool("vpMode")) message.addProperty("superAi", true)
            stream(server, answer, message.get("id").asLong, conv.id)
        }
        post("$API/chatbot/gpt3dot5", chat)
        post("$API/verifiedChat", chat)
        get("$API/chatbot/stream") { call ->
            val id = call.q("streamId").orEmpty()
            // The AI's answer in a study group chat streams to every member.
            store.aiStreams[id]?.let { return@get stream(server, it, id.toLong(), 0) }
            val found = call.user.conversations.values.flatMap { c -> c.messages.map { c to it } }
                .firstOrNull { (_, m) -> m.get("id").asString == id }
            val (conv, message) = found ?: throw BusinessError(404, "No stream $id")
            stream(server, message.get("reply")?.takeIf { !it.isJsonNull }?.asString ?: Answers.answer(message.get("message").asString),
                message.get("id").asLong, conv.id)
        }
        post("$API/createConversation") { call ->
            val conv = Store.Conversation(store.nextId(), "", store.now(), call.bool("isQuestion"))
            conv.agentId = call.long("agentId")
            call.user.conversations[conv.id] = conv
            mapOf("id" to conv.id, "empty" to true)
        }
        val saveMessage = Handler { call ->
            val conv = call.user.conversations[call.long("convId")] ?: throw BusinessError(404, "No conversation")
            val message = addMessage(store, conv, call.str("message").orEmpty(), call.str("reply"))
            call.json.get("attachment")?.let { message.add("attachment", it) }
            mapOf("id" to message.get("id").asLong)
        }
        post("$API/postConversationMessage", saveMessage)
        get("$API/fetchItemsPage") { call ->
            mapOf("conversations" to page(call, call.user.conversations.values.filter { !it.isQuestion }.sortedByDescending { it.updatedAt }.map { history(call.user, it) }))
        }
        get("$API/fetchQuestions") { call ->
            mapOf("questions" to page(call, call.user.conversations.values.filter { it.isQuestion }.sortedByDescending { it.updatedAt }.map { history(call.user, it) }))
        }
        get("$API/fetchItems") { call ->
            mapOf("bookmarks" to page(call, call.user.bookmarks.keys.mapNotNull { call.user.conversations[it] }.map { history(call.user, it) }))
        }
        get("$API/fetchItemsInRange") { call ->
            mapOf("conversations" to call.user.conversations.values.filter { it.updatedAt in call.qLong("start")..call.qLong("end") }.map { history(call.user, it) })
        }
        get("$API/fetchEntries") { call ->
            val conv = call.user.conversations[call.qLong("id")] ?: throw BusinessError(404, "No conversation")
            mapOf("messages" to page(call, conv.messages), "page" to call.qInt("page"), "pageSize" to 10, "nextPage" to false)
        }
        get("$API/fetchEntriesInRange") { call ->
            val messages = call.user.conversations.values.flatMap { it.messages }
                .filter { it.get("createdAt").asLong in call.qLong("start")..call.qLong("end") }
            mapOf("messages" to messages, "page" to 1, "pageSize" to messages.size, "nextPage" to false)
        }
        post("$API/addBookmark") { call -> call.longs("ids").forEach { call.user.bookmarks[it] = call.int("type") }; null }
        post("$API/selectHistoryIds") { call -> call.longs("ids").forEach { call.user.conversations.remove(it) }; null }
        post("$API/selectFavoriteIds") { call -> call.longs("ids").forEach { call.user.bookmarks.remove(it) }; null }
        post("$API/selectTemplateIds") { call ->
            call.longs("ids").forEach { call.user.conversations.remove(it); call.user.bookmarks.remove(it) }
            null
        }
        // Answers built from the asked text
        post("$API/chatbot/summary") { call ->
            val conv = conversation(store, call.user, 0, call.str("fileName").orEmpty())
            // The summary and the suggested question below are built from the file name alone. The
            // file at url is never read, although a real summary comes from the document's
            // contents.
            val reply = Answers.answer("summary of ${call.str("fileName")}")
            val message = addMessage(store, conv, call.str("fileName").orEmpty(), reply)
            mapOf("convId" to conv.id, "fileId" to call.str("url").orEmpty().substringAfterLast('/').takeWhile { it.isDigit() }.toLongOrNull(), "name" to call.str("fileName"), "summary" to reply,
                "questions" to listOf(Answers.answer("what is in ${call.str("fileName")}?")), "status" to 1,
                "url" to call.str("url"), "msgId" to message.get("id").asLong)
        }
        val classify = Handler { call ->
            val text = call.str("text").orEmpty()
            mapOf("id" to store.nextId(), "type" to if (text.any { it in "+-*/=^" } && text.any { it.isDigit() }) 1 else 0)
        }
        post("$API/chatbot/classify", classify)
        post("$API/classifyChatV2", classify)
        post("$API/getRelatedQuestions") { call ->
            val msgId = call.long("msgId")
            val asked = call.user.conversations.values.flatMap { it.messages }.firstOrNull { it.get("id").asLong == msgId }
                ?.get("message")?.asString.orEmpty()
            mapOf("msgId" to msgId, "relatedQuestions" to listOf("Why $asked?", "How $asked?").filter { asked.isNotEmpty() })
        }
        get("$API/getSocraticStepRequest") { mapOf("hints" to emptyList<Any>()) }
        get("$API/getDeepLearningData") { call ->
            val asked = call.user.conversations.values.flatMap { it.messages }
                .firstOrNull { it.get("id").asString == call.q("msgId") }?.get("message")?.asString.orEmpty()
            mapOf("question" to asked, "answers" to listOf(Answers.answer(asked)), "steps" to emptyList<Any>(), "videos" to emptyList<Any>())
        }
        post("$API/uploadSearchHtml") { call ->
            mapOf("videos" to emptyList<Any>(), "question" to call.parts.firstOrNull { it.fileName == null }?.text)
        }
        // The body is the request's own text as UTF-8 bytes, sent under an audio/mpeg type. A
        // text-to-speech service returns encoded speech audio instead.
        post("$API/textToSpeech") { call ->
            Raw(200, "audio/mpeg", call.str("text").orEmpty().toByteArray())
        }
    }
}
