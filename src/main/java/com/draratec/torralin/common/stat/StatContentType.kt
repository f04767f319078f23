package com.draratec.torralin.common.stat

/** The "class" of a content_click event: what kind of content the user opened. */
enum class StatContentType(val value: String) {
    SIMILAR_QUESTION("1"), CONCEPT("2");

    fun value(): String = value
}
