package com.draratec.torralin.common.stat

/** Stats of the chat's tools: a question asked, a flash card set asked for and made, a link clicked. */
object ClickStatistics {

    fun askQuestion(question: String, type: String, superAi: Boolean) = AnalyticsReporter.logEvent(
        "ask_question", mapOf("type" to type, "super_ai" to if (superAi) "1" else "0", "length" to question.length.toString()))

    fun clickFlashCard(sceneId: Long, content: String, scene: String, superAi: Boolean) = AnalyticsReporter.logEvent(
        "flashcard_create_click", mapOf("scene_id" to sceneId.toString(), "scene" to scene, "super_ai" to if (superAi) "1" else "0"))

    fun record(setId: Long, content: String, source: String, superAi: Boolean) = AnalyticsReporter.logEvent(
        "flashcard_create_success", mapOf("set_id" to setId.toString(), "source" to source, "super_ai" to if (superAi) "1" else "0"))

    fun reportClick(id: String, url: String, type: String) =
        AnalyticsReporter.logEvent("link_click", mapOf("id" to id, "url" to url, "class" to type))
}
