package ui.prompt

import androidx.recyclerview.widget.q_2
import com.draratec.torralin.common.network.response.MessageHint

class HintDiffCallback : q_2.e_2<Any>() {
    /**
     * This compares only message, deepLink and emoji, ignoring other fields. Every item must be a
     * MessageHint or the cast throws.
     */
    override fun a(oldItem: Any, newItem: Any): Boolean =
        (oldItem as MessageHint).message == (newItem as MessageHint).message
                && (oldItem).deepLink == (newItem).deepLink
                && (oldItem).emoji == (newItem).emoji

    /**
     * This uses MessageHint equality, so every compared field counts.
     */
    override fun b(oldItem: Any, newItem: Any): Boolean =
        (oldItem as MessageHint) == (newItem as MessageHint)
}
