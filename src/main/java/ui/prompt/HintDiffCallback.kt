/*
 * Tells a list differ how to compare MessageHint rows. It decides whether an old row and a new row
 * are the same hint and whether that row needs to be redrawn.
 */
package ui.prompt

import androidx.recyclerview.widget.DiffUtil
import com.draratec.torralin.common.network.response.MessageHint

class HintDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Two rows count as the same hint only when their message, deepLink and emoji all match. Both
     * items are cast to MessageHint, so an item of any other type throws.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as MessageHint).message == (newItem as MessageHint).message
                && (oldItem).deepLink == (newItem).deepLink
                && (oldItem).emoji == (newItem).emoji

    /**
     * The contents check uses MessageHint's equals, so any difference it compares causes the row
     * to be rebound.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as MessageHint) == (newItem as MessageHint)
}
