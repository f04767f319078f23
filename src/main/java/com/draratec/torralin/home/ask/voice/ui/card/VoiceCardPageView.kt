/*
 * Shows voice cards as a horizontal strip that pages one card at a time: a RecyclerView with a
 * horizontal LinearLayoutManager, a PagerSnapHelper and a multi-type list adapter. Each assignment
 * to cards submits the list to the adapter and pins the root's height to 210dp. A scroll listener
 * sets hasScrolling to true the first time the user starts dragging, and nothing in this class
 * sets it back.
 */
package com.draratec.torralin.home.ask.voice.ui.card

import list.adapter.MultiTypeListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.PagerSnapHelper
import list.adapter.MultiTypeListAdapter.Companion.submitList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draratec.torralin.home.ask.voice.VoiceCard
import com.draratec.torralin.home.databinding.ViewVoiceCardPageBinding
import density.DensityUtils
import util.AppProvider
import app.voice.VoiceCardAdapter
import app.voice.VoiceItemDiffCallback

class VoiceCardPageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Public so that owners can reach the inflated child views directly.
     */
    val binding = ViewVoiceCardPageBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Items are typed as Any, but only VoiceCard has a registered item adapter, and
     * VoiceItemDiffCallback decides which items changed between submissions.
     */
    private val adapter = MultiTypeListAdapter<Any>(VoiceItemDiffCallback()).apply {
        register(VoiceCard::class.java, VoiceCardAdapter())
    }

    /**
     * Becomes true on the first drag and stays true for the life of the view.
     */
    var hasScrolling = false

    var cards: List<VoiceCard> = listOf()
        set(value) {
            field = value
            adapter.submitList(field)
            // This runs on every assignment, even an unchanged list, and needs the root to already
            // hold MarginLayoutParams, because updateLayoutParams casts to that type.
            binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The 210dp is converted with the application context's density, so the result is
                // in pixels.
                height = DensityUtils.dpToPx(AppProvider.getApp(), 210f)
            }
        }

    init {
        // When a fling ends, the snap helper settles it so that a single card sits aligned.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        // Orientation 0 is horizontal, and false keeps the normal item order.
        binding.recyclerView.layoutManager = LinearLayoutManager(context, 0, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hasScrolling = true
                }
            }
        })
    }

}
