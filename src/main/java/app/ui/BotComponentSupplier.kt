/*
 * Each invoke returns a new component chosen by the construction-time kind. Kind 1 builds two
 * prompt items from app strings, and any kind above 2 yields the ready dialog.
 */
package app.ui

import androidx.recyclerview.widget.PagerSnapHelper
import com.blankj.utilcode.util.Utils
import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog
import com.draratec.torralin.strings.R
import app.voice.tts.PlayerManager
import prompt.PromptItem

class BotComponentSupplier(val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> PagerSnapHelper()
        1 -> listOf(
            PromptItem(Utils.getApp().getString(R.string.bot_custom_bot_prompt1)),
            PromptItem(Utils.getApp().getString(R.string.bot_custom_bot_prompt2))
        )
        2 -> PlayerManager()
        else -> SuperAIReadyDialog()
    }
}
