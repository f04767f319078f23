/*
 * Splits text into sections headed by lines of the form [name], keyed by the lowercased name in
 * first-seen order, each line trimmed. Example: [Steps], a, b, [Answer], c gives steps mapped to
 * one entry "a\nb" and answer mapped to "c".
 */
package com.draratec.torralin.home.ask.advancelearning

import java.util.LinkedHashMap

object AnswerSectionParser {
    private val SECTION_HEADER_PATTERN = Regex("^\\[(.*?)]$")

    fun parseSections(text: String): LinkedHashMap<String, MutableList<String>> {
        val sections = LinkedHashMap<String, MutableList<String>>()
        // Lines before the first header, or after an empty [] header, are dropped because the
        // section name stays empty.
        var currentSection = ""
        val contentLines = mutableListOf<String>()

        text.split("\n").forEach { rawLine ->
            val line = rawLine.trim()

            if (line.matches(SECTION_HEADER_PATTERN)) {
                // 如果遇到新的 section，先把前一个 section 的内容放进 map
                if (currentSection.isNotEmpty() && contentLines.isNotEmpty()) {
                    sections.getOrPut(currentSection) { mutableListOf() }
                        .add(contentLines.joinToString("\n"))
                }

                // 提取新的 section 名称，并转换为 lowercase
                currentSection = SECTION_HEADER_PATTERN.find(line)?.groups?.get(1)?.value.orEmpty().lowercase()
                contentLines.clear()
            } else {
                contentLines.add(line)
            }
        }

        // 收尾
        if (currentSection.isNotEmpty() && contentLines.isNotEmpty()) {
            sections.getOrPut(currentSection) { mutableListOf() }
                .add(contentLines.joinToString("\n"))
        }

        return sections
    }
}
