package app.ui

import A2.a0_2
import androidx.recyclerview.widget.B_2
import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog
import com.draratec.torralin.strings.R
import app.voice.tts.PlayerManager
import prompt.PromptItem

/**
 * Kinds 0 to 2 each build a specific object. Every other kind, including negative ones, gets the
 * dialog.
 */
class BotComponentSupplier(val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> B_2()
        1 -> listOf(
            PromptItem(a0_2.f().getString(R.string.bot_custom_bot_prompt1)),
            PromptItem(a0_2.f().getString(R.string.bot_custom_bot_prompt2))
        )
        2 -> PlayerManager()
        else -> SuperAIReadyDialog()
    }
}
