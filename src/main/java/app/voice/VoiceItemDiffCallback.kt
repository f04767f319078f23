/*
 * Tells DiffUtil how two card lists differ. Every item is cast to VoiceCard, so any other type
 * throws ClassCastException.
 */
package app.voice

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.draratec.torralin.home.ask.voice.VoiceCard

class VoiceItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Title, image URL and link title must all match. A change to any of them makes DiffUtil treat
     * the item as new.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val item1 = oldItem as VoiceCard
        val item2 = newItem as VoiceCard
        return item1.title == item2.title &&
                item1.imageUrl == item2.imageUrl &&
                item1.linkTitle == item2.linkTitle
    }

    /**
     * Only the title is compared here.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val item1 = oldItem as VoiceCard
        val item2 = newItem as VoiceCard
        return item1.title == item2.title
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        val item1 = oldItem as VoiceCard
        val item2 = newItem as VoiceCard

        // Returned even when empty. The adapter then applies it as a partial bind that leaves the
        // row as it is.
        val diff = Bundle()
        if (item1.linkTitle != item2.linkTitle) diff.putString("linkTitle", item2.linkTitle)

        return diff
    }
}
