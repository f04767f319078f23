/*
 * Diffs VoiceConcept lists, treating text as identity and text plus selection as content. When
 * only the selection flips, the change payload is a Bundle holding the new "choose" value.
 */
package home.voice

import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import com.draratec.torralin.home.ask.voice.VoiceConcept

class VoiceConceptDiffCallback : DiffUtil.ItemCallback<VoiceConcept>() {
    override fun areItemsTheSame(oldItem: VoiceConcept, newItem: VoiceConcept): Boolean {
        return oldItem.text == newItem.text
    }

    override fun areContentsTheSame(oldItem: VoiceConcept, newItem: VoiceConcept): Boolean {
        return oldItem.text == newItem.text && oldItem.selected == newItem.selected
    }

    /**
     * Always returns a Bundle. It is empty when selected is unchanged.
     */
    override fun getChangePayload(oldItem: VoiceConcept, newItem: VoiceConcept): Any? {
        return Bundle().apply {
            if (oldItem.selected != newItem.selected) {
                putBoolean("choose", newItem.selected)
            }
        }
    }
}
