/*
 * Builds a free-versus-VIP comparison table and plays an entry animation on its VIP column. The
 * init block hides one row based on the cached config's quota-test flag and fills icon cells with
 * spans from getScaledIcon. Before the first run, resetAnimationState puts the VIP cells into
 * their start pose, and startEntryAnimation then moves them back to rest. Both reach the cells
 * through the public binding. startEntryAnimation reads the quota flag again, so its fade list
 * matches the rows init left visible.
 */
package com.draratec.torralin.common.views.subscription.free

import animators.TranslationUpdateListener
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.draratec.torralin.common.R
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.databinding.ViewFreeGridBinding
import com.draratec.torralin.common.kts.dpToPx
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.strings.R as StringsR
import com.blankj.utilcode.util.SpanUtils

class FreeGridView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * It is public so the companion helpers can reach the cells. Inflating with this as parent
     * attaches the layout's views directly to this ConstraintLayout.
     */
    val binding = ViewFreeGridBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Only the left padding changes, to 0.5dp. The other three sides keep whatever the layout
        // attributes set.
        setPadding(dpToPx(0.5f), paddingTop, paddingRight, paddingBottom)
        binding.tvHeadFeature.isAllCaps = true
        binding.tvHeadFree.isAllCaps = true
        // With the flag on, the Ask row is hidden and the Geometry row stays. With it off, the
        // Geometry row is hidden instead, so exactly one of the two rows shows.
        if (ConfigManager.isQuotaTestEnabled(ConfigManager.getCachedConfig())) {
            // Hide the ask row and re-stripe the rows below it
            with(binding) {
                tvFeatureAsk.setGone()
                tvFreeAsk.setGone()
                tvVipAsk.setGone()
                tvVipAskValue.setGone()

                // The GPT, PDF and FC rows get b, a, b backgrounds in that order, applied across
                // each row's feature, VIP and free cells.
                tvFeatureGpt.setBackgroundResource(R.drawable.shape_grid_item_b)
                tvVipGpt.setBackgroundResource(R.drawable.shape_grid_item_b)
                tvGptFree.setBackgroundResource(R.drawable.shape_grid_item_b)

                tvFeaturePdf.setBackgroundResource(R.drawable.shape_grid_item_a)
                tvVipPdf.setBackgroundResource(R.drawable.shape_grid_item_a)
                tvPdfFree.setBackgroundResource(R.drawable.shape_grid_item_a)

                tvFeatureFc.setBackgroundResource(R.drawable.shape_grid_item_b)
                tvVipFc.setBackgroundResource(R.drawable.shape_grid_item_b)
                tvFcFree.setBackgroundResource(R.drawable.shape_grid_item_b)
            }
        } else {
            with(binding) {
                tvFeatureGeometry.setGone()
                tvFreeGeometry.setGone()
                tvVipGeometry.setGone()
                tvVipGeometryValue.setGone()
            }
        }


        // Each create() replaces the cell's text with a single centred icon span. The free cells
        // get the no icon, while the VIP Geometry and Ad cells get the yes icon.
        SpanUtils.with(binding.tvGptFree).apply {
            appendImage(getScaledIcon(R.drawable.ic_table_check_no), SpanUtils.ALIGN_CENTER)
            create()
        }

        SpanUtils.with(binding.tvPdfFree).apply {
            appendImage(getScaledIcon(R.drawable.ic_table_check_no), SpanUtils.ALIGN_CENTER)
            create()
        }

        SpanUtils.with(binding.tvFcFree).apply {
            appendImage(getScaledIcon(R.drawable.ic_table_check_no), SpanUtils.ALIGN_CENTER)
            create()
        }

        SpanUtils.with(binding.tvFreeGeometry).apply {
            appendImage(getScaledIcon(R.drawable.ic_table_check_no), SpanUtils.ALIGN_CENTER)
            create()
        }

        SpanUtils.with(binding.tvAdFree).apply {
            appendImage(getScaledIcon(R.drawable.ic_table_check_no), SpanUtils.ALIGN_CENTER)
            create()
        }

        SpanUtils.with(binding.tvVipGeometryValue).apply {
            appendImage(getScaledIcon(R.drawable.ic_table_check_yes), SpanUtils.ALIGN_CENTER)
            create()
        }

        SpanUtils.with(binding.tvVipAdValue).apply {
            appendImage(getScaledIcon(R.drawable.ic_table_check_yes), SpanUtils.ALIGN_CENTER)
            create()
        }

        // During construction the view is normally not attached yet, so the listener path is the
        // usual one. Either way, reset runs before start so every animation begins from its start
        // pose.
        if (isAttachedToWindow) {
            resetAnimationState(this)
            startEntryAnimation(this)
        } else {
            val grid = this
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removing the listener first means the animation plays only on the first
                    // attach, not again on a later re-attach.
                    removeOnAttachStateChangeListener(this)
                    resetAnimationState(grid)
                    startEntryAnimation(grid)
                }

                override fun onViewDetachedFromWindow(v: View) {}

            })
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun resetAnimationState(view: FreeGridView) {
            with(view.binding) {
                tvVipScanValue.alpha = 0f
                tvVipAskValue.alpha = 0f
                tvVipGptValue.alpha = 0f
                tvVipPdfValue.alpha = 0f
                tvVipFcValue.alpha = 0f
                tvVipGeometryValue.alpha = 0f
                tvVipAdValue.alpha = 0f

                tvHeadVipValue.scaleX = 1.1f
                tvHeadVipValue.scaleY = 1.1f
                tvHeadVipValue.rotation = 30f

                tvVipScanValue.translationY = view.dpToPx(30f).toFloat()
                tvVipAskValue.translationY = view.dpToPx(30f).toFloat()
                tvVipGptValue.translationY = view.dpToPx(30f).toFloat()
                tvVipPdfValue.translationY = view.dpToPx(30f).toFloat()
                tvVipFcValue.translationY = view.dpToPx(30f).toFloat()
                tvVipGeometryValue.translationY = view.dpToPx(30f).toFloat()
                tvVipAdValue.translationY = view.dpToPx(30f).toFloat()

                vFade.updateLayoutParams { height = 0 }
            }
        }

        @JvmStatic
        fun startEntryAnimation(view: FreeGridView) {
            // Counts from 0 to the pixel value of 220dp over 1400ms with deceleration, and hands
            // each frame's value to TranslationUpdateListener for this view.
            val animator = ValueAnimator.ofFloat(0f, view.dpToPx(220f).toFloat())
            animator.interpolator = DecelerateInterpolator()
            animator.duration = 1400
            animator.addUpdateListener(TranslationUpdateListener(view))
            animator.start()

            with(view.binding) {
                // Over 300ms, after a 100ms delay, the header returns to normal scale and upright,
                // running alongside the cell fades.
                tvHeadVipValue.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .rotation(0f)
                    .setDuration(300)
                    .setStartDelay(100)
                    .setInterpolator(DecelerateInterpolator())
                    .start()

                // Cells start 200ms apart and each runs 500ms, so the last starts at 1200ms and
                // ends at 1700ms. The flagged list skips Ask and includes Geometry.
                if (ConfigManager.isQuotaTestEnabled(ConfigManager.getCachedConfig())) {
                    fadeInView(200, tvVipScanValue)
                    fadeInView(400, tvVipGptValue)
                    fadeInView(600, tvVipPdfValue)
                    fadeInView(800, tvVipFcValue)
                    fadeInView(1000, tvVipGeometryValue)
                    fadeInView(1200, tvVipAdValue)

                } else {
                    fadeInView(200, tvVipScanValue)
                    fadeInView(400, tvVipAskValue)
                    fadeInView(600, tvVipGptValue)
                    fadeInView(800, tvVipPdfValue)
                    fadeInView(1000, tvVipFcValue)
                    fadeInView(1200, tvVipAdValue)
                }
            }
        }

        @JvmStatic
        fun fadeInView(delay: Long, view: AppCompatTextView) {
            view.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(500)
                .setInterpolator(DecelerateInterpolator())
                .setStartDelay(delay)
                .start()
        }
    }

    /**
     * Bounds the drawable to a 14dp square so the image span has a size to lay out. requireNotNull
     * throws IllegalArgumentException if the resource cannot be loaded.
     */
    fun getScaledIcon(iconRes: Int): Drawable {
        val icon = requireNotNull(ContextCompat.getDrawable(context, iconRes))

        icon.setBounds(0, 0, dpToPx(14f), dpToPx(14f))

        return icon
    }

    /**
     * Any value of -1 or less, such as -1 or -5, returns the unlimited text. A value of 0 or more
     * is formatted into the per-month string; for example, 30 fills that string with 30.
     */
    fun formatUsageLimit(usage: Long): String {
        return if (usage <= -1) {
            context.getString(StringsR.string.unlimited)
        } else {
            context.getString(StringsR.string.upgrade_compare_table_usage_per_month, usage)
        }
    }
}
