// Stand-in server routes (the app's backend API server, outside): the second voice page's rounds.
package server.routes

import server.Answers
import server.BackendServer
import server.Raw
import server.RouteSet

/**
 * Voice mode rounds (`chatbot/voiceChat`): the turn's recording (or its text) is the question, recognized as the server's
 * speech-to-text does; the answer comes back as named events: the recognized speech, each sentence with how long it stays
 * on screen, the message's ids, then the round's status. The question and answer are kept in the conversation.
 */
object VoiceRoutes : RouteSet {
    private const val API = "/api/v1"

    override fun register(server: BackendServer) = with(server) {
        post("$API/chatbot/voiceChat") { call ->
            val user = call.user
            fun field(name: String) = call.parts.firstOrNull { it.name == name && it.fileName == null }?.text.orEmpty()
            val question = call.parts.firstOrNull { it.fileName != null }?.let { Answers.recognize(it.data, "Speech") } ?: field("text")
            val conv = ChatRoutes.conversation(store, user, field("convId").toLongOrNull() ?: 0L, question)
            val answer = Answers.answer(question)
            val message = ChatRoutes.addMessage(store, conv, question, answer)
            val out = StringBuilder()
            fun event(name: String?, data: Any) {
                if (name != null) out.append("event: ").append(name).append('\n')
                out.append("data: ").append(gson.toJson(data)).append("\n\n")
            }
            event("speech_result2", mapOf("text" to question))
            answer.split(Regex("(?<=[.!?:])\\s+")).forEach { sentence ->
                event("text_info", mapOf("duration" to 0.3 * sentence.split(' ').size))   // about 0.3 s a word
                event(null, mapOf("choices" to listOf(mapOf("index" to 0, "message" to mapOf("role" to "assistant", "content" to "$sentence ")))))
            }
            event("stream_ext", mapOf("msgId" to message.get("id").asLong, "convId" to conv.id))
            event("status", mapOf("code" to 200, "message" to ""))
            Raw(200, "text/event-stream; charset=utf-8", out.toString().toByteArray())
        }
    }
}
