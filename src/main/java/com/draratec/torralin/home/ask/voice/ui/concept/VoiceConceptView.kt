/*
 * Shows voice concepts as a horizontal list on a dark background with 6dp side padding. Each
 * assignment to concepts submits the list and scrolls to the selected concept. Once the user has
 * dragged the list, hasScrolling stays true and later assignments leave the scroll position alone.
 * This keeps a list update from pulling the user back while they browse.
 */
package com.draratec.torralin.home.ask.voice.ui.concept

import list.adapter.MultiTypeListAdapter
import list.adapter.MultiTypeListAdapter.Companion.submitList
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draratec.torralin.common.R
import com.draratec.torralin.home.ask.voice.VoiceConcept
import com.draratec.torralin.home.databinding.ViewVoiceConceptBinding
import density.DensityUtils
import util.AppProvider
import util.FragmentViewBindings
import home.voice.VoiceConceptAdapter
import home.voice.VoiceConceptDiffCallback

class VoiceConceptView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding = ViewVoiceConceptBinding.inflate(LayoutInflater.from(context), this)

    /**
     * VoiceConcept is the only registered item type, and VoiceConceptDiffCallback compares
     * successive lists.
     */
    private val adapter = MultiTypeListAdapter<VoiceConcept>(VoiceConceptDiffCallback()).apply {
        register(VoiceConcept::class.java, VoiceConceptAdapter())
    }

    /**
     * Set by the scroll listener below and read by the concepts setter; it is never reset here.
     */
    var hasScrolling = false

    var concepts: List<VoiceConcept> = listOf()
        set(value) {
            field = value
            adapter.submitList(value)
            // This takes the first concept flagged as selected. If none is flagged, the position
            // falls back to 0.
            val selected = value.find { it.selected }
            // Only jump to the selected concept until the user has dragged the list.
            if (!hasScrolling) {
                // The target is the concept's own index field, not where it was found in the list.
                // For example, a selected concept with index 3 scrolls to adapter position 3.
                binding.recyclerView.scrollToPosition(selected?.index ?: 0)
            }
        }

    init {
        binding.recyclerView.setBackgroundColor(FragmentViewBindings.getColor(R.color.color_262626))
        // There are 6dp of horizontal padding on both sides, in pixels, and no vertical padding.
        binding.recyclerView.setPadding(
            DensityUtils.dpToPx(AppProvider.getApp(), 6f), 0, DensityUtils.dpToPx(AppProvider.getApp(), 6f), 0
        )
        binding.recyclerView.adapter = adapter
        // Orientation 0 is horizontal, and false keeps the normal item order.
        binding.recyclerView.layoutManager = LinearLayoutManager(context, 0, false)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hasScrolling = true
                }
            }
        })
    }

}
