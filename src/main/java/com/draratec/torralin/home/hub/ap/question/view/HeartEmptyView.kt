/*
 * Shows the empty-hearts state with a countdown to the next heart. Whenever it becomes visible, it
 * reports show events with source "3" and reloads the countdown from ApHeartManager. A tap on
 * emptyNextTv runs heartEmptyClick and then reports click events.
 */
package com.draratec.torralin.home.hub.ap.question.view

import android.content.Context
import com.draratec.torralin.home.hub.ap.question.view.EventParams
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.draratec.torralin.common.kts.getStringFromRes
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.home.databinding.ViewHeartEmptyBinding
import com.draratec.torralin.home.hub.ap.ApHeartManager
import com.draratec.torralin.strings.R.string
import app.ui2.unboxIntOrZero
import app.touch.DebouncedClickListener

class HeartEmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding = ViewHeartEmptyBinding.inflate(LayoutInflater.from(context), this)

    var heartEmptyClick:(()->Unit)? = null

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // onVisibilityChanged also runs when an ancestor changes visibility, so showing a hidden
        // parent reports the events again. Only VISIBLE triggers this, not INVISIBLE or GONE.
        if (visibility == VISIBLE){
            StatSource.AP_TEST.source?.takeIf { it.isNotEmpty() }?.let {
                AnalyticsReporter.reportAdjustEvent(
                    "subscribe_entrance_show",
                    EventParams.b(
                        4,
                        "source",
                        it,
                        "subscribe_entrance_show"
                    ), "lhc3q3"
                )
            }
            AnalyticsReporter.logEvent(4, "source", "3", "ap_heart_get_show")
            // Assigning the property goes through its setter, so the text is refreshed from
            // starCount each time the view is shown.
            countDownSecond = ApHeartManager.starCount.value.unboxIntOrZero()
        }
    }

    /**
     * Nothing in this view counts the value down; it changes only when assigned, and each
     * assignment reformats tvTime.
     */
    var countDownSecond: Int = 0
        set(value){
            field = value
            binding.tvTime.text = ApHeartManager.formatDuration(value)
        }

    init {
        // The label gets a trailing "..." here, unlike the ":" used by the detail popup.
        binding.tvEmptyNext.text = (getStringFromRes(string.ap_next_heart_until) + "...")

        binding.emptyNextTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // The callback runs before both reports, and the events are still sent when the
                // callback is null.
                heartEmptyClick?.let { it() }
                StatSource.AP_TEST.source?.takeIf { it.isNotEmpty() }?.let {
                    AnalyticsReporter.reportAdjustEvent(
                        "subscribe_entrance_click",
                        EventParams.b(
                            4,
                            "source",
                            it,
                            "subscribe_entrance_click"
                        ), "18d9kg"
                    )
                }
                AnalyticsReporter.logEvent(4, "source", "3", "ap_heart_get_click")
            }
        })
    }

}
