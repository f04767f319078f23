package content

/** An entry of a list of texts (ClickAction's text case hands back the first one's text). */
interface TextItem {
    fun text(): String
}
