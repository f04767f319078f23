/*
 * Binds VoiceConcept items into ItemConceptBinding rows for a multitype list. A full bind sets the
 * trimmed text and a selected or normal background. A payload bind only swaps the background, and
 * only when a Bundle carries the "choose" key that VoiceConceptDiffCallback emits, so the text is
 * not set again.
 */
package home.voice

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draratec.torralin.home.R
import com.draratec.torralin.home.ask.voice.VoiceConcept
import com.draratec.torralin.home.databinding.ItemConceptBinding
import com.drakeet.multitype.ItemViewDelegate
import list.adapter.BindingViewHolder

class VoiceConceptAdapter : ItemViewDelegate<VoiceConcept, BindingViewHolder<ItemConceptBinding>>() {

    /**
     * Whitespace is trimmed before display. The selected flag alone picks which of the two
     * backgrounds is used.
     */
    fun bindItem(holder: BindingViewHolder<ItemConceptBinding>, item: VoiceConcept) {
        holder.binding.conceptTv.text = item.text.trim()
        if (item.selected) {
            holder.binding.root.setBackgroundResource(R.drawable.bg_voice_select_concept)
        } else {
            holder.binding.root.setBackgroundResource(R.drawable.bg_voice_normal_concept)
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemConceptBinding>, item: VoiceConcept) {
        bindItem(holder as BindingViewHolder<ItemConceptBinding>, item as VoiceConcept)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemConceptBinding>,
        item: VoiceConcept,
        payloads: List<Any>
    ) {
        holder as BindingViewHolder<ItemConceptBinding>
        val data = item as VoiceConcept
        // An empty payload list means a full rebind. Otherwise only the first payload is read, and
        // any later payloads in the batch are ignored.
        if (payloads.isEmpty()) {
            bindItem(holder, data)
        } else {
            val payloadData = payloads[0]
            if (payloadData is Bundle) {
                // A Bundle without "choose" changes nothing, for example the empty Bundle produced
                // when the selection did not change.
                if (payloadData.containsKey("choose")) {
                    val selected = payloadData.getBoolean("choose")
                    if (selected) {
                        holder.binding.root.setBackgroundResource(R.drawable.bg_voice_select_concept)
                    } else {
                        holder.binding.root.setBackgroundResource(R.drawable.bg_voice_normal_concept)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<ItemConceptBinding> {
        // Passing false for attachToRoot leaves adding the row to the parent to RecyclerView.
        val binding = ItemConceptBinding.inflate(LayoutInflater.from(context), parent, false)
        return BindingViewHolder(binding)
    }
}
