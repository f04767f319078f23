/*
 * Two DiffUtil items count as the same only if both are FlashCards with equal term and definition.
 * Any other pair, such as non-card items, never matches, and contents are compared with equals.
 */
package flashcards.adapter

import androidx.recyclerview.widget.DiffUtil
import com.draratec.torralin.common.network.model.FlashCard

class FlashCardDiffCallback : DiffUtil.ItemCallback<Any>(){
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is FlashCard
                && newItem is FlashCard
                && oldItem.term == newItem.term
                && oldItem.definition == newItem.definition
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
