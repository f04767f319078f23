/*
 * Pill-shaped usage counter: style swaps the background drawables of the container and its text
 * view, and setRemaining writes the count as bold text. Every background is a new GradientDrawable
 * with the same corner radius. In edit mode, the file-level dpToPx extension converts with a fixed
 * factor and does not call AppContextHolder.
 */
package com.draratec.torralin.common.views.usage

import android.content.Context
import appcontext.AppContextHolder
import density.DensityUtils
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.draratec.torralin.common.R
import com.draratec.torralin.common.databinding.ViewUsageCapsuleBinding
import com.draratec.torralin.common.kts.dpToPx
import com.draratec.torralin.common.kts.dpToPxInt
import com.draratec.torralin.common.kts.resolveColor
import com.blankj.utilcode.util.SpanUtils

class UsageCapsuleView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {
    val binding = ViewUsageCapsuleBinding.inflate(LayoutInflater.from(context), this)
    val ivPhysical: LottieAnimationView get() = binding.ivPhysical
    /**
     * GradientDrawable limits the radius to half the shorter side, so a capsule under 200 dp tall
     * gets fully round ends.
     */
    private val cornerRadius = dpToPx(100f).toFloat()
    /**
     * The initializer skips the setter, so init assigns 1 to build the first backgrounds. Styles 2
     * and 3 share one look, style 4 gives the container a left-to-right three-color gradient, and
     * any other value leaves the backgrounds unchanged.
     */
    var style: Int = 1
        set(value) {
            field = value
            when (value) {
                1 -> {
                    binding.root.background = createRoundedDrawable(
                        cornerRadius,
                        resolveColor(R.color.color_1F1F1F)
                    )
                    binding.tvUsage.background = createRoundedDrawable(
                        cornerRadius,
                        resolveColor(R.color.color_353535)
                    )
                }

                2, 3 -> {
                    binding.root.background =
                        createRoundedDrawable(cornerRadius, Color.parseColor("#844afb"))
                    binding.tvUsage.background =
                        createRoundedDrawable(cornerRadius, Color.parseColor("#3a118e"))
                }

                4 -> {
                    binding.root.background = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(
                            Color.parseColor("#FFCD54"),
                            Color.parseColor("#FF977E"),
                            Color.parseColor("#FF3FD4")
                        )
                    ).also { it.cornerRadius = cornerRadius }
                    binding.tvUsage.background = createRoundedDrawable(
                        cornerRadius,
                        Color.parseColor("#996E0E50")
                    )
                }
            }
        }

    init {
        style = 1
    }

    /**
     * The usage text is shown bold, with 20 dp of padding on each side.
     */
    fun setRemaining(usage: String) {
        val tv = binding.tvUsage
        // setPaddingRelative sets start and end, so the 20 dp follows the layout direction, and
        // the top and bottom padding are kept.
        tv.setPaddingRelative(dpToPxInt(20f), tv.paddingTop, dpToPxInt(20f), tv.paddingBottom)
        // Each call uses a new SpanUtils, which replaces the view's text instead of adding to it.
        SpanUtils.with(tv).append(usage).setBold().create()
    }

    companion object {
        /**
         * Each call returns a new drawable, so the two views never share one instance.
         */
        private fun createRoundedDrawable(rad: Float, @ColorInt color: Int): GradientDrawable {
            return GradientDrawable().also { drawable ->
                drawable.setColor(color)
                drawable.cornerRadius = rad
            }
        }
    }
}

/**
 * Same editor factor of 3.
 */
fun UsageCapsuleView.dpToPx(dp: Float): Int {
    // Example: in the preview 20f becomes 60 px, truncated to Int; at runtime DensityUtils
    // converts it using the app from AppContextHolder.
    return if (isInEditMode) {
        (dp * 3).toInt()
    } else {
        DensityUtils.dpToPx(AppContextHolder.getApp(), dp)
    }
}
