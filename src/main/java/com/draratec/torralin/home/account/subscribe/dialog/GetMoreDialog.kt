/*
 * Shows an upsell dialog that back presses and outside touches cannot cancel, driven by the
 * "source" argument. onViewReady wires three debounced buttons, reports a show event and picks the
 * title. onStart then sizes the window and clears its background. The source string tags both
 * analytics events and the route to the intro screen, and an empty source suppresses analytics.
 */
package com.draratec.torralin.home.account.subscribe.dialog

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.aleyn.router.LRouter
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.DialogGetMoreBinding
import com.draratec.torralin.strings.R as StringsR
import com.blankj.utilcode.util.ScreenUtils
import app.touch.DebouncedClickListener
import decor.setWindowBackground
import appcontext.AppContextHolder
import util.FragmentViewBindings

class GetMoreDialog : GetMoreDialogBase() {

    /**
     * Read from the arguments on every access. It is empty when there are no arguments or no
     * "source" key.
     */
    val source: String
        get() = arguments?.getString("source") ?: ""

    override fun isCancelableByDefault() = false

    override fun isCanceledOnTouchOutsideByDefault() = false

    override fun getLayoutId(): Int = R.layout.dialog_get_more

    val binding: DialogGetMoreBinding
        get() = FragmentViewBindings.viewBinding(this, DialogGetMoreBinding::bind)

    override fun onViewReady(view: View) {
        // The invite button only closes the dialog and starts nothing.
        binding.inviteTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
            }
        })
        binding.upgradeTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // The dialog closes before navigating, and state loss is allowed, so the click
                // still works if state was already saved.
                dismissAllowingStateLoss()
                if (source.isNotEmpty()) {
                    AnalyticsReporter.reportAdjustEvent(
                        "subscribe_entrance_click",
                        mapOf("source" to source),
                        "ADJUST_EVENT_TOKEN_CLICK"
                    )
                }
                // The source is passed on to the intro screen and opened from the top context
                // rather than from this fragment.
                LRouter.build("/answerai/FreeIntroduce1")
                    .withString("source", source)
                    .navigation(AppContextHolder.topContext())
            }
        })
        binding.closeIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                this@GetMoreDialog.dismiss()
            }
        })

        // Reported once per view setup, paired with the click event above under the same source
        // key.
        if (source.isNotEmpty()) {
            AnalyticsReporter.reportAdjustEvent(
                "subscribe_entrance_show",
                mapOf("source" to source),
                "ADJUST_EVENT_TOKEN_SHOW"
            )
        }
        // Only these two sources replace the title. Any other source keeps the title set in the
        // layout.
        if (source == StatSource.USAGE_LIMIT.value) {
            binding.title.text = getString(StringsR.string.ask_usage_limit_reached)
        } else if (source == StatSource.USAGE_LOW.value) {
            binding.title.text = getString(StringsR.string.upgrade_usage_low)
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // The window width is 80% of the screen width, truncated, so a 1080 px screen gives 864
        // px. The height wraps the content.
        window?.setLayout(
            (ScreenUtils.getScreenWidth() * 0.8).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setWindowBackground(Color.TRANSPARENT)
    }
}
