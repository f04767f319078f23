/*
 * Shows a row of rounded bars whose heights follow voice levels. The init block reads the bar
 * count, height range and color from the XML attributes. It then builds that many RoundedBarView
 * bars as minItemHeight squares and adds them to binding.lc, keeping them in bars in the same
 * order. A caller fills amplitudes with at most maxCount entries and calls updateWave. That posts
 * updateBars to the main thread, where each level becomes a bar's realHeight.
 */
package com.draratec.torralin.common.views.voice

import density.DensityUtils
import util.AppProvider
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.draratec.torralin.common.R
import com.draratec.torralin.common.databinding.ViewVoiceAmplitudeBinding

class VoiceAmplitudeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding = ViewVoiceAmplitudeBinding.inflate(LayoutInflater.from(context), this)

    // Bars and customizable properties
    private val bars = mutableListOf<RoundedBarView>()
    private var maxItemHeight = DensityUtils.dpToPx(AppProvider.getApp(), 24f)
    private var minItemHeight = DensityUtils.dpToPx(AppProvider.getApp(), 10f)

    // Computed once from the default heights, before the attributes are read
    private val heightScale: Float = 1.0f * (maxItemHeight - minItemHeight) / 100

    val amplitudes: MutableList<Number> = mutableListOf()
    /**
     * Equals itemCount, so it holds the XML value once init has run.
     */
    val maxCount get() = itemCount

    /** The recorder's thread hands the levels in; the bars are drawn on the main thread. */
    fun updateWave() = post { updateBars() }


    // Customizable properties
    private var itemCount = 4
    private var itemColor = ContextCompat.getColor(context, R.color.color_BE9EFF) // Default bar color

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VoiceAmplitudeView)
        itemCount = typedArray.getInt(R.styleable.VoiceAmplitudeView_itemCount, 4)
        maxItemHeight = typedArray.getDimensionPixelSize(
            R.styleable.VoiceAmplitudeView_maxItemHeight, DensityUtils.dpToPx(AppProvider.getApp(), 24f)
        )
        minItemHeight = typedArray.getDimensionPixelSize(
            R.styleable.VoiceAmplitudeView_minItemHeight, DensityUtils.dpToPx(AppProvider.getApp(), 10f)
        )
        itemColor = typedArray.getColor(
            R.styleable.VoiceAmplitudeView_itemColor,
            ContextCompat.getColor(context, R.color.color_BE9EFF)
        )

        // Add bars to the binding's LinearLayout and adjust their height
        repeat(itemCount) {
            val bar = RoundedBarView(context)
            val layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )

            // Only the first bar has no start margin; each later one sits 7dp from its neighbour.
            layoutParams.marginStart = if (bars.size == 0) 0 else DensityUtils.dpToPx(AppProvider.getApp(), 7f)
            layoutParams.width = minItemHeight
            layoutParams.height = minItemHeight
            bar.layoutParams = layoutParams
            bar.setPaintColor(itemColor)  // Set initial color
            binding.lc.addView(bar)
            bars.add(bar)
        }

        // Recycle the TypedArray to free up resources
        typedArray.recycle()
    }

    fun updateBars() {
        // Walks from the last index down. The return leaves updateBars itself, so with more
        // amplitudes than bars the first index seen exits before any bar changes.
        amplitudes.indices.reversed().forEach { i ->
            if (i > itemCount - 1) {
                return
            }
            // The level is truncated to Int before scaling. With heightScale 0.28, a level of 10.9
            // gives 10 * 5 * 0.28 = 14; the realHeight setter then adds 10dp and caps the sum at
            // 24dp.
            bars[i].realHeight = amplitudes[i].toInt() * 5 * heightScale
        }
    }
}
