// Stand-in server routes (the app's backend API server, outside; deep dive of an answer): the stored question of a message and its deep dive.
package server.routes

import server.Answers
import server.BackendServer
import server.RouteSet

/**
 * getDeepLearningData answers with the asked message and its deep dive in the tagged sections the
 * app parses (concept, steps, answer, a similar question), computed from the question. Registered
 * after ChatRoutes (route sets go in name order), so this answers that path.
 */
object DeepDiveRoutes : RouteSet {
    private const val API = "/api/v1"

    fun deepDive(question: String): String {
        val answer = Answers.answer(question).removePrefix(Answers.PREFIX)
        val words = Regex("""[A-Za-z]+""").findAll(question).map { it.value }.take(3).joinToString(" ")
        return listOf(
            "[@concept@]", words.ifEmpty { "Arithmetic" }, "[@/concept@]",
            "[@step@]", "Step 1 - Read the question: $question", "Step 2 - Work it out: $answer", "[@/step@]",
            "[@answer@]", "Answer: $answer", "[@/answer@]",
            "[@similar_questions@]", "1. $question Explain each step.", "[@/similar_questions@]"
        ).joinToString("\n")
    }

    override fun register(server: BackendServer) = with(server) {
        get("$API/getDeepLearningData") { call ->
            val msgId = call.q("msgId").orEmpty()
            val asked = call.user.conversations.values.flatMap { it.messages }
                .firstOrNull { it.get("id").asString == msgId }?.get("message")?.asString.orEmpty()
            mapOf("msgId" to msgId.toLongOrNull(), "message" to asked, "reply" to asked.takeIf { it.isNotBlank() }?.let(::deepDive),
                "videos" to emptyList<Any>())
        }
    }
}
