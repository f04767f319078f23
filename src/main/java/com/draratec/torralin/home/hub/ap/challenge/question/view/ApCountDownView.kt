/*
 * Shows the seconds left on a question as a number in tvTime and a ring in progress. Setting
 * second recolours both by urgency and sets how far the ring is filled. reset puts it back to
 * DeveloperConfig.apChallengeCountDown.
 */
package com.draratec.torralin.home.hub.ap.challenge.question.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.draratec.torralin.common.R
import com.draratec.torralin.common.kts.resolveColor
import com.draratec.torralin.home.databinding.ViewApCountDownBinding
import kotlin.math.roundToInt
import com.draratec.torralin.common.utils.DeveloperConfig

class ApCountDownView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {
    private val binding: ViewApCountDownBinding

    init {
        this.binding = ViewApCountDownBinding.inflate(LayoutInflater.from(context), this)
    }

    var second = 0
        set(value) {
            field = value
            // Colour bands: 4 or more uses color_02BC7D for the ring with white text, 3 uses
            // color_FFB800, and 2 uses color_ED5C2F. Anything below 2, including 0 and negative
            // values, uses color_F80059 for both the ring and the text.
            if (value >= 4) {
                binding.progress.setForegroundColor(resolveColor(R.color.color_02BC7D))
                binding.tvTime.setTextColor(resolveColor(R.color.white))
            } else {
                if (value == 3) {
                    binding.progress.setForegroundColor(resolveColor(R.color.color_FFB800))
                    binding.tvTime.setTextColor(resolveColor(R.color.color_FFB800))
                } else if (value == 2) {
                    binding.progress.setForegroundColor(resolveColor(R.color.color_ED5C2F))
                    binding.tvTime.setTextColor(resolveColor(R.color.color_ED5C2F))
                } else {
                    binding.progress.setForegroundColor(resolveColor(R.color.color_F80059))
                    binding.tvTime.setTextColor(resolveColor(R.color.color_F80059))
                }
            }
            // The ring is always filled as a share of 15 seconds, whatever reset uses. For
            // example, 9 gives 9 / 15 * 100 = 60, 15 gives 100, and values over 15 go past 100.
            binding.progress.setProgress((value.toFloat() / 15 * 100).roundToInt())
            binding.tvTime.text = String.format("%d", value)
        }

    /** Back to the full time a challenge question gets. */
    fun reset() {
        second = DeveloperConfig.apChallengeCountDown
    }
}
