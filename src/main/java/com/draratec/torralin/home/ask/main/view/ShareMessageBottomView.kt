/*
 * Bottom action bar for sharing messages: it shows a selected-count line and an action button
 * whose label and enabled state the owner sets, and it forwards button taps to nextClick. Taps on
 * the bar's background go to a listener that does nothing.
 */
package com.draratec.torralin.home.ask.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.draratec.torralin.common.kts.dpToPx
import com.draratec.torralin.common.kts.getStringFromRes
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.ViewBottomMessageSelectBinding
import app.touch.DebouncedClickListener
import util.StringResolver
import com.draratec.torralin.strings.R as StringsR

class ShareMessageBottomView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding: ViewBottomMessageSelectBinding =
        ViewBottomMessageSelectBinding.inflate(LayoutInflater.from(context), this)

    var nextClick: (v: View) -> Unit = {}

    /**
     * The default label is not passed through the setter, so nextTv keeps its layout text until
     * buttonText is assigned.
     */
    var buttonText: String = StringResolver.getString(StringsR.string.ask_share)
        set(value) {
            field = value
            binding.nextTv.text = value
        }

    var hideText: Boolean = false
        set(value) {
            field = value
            binding.selectTitleTv.visibility = if (value) View.GONE else View.VISIBLE
        }

    /**
     * The count is inserted as a string into the ask_share_message_selected format, so 3 fills the
     * placeholder with "3". The default 0 is not displayed until a value is assigned.
     */
    var selectMessages: Int = 0
        set(value) {
            field = value
            binding.selectTitleTv.text =
                String.format(
                    getStringFromRes(StringsR.string.ask_share_message_selected),
                    value.toString()
                )
        }

    init {
        binding.root.setPadding(0, 0, 0, dpToPx(context, 30))
        binding.root.setBackgroundResource(R.drawable.resend_dialog_bg)

        binding.nextTv.setOnClickListener(object : DebouncedClickListener(
            200L) {
            override fun onDebouncedClick(v: View) {
                nextClick.invoke(v)
            }
        })

        // Making the root clickable stops taps on the bar from reaching the views beneath it.
        binding.root.setOnClickListener(NoOpClickListener(200L))
    }

    class NoOpClickListener(duration: Long) : DebouncedClickListener(duration) {
        override fun onDebouncedClick(v: View) {
            // No-op, do nothing
        }
    }

    fun setButtonEnable(enable: Boolean) {
        binding.nextTv.isEnabled = enable
    }
}
