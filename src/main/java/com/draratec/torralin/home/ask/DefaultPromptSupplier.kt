/*
 * Supplies the three default prompt strings from app resources; `AskViewModel.defaultPrompts` uses
 * it as a lazy initializer, so they are read only on first access.
 */
package com.draratec.torralin.home.ask

import app.AppContext
import com.draratec.torralin.strings.R
import com.google.android.gms.internal.mlkit_vision_common.za_2

internal object DefaultPromptSupplier : () -> List<String> {
    override fun invoke(): List<String> {
        val prompts = za_2.v(
            AppContext.get().getString(R.string.ask_prompt_solving_math_problems),
            AppContext.get().getString(R.string.ask_prompt_write_an_essay),
            AppContext.get().getString(R.string.ask_prompt_answer_history_quiz)
        )

        return prompts
    }
}
