/*
 * Handles two prompt-bar callbacks on the ask screen, chosen by kind. Kind 0 sends the given text
 * as a question, using a math scene picked by a config flag and the current GPT-4 toggle. Any
 * other kind fills the prompt adapter with hints. When the ask-AI tab test is enabled, the given
 * hints are replaced by two fixed entries; otherwise they are submitted unchanged.
 */
package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.R
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.network.response.MessageHint
import com.draratec.torralin.strings.R as StringsR
import list.adapter.MultiTypeListAdapter.Companion.submitList
import ocr.OcrMode as KeyBoardType

internal class AskHintsHandler(
    val fragment: AskFragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val content = p1 as String
                // MATH3 is used when the structured math UI flag is on and MATH2 otherwise, and
                // only its value is passed on; showLimitTip is always false on this path.
                val scene = if (ConfigManager.isMathStructuredUiEnabled(ConfigManager.config)) KeyBoardType.MATH3 else KeyBoardType.MATH2
                val isGpt4 = fragment.binding.gpt4ToggleView.toggle
                fragment.sendQuestion(
                    content,
                    showLimitTip = false,
                    questionScene = scene.value,
                    useSuperAi = isGpt4,
                )
            }

            else -> {
                // The !! throws on a null list before the config check, even though the test
                // branch never reads the list.
                val hints = (p1 as List<MessageHint>?)!!
                if (ConfigManager.isAskAiTabTestEnabled(ConfigManager.config)) {
                    // The fixed list holds ids 7 and 99, and the second entry has an empty
                    // deepLink and an icon resource in place of an emoji.
                    val list = mutableListOf<MessageHint>().apply {
                        add(
                            MessageHint(
                            id = 7,
                            message = fragment.getString(StringsR.string.ask_make_flashcards),
                            emoji = "📒",
                            deepLink = "example://app.example/Home?tabName=ask&extraChatType=flashCard"
                            )
                        )
                        add(
                            MessageHint(
                            id = 99,
                            message = fragment.getString(StringsR.string.ask_more_function),
                            deepLink = "",
                            resId = R.drawable.ic_func,
                        )
                        )
                    }
                    fragment.promptAdapter.submitList(list)
                } else {
                    fragment.promptAdapter.submitList(hints)
                }
            }
        }
    }
}
