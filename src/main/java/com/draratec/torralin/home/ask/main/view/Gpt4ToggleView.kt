/*
 * Renders an on/off switch whose look depends on the host: when the context's class simple name is
 * SettingActivity, the labels are hidden, the icon is resized and only its image changes;
 * elsewhere both the root background and the icon swap. The view never flips toggle itself. A tap
 * goes to ToggleClickListener, which may show the one-time SuperAI ready dialog, logs a
 * model_status_report event and then calls toggleClick, so the owner must assign toggle to change
 * the state.
 */
package com.draratec.torralin.home.ask.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.kts.gone
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.R
import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog
import com.draratec.torralin.home.databinding.ViewGpt4ToggleBinding
import contextutils.ContextUtils
import density.DensityUtils
import app.touch.DebouncedClickListener
import util.AppProvider

class Gpt4ToggleView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding: ViewGpt4ToggleBinding =
        ViewGpt4ToggleBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Created the first time a tap needs it, then kept as one instance for any later show.
     */
    private val superAIReadyDialog by lazy {
        SuperAIReadyDialog()
    }

    /**
     * The false initializer bypasses the setter, so until the first assignment the images are
     * those from init and the layout.
     */
    var toggle: Boolean = false
        set(value) {
            field = value
            // The host is matched by class simple name, so a renamed or subclassed settings
            // activity falls into the else branch.
            if (context.javaClass.simpleName == "SettingActivity") {
                binding.toggleIv.setImageResource(
                    if(field) com.draratec.torralin.common.R.drawable.ic_superai_on_setting
                    else com.draratec.torralin.common.R.drawable.ic_superai_off_setting
                )
            } else {
                binding.root.setBackgroundResource(
                    if (value) R.drawable.ic_superai_on_bg else R.drawable.ic_superai_off_bg
                )
                binding.toggleIv.setImageResource(
                    if (value) R.drawable.ic_superai_on else R.drawable.ic_superai_off
                )
            }
        }

    var toggleClick: (v: View) -> Unit = {}

    init {

        if (context.javaClass.simpleName == "SettingActivity") {
            binding.superaiIv.gone()
            binding.superaiTv.gone()
            val layoutParams = binding.toggleIv.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.width = DensityUtils.dp2px(AppProvider.getApp(), 42)
            layoutParams.height = DensityUtils.dp2px(AppProvider.getApp(), 25)
            binding.toggleIv.layoutParams = layoutParams
        } else {

            post {
                requestLayout()
            }
        }

        // Starts with the off background on this view itself, while the toggle setter later paints
        // binding.root instead.
        setBackgroundResource(R.drawable.ic_superai_off_bg)
        binding.root.setOnClickListener(ToggleClickListener(context, this))
    }

    class ToggleClickListener(
        private val context: Context,
        private val view: Gpt4ToggleView
    ) :
        DebouncedClickListener(200L) {
        override fun onDebouncedClick(v: View) {

            // An unavailable context stops here, so neither analytics nor toggleClick fire.
            if (ContextUtils.isUnavailable(context)) return

            // The dialog can appear only when switching on from off while logged in. The
            // showSuperAIReadyDialog flag is cleared right after showing, so a VIP user sees it
            // once until that setting is set again.
            if (AuthManager.isLogin() && !view.toggle) {
                ContextUtils.findFragmentActivity(context)?.let {
                    if (AppSettings.showSuperAIReadyDialog && UserInfoUtils.isCurrentUserVip()) {
                        view.superAIReadyDialog.show(
                            it.supportFragmentManager,
                            view.superAIReadyDialog.getLogTag()
                        )
                        AppSettings.showSuperAIReadyDialog = false
                    }
                }
            }

            // Hosts other than the two named activities report an empty source.
            val source = when (context.javaClass.simpleName) {
                "SettingActivity" -> "3"
                "StudyGroupChatActivity" -> "4"
                else -> ""
            }

            // Logged-out users are classed by VIP status and logged-in users by the current toggle
            // value. That value is still the state before the tap, because toggleClick runs last.
            if (!AuthManager.isLogin()) {
                val vip = if (UserInfoUtils.isCurrentUserVip()) "3" else "4"
                val params = mutableMapOf<String, String>()
                params["class"] = vip
                params["source"] = source
                AnalyticsReporter.logEvent("model_status_report", params)
            } else {
                val status = if (view.toggle) "2" else "1"
                val params = mutableMapOf<String, String>()
                params["class"] = status
                params["source"] = source
                AnalyticsReporter.logEvent("model_status_report", params)
            }
            view.toggleClick.invoke(v)
        }
    }
}
