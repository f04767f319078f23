/*
 * Shows one daily challenge row, and each property setter updates the inflated binding. Status
 * switches the button between a claim look and a try look. Progress sets the bar, the count text
 * and an empty-state view. Assigning click installs a debounced button listener, which reads
 * challengeId and status at tap time.
 */
package com.draratec.torralin.home.challenge.view.daily

import com.blankj.utilcode.util.SpanUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.draratec.torralin.common.kts.getStringFromRes
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.ItemDailyChallengeBinding
import app.touch.DebouncedClickListener

class DailyChallengeItem(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val binding = ItemDailyChallengeBinding.inflate(LayoutInflater.from(context), this)


    /**
     * A plain field with no view update, used only as the first argument passed to the click
     * callback.
     */
    var challengeId = 0
    /**
     * The -1 default does not run the setter, so the button keeps its layout styling until status
     * is first assigned.
     */
    var status = -1
        set(value) {
            field = value
            // Only 0 gives the claim style; every other value, including -1, falls to the try
            // style.
            if (value == 0) {
                binding.button.background = ContextCompat.getDrawable(context, R.drawable.bg_6216ff_radius_8)
                binding.button.text = getStringFromRes(com.draratec.torralin.strings.R.string.common_claim)
                binding.button.setTextColor(ContextCompat.getColor(context, com.draratec.torralin.common.R.color.white))
            } else {
                binding.button.background = ContextCompat.getDrawable(context, com.draratec.torralin.common.R.drawable.bg_white_r8)
                binding.button.text = getStringFromRes(com.draratec.torralin.strings.R.string.common_try)
                binding.button.setTextColor(ContextCompat.getColor(context, com.draratec.torralin.common.R.color.color_161616))
            }

        }


    var name: String = ""
        set(value) {
            field = value
            binding.challengeNameTv.text = value
        }

    var icon: Int = 0
        set(value) {
            field = value
            binding.icon.setImageResource(value)
        }

    var progressDrawable: Int = 0
        set(value) {
            field = value
            // 0 is treated as no resource, which clears the bar's progress drawable instead of
            // looking up id 0.
            val xmlSet = if (value == 0) null else ContextCompat.getDrawable(context, value)
            binding.progressBar.progressDrawable = xmlSet
        }


    var progress: Pair<Int, Int> = Pair(0, 0)
        set(value) {
            field = value
            // Integer percentage, with the total raised to at least 1 to avoid dividing by zero;
            // (3, 4) gives 75 and (0, 0) gives 0.
            binding.progressBar.progress = (value.first * 100) / value.second.coerceAtLeast(1)
            SpanUtils.with(binding.progressTv).apply {
                append("${value.first}")
                setBold()
                append("/${value.second}")
                create()
            }
            // The empty view appears only when the done count is exactly 0, whatever the total is.
            binding.progressEmptyView.visibility =
                if (value.first == 0) View.VISIBLE else View.GONE
        }

    var click: ((Int, Int) -> Unit)? = null
        set(value) {
            field = value
            // Each assignment replaces the previous listener; taps closer together than 200 ms are
            // debounced. The lambda passed in is captured, so later changes to the field do not
            // affect this listener.
            binding.button.setOnClickListener(object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    value?.invoke(challengeId, status)
                }
            })
        }

}
