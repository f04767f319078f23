/*
 * A custom layout row that shows a subject's name, its unit text, and a progress bar with a
 * percentage. Tapping the arrow expands or collapses the unit text, and tapping play opens a
 * route. Callers set subjectName, units and subjectId, then call setProgress. The arrow tap
 * rotates the icon and toggles the unit text through setExpand. The play tap navigates with the id
 * and name, then logs an event whose class is read back from the progress bar that setProgress
 * filled.
 */
package com.draratec.torralin.home.hub.ap.list.view.subject

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import appcontext.AppContextHolder
import com.aleyn.router.LRouter
import com.draratec.torralin.common.kts.getStringFromRes
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.databinding.ViewApSubjectBinding
import com.draratec.torralin.strings.R
import app.touch.DebouncedClickListener

class ApSubjectView(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {
    private var expanded = false
    /**
     * Inflating with this view as parent attaches the layout's children directly to this
     * ConstraintLayout.
     */
    val binding = ViewApSubjectBinding.inflate(LayoutInflater.from(context), this)

    var units = ""
        set(value) {
            field = value
            binding.unitTv.text = value
        }
    var subjectId = 0L
    var subjectName = ""
        set(value) {
            field = value
            binding.tvSubjectName.text = value
        }

    init {
        binding.ivUnitExpand.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                val ivUnitExpand = binding.ivUnitExpand
                // The expanded flag picks the direction. The arrow turns from its current angle to
                // 0 when collapsing, or to -180 when expanding.
                val endValue = if (expanded) 0f else -ROTATION_INV
                // Starting from the current angle lets a tap during a running turn continue from
                // mid-rotation instead of jumping.
                val startValue = ivUnitExpand.rotation
                val animator = ObjectAnimator.ofFloat(
                    ivUnitExpand,
                    "rotation",
                    *floatArrayOf(
                        startValue,
                        endValue
                    )
                )
                animator.duration = 300
                // Auto-cancel stops any running ObjectAnimator on the same view and property, so
                // quick taps do not fight over the rotation.
                animator.setAutoCancel(true)
                animator.start()
                // The expanded flag flips on every debounced tap, and the arrow angle follows it.
                setExpand(!expanded)
            }
        })
        binding.tvPlay.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                LRouter.build("/quavaro/ApTestMap")
                    .withLong("extra_subject_id", subjectId)
                    .withString("extra_subject_name", subjectName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation(AppContextHolder.currentContext())
                // The class comes from the bar's state, so it reflects the last setProgress call.
                // Before any call, the bar's default progress 0 gives "1".
                val progressMax = binding.progressSubject.max
                val progress = binding.progressSubject.progress
                // "1" = not started, "2" = in progress, "3" = finished
                val clazz = when {
                    // This case is checked first. With max 10, progress 10 gives "3" and progress
                    // 4 gives "2".
                    progress >= progressMax -> "3"
                    progress == 0 -> "1"
                    else -> "2"
                }
                val subject = subjectName
                val params = LinkedHashMap<String, String>()
                params["class"] = clazz
                // An empty name leaves the subject key out of the event.
                if (subject.isNotEmpty()) {
                    params["subject"] = subject
                }
                AnalyticsReporter.logEvent("ap_page_click", params, 4)
            }
        })
    }

    /**
     * Only the flag and visibility change here, while the rotation is animated by the caller.
     */
    private fun setExpand(expand: Boolean) {
        expanded = expand
        binding.unitTv.isVisible = expand
    }

    @SuppressLint("SetTextI18n")
    fun setProgress(hasFinish: Int, all: Int) {
        // Integer division truncates, so 1 of 3 shows 33%. The value all must be non-zero, because
        // dividing an Int by zero throws.
        binding.tvProgress.text = "${hasFinish * 100 / all}%"
        // Max is set before progress because ProgressBar clamps progress to the current max.
        binding.progressSubject.max = all
        binding.progressSubject.progress = hasFinish
        // The label uses the same three cases as the analytics class: finished, not started, or in
        // progress.
        binding.tvPlay.text = when {
            hasFinish >= all -> {
                getStringFromRes(R.string.learning_hub_check)
            }

            hasFinish == 0 -> {
                getStringFromRes(R.string.game_start)
            }

            else -> {
                getStringFromRes(R.string.install_continue)
            }
        }
    }

    companion object {
        /**
         * A half turn; expanding rotates the arrow to -180 degrees.
         */
        private const val ROTATION_INV = 180f
    }
}
