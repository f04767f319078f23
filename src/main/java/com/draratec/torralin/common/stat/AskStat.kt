package com.draratec.torralin.common.stat

/** Chat events: a question sent (with its source), an answer received, an answer to a suggested question. */
object AskStat {
    fun reportQuestion(content: String?, source: String?, scene: String?) =
        AnalyticsReporter.logEvent("ask_send", mapOf("source" to source, "scene" to scene, "length" to content.orEmpty().length))

    fun reportAsk(content: String?, source: String?, scene: String?) = reportQuestion(content, source, scene)

    fun reportAnswer(classifyId: Int, msgId: Long) =
        AnalyticsReporter.logEvent("ask_answer", mapOf("classify_id" to classifyId, "msg_id" to msgId))

    /** Same event and parameters as the candidate question click in the chat. */
    fun reportPromptAnswer(msgId: String, preMsgId: String, type: String, isAIPrompt: Boolean) =
        AnalyticsReporter.logEvent(
            "candidate_question_answer",
            mapOf("msg_id" to msgId, "msg_id2" to preMsgId, "class" to if (!isAIPrompt) "1" else "2", "type" to type)
        )
}

/** An answer received in [agent]'s chat: its id, scene and length. */
fun trackAnswer(msgId: Long?, content: String?, scene: String?, agent: String) =
    AnalyticsReporter.logEvent("ask_answer", mapOf("msg_id" to msgId, "scene" to scene, "agent" to agent, "length" to content.orEmpty().length))
