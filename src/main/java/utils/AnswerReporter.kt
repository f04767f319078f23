package utils

import com.draratec.torralin.common.stat.AnalyticsReporter

/**
 * The deep dive's web search rules when the remote config ("google_search_config") has none: Google's video search,
 * with the CSS selectors and regexes SearchResultParser reads a result page with.
 */
object AnswerReporter {
    fun defaultSearchConfig(): String = """
        {"request": {"url": "https://www.google.com/search", "queryParam": "q",
                     "headers": {"User-Agent": "Mozilla/5.0 (Linux; Android 14) Mobile"}, "params": {"tbm": "vid", "hl": "en"}},
         "selector": {"SELECTOR_MAIN": "div.g", "SELECTOR_TITLE": "h3", "SELECTOR_URL": "a[href]", "SELECTOR_URL_HREF": "href",
                      "SELECTOR_DESC": "div[data-sncf], div.VwiC3b", "SELECTOR_TIME": "span.LEwnzc", "SELECTOR_CITE": "cite",
                      "SELECTOR_IMG": "img", "SELECTOR_IMG_ATTR_SRC": "src", "SELECTOR_IMG_ATTR_ID": "id",
                      "SELECTOR_VIDEO_ATTR": "data-url",
                      "REGEX_IMAGE": "var s='data:image/[^']+';var ii=\\[[^\\]]+\\]", "REGEX_IMAGE_VALUE": "'([^']+)'"}}
    """.trimIndent()

    /** Reports the answer given to a question: its option, the kind of question ("1", "2" the last one), its subject, right or wrong. */
    fun reportAnswer(questionId: String, option: String, type: String, subject: String, correct: Boolean) =
        AnalyticsReporter.logEvent("ap_answer", mapOf("question_id" to questionId, "option" to option, "type" to type,
            "subject" to subject, "correct" to if (correct) "1" else "0"))
}
