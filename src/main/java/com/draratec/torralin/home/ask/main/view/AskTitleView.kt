/*
 * Title bar for the Ask page with a title area plus call, history and new-chat icons. Boolean
 * flags show or hide their icon from their setters, while onNavClick, showRedDot and title are
 * forwarded to tvAskAi. The init block sets the default title and background and wires each icon
 * to a debounced listener that invokes the matching callback property; the call icon also logs an
 * analytics event.
 */
package com.draratec.torralin.home.ask.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.R
import com.draratec.torralin.common.kts.getStringFromRes
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.databinding.ViewAskTitleBinding
import com.draratec.torralin.strings.R as StringsR

class AskTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    private val binding = ViewAskTitleBinding.inflate(LayoutInflater.from(context), this)

    var onNavClick: (() -> Unit)? = null
        set(value) {
            field = value
            binding.tvAskAi.onNavClick = value
        }
    /**
     * Initializers of these flags don't run their setters, so each icon keeps its layout
     * visibility until the flag is assigned.
     */
    var voiceEnable: Boolean = true
        set(value) {
            field = value
            binding.ivCall.visibility = if (value) View.VISIBLE else View.GONE
        }

    var showRedDot: Boolean = false
        set(value) {
            field = value
            binding.tvAskAi.showRedDot =value
        }

    var historyEnable: Boolean = true
        set(value) {
            field = value
            binding.ivHistory.visibility = if (value) View.VISIBLE else View.GONE
        }

    var newChatEnable: Boolean = true
        set(value) {
            field = value
            binding.ivCreate.visibility = if (value) View.VISIBLE else View.GONE
        }
    /**
     * Callbacks default to no-ops and are read when a click arrives, so assigning them after
     * construction takes effect.
     */
    var call: () -> Unit = {}

    var history: () -> Unit = {}
    var create: () -> Unit = {}
    /**
     * Has no backing field; both get and set go straight to tvAskAi.title.
     */
    var title: CharSequence
        set(value) {
            binding.tvAskAi.title = value
        }
        get() = binding.tvAskAi.title

    init {
        title = getStringFromRes(StringsR.string.main_ask_ai)
        binding.root.setBackgroundColor(context.getColor(R.color.color_161616))

        binding.ivCall.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                call.invoke()
                // Logged after the callback, on each debounced click of the call icon.
                AnalyticsReporter.logEvent("askai_input_entrance", mapOf(
                    "class" to "4"
                ))
            }
        })

        binding.ivCreate.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                create.invoke()
            }
        })

        binding.ivHistory.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                history.invoke()
            }
        })

    }
}
