/*
 * Turns accumulated answer text into a DeepLearningEntity. Text containing [@...@] tags is split
 * line by line into step, answer, concept and similar-question sections, and other text goes to
 * AnswerSectionParser. Each section is then split on its own prefixes and combined with the view
 * model's concept and videos. Once streamDone is set, text with no bracketed tag is rejected with
 * IllegalArgumentException.
 */
package com.draratec.torralin.home.ask.advancelearning

import com.caldazo.learning.entity.DeepLearningEntity

internal class ParseStreamText(
    private val viewModel: AdvanceLearningViewModel,
    private val text: String
) {
    operator fun invoke(): DeepLearningEntity {
        // Checked only after the stream finishes, so partial text is parsed without it; the regex
        // needs "[", at least two characters, then "]", so "[@step@]" passes and "[x]" does not.
        if (viewModel.streamDone.get()) {
            val hasValidContent =
                text.trim().contains(Regex("\\[[\\w@/_]+[^\\\\]]"))

            if (!hasValidContent) {
                throw IllegalArgumentException("I'm sorry, but this is not a math-related question.")
            }
        }

        val content = text
        val map: Map<String, List<String>>
        // Picks the parser: any [@...@] tag anywhere selects the line-based parsing below.
        val hasInlineAnswerTags = content.contains(Regex("\\[@(.*?)@]"))
        if (hasInlineAnswerTags) {
            val sections = AdvanceLearningTags.stepTags
            val buffer = StringBuffer()
            var lastTag = ""
            val step = ArrayList<String>()
            val answer = ArrayList<String>()
            val concept = ArrayList<String>()
            val similar = ArrayList<String>()
            val lines = content.lines()
            for (line in lines) {
                val trimmed = line.trim()
                // A line counts as a tag only when its trimmed text equals an entry of stepTags
                // exactly; a tag sharing a line with other text is kept as content.
                if (sections.contains(trimmed)) {
                    // When text is buffered and the previous tag is in summaryTags, that text is
                    // filed under the previous tag whatever the current tag line is.
                    val lastTagClosed =
                        !buffer.isBlank() && AdvanceLearningTags.summaryTags.contains(lastTag)

                    when {
                        lastTagClosed -> {
                            when (lastTag) {
                                "[@answer@]" -> answer.add(buffer.toString())
                                "[@concept@]" -> concept.add(buffer.toString())
                                "[@step@]" -> step.add(buffer.toString())
                                "[@similar_questions@]" -> similar.add(buffer.toString())
                            }

                            buffer.setLength(0)
                        }

                        else -> {
                            // Otherwise a closing tag files the buffer, even when empty, under its
                            // section, and any other tag drops the buffered text.
                            when (trimmed) {
                                "[@/concept@]" -> {
                                    concept.add(buffer.toString())
                                }

                                "[@/answer@]" -> {
                                    answer.add(buffer.toString())
                                }

                                "[@/similar_questions@]" -> {
                                    similar.add(buffer.toString())
                                }

                                "[@/step@]" -> {
                                    step.add(buffer.toString())
                                }
                            }
                            buffer.setLength(0)
                        }
                    }
                    // Every tag line, closing ones included, becomes lastTag, and that decides
                    // where later text is filed.
                    lastTag = trimmed
                } else {
                    // Lines are joined with newlines, so "a" and "b" become "a\nb".
                    if (buffer.isNotEmpty()) buffer.append('\n')
                    buffer.append(trimmed)
                }
            }
            // Text left after the final tag line, e.g. a stream cut before its closing tag, goes
            // under the last opening tag; a closing tag as lastTag matches no branch, so that text
            // is dropped.
            if (buffer.isNotBlank()) {
                // 关闭标签未成对
                when (lastTag) {
                    "[@answer@]" -> answer.add(buffer.toString())
                    "[@concept@]" -> concept.add(buffer.toString())
                    "[@step@]" -> step.add(buffer.toString())
                    "[@similar_questions@]" -> similar.add(buffer.toString())
                }
            }
            map = mutableMapOf(
                "step" to step,
                "answer" to answer,
                "concept" to concept,
                "similar_question" to similar
            )
        } else {
            // Expected to return the same four keys as the map above.
            map = AnswerSectionParser.parseSections(content)
        }

        // Missing keys become empty lists; steps are split on "Step N - ", so "Step 1 - Add\nStep
        // 2 - Halve" gives ["Add", "Halve"] after trimming and dropping blanks.
        val steps = map["step"] ?: emptyList()
        // Answers are split on "Answer - " or "Answer: ", and the non-blank parts are joined with
        // ","; for example, "Answer: 42" becomes "42".
        val answers = map["answer"] ?: emptyList()
        val concepts = map["concept"] ?: emptyList()
        val similarQuestions = map["similar_question"] ?: emptyList()
        // Copied into a new mutable list for the entity, and stays null when the view model has no
        // videos.
        val videos = viewModel.videos

        // Build DeepLearningEntity
        return DeepLearningEntity(
            viewModel.concept,
            steps.flatMap { it.split(Regex("Step\\s+\\d*\\s-\\s+")) }
                .map { it.trim() }
                .filterNot { it.isBlank() }.toMutableList(),
            answers
                .flatMap { it.split(Regex("Answer(\\s+-\\s+|:\\s+)")) }
                .map { it.trim() }
                .filterNot { it.isBlank() }
                .joinToString(","),
            concepts.joinToString(","),
            videos?.toMutableList(),
            similarQuestions.flatMap {
                // Split questions by newline and enumeration index
                val lines = "\n$it\n"
                    .split(Regex("\\n+\\s*\\d*\\.\\s+"))
                    .map { line -> line.trim() }
                    .filterNot { item -> item.isBlank() }
                // The text is wrapped in newlines so the first item also matches the numbered
                // split; "1. Why?\n2. How?" gives ["Why?", "How?"].
                lines
            }.toMutableList()
        )
    }
}
