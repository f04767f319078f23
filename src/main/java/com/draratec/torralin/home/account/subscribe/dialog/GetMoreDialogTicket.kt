/*
 * Shows a ticket-themed variant of the upsell dialog that back presses and outside touches cannot
 * cancel. It adds the per-invite reward count and a link to the invite screen. onViewReady reads
 * the invite feature flag and the cached rewards from InviteManager, fills the reward texts and
 * wires four debounced buttons. It then reports the show event and picks the title from the
 * "source" argument, and onStart sizes the window. Source handling, analytics and the upgrade
 * route match the plain dialog.
 */
package com.draratec.torralin.home.account.subscribe.dialog

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.aleyn.router.LRouter
import com.draratec.torralin.common.config.ConfigValues
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.home.R
import com.draratec.torralin.home.account.invite.InviteActivity
import com.draratec.torralin.home.databinding.DialogGetMoreTicketBinding
import com.draratec.torralin.manager.InviteManager
import com.draratec.torralin.strings.R as StringsR
import com.blankj.utilcode.util.ScreenUtils
import app.touch.DebouncedClickListener
import decor.setWindowBackground
import appcontext.AppContextHolder
import util.FragmentViewBindings

class GetMoreDialogTicket : GetMoreDialogBase() {

    val source: String
        get() = arguments?.getString("source") ?: ""

    override fun isCancelableByDefault() = false

    override fun isCanceledOnTouchOutsideByDefault() = false

    override fun getLayoutId(): Int = R.layout.dialog_get_more_ticket

    val binding: DialogGetMoreTicketBinding
        get() = FragmentViewBindings.viewBinding(this, DialogGetMoreTicketBinding::bind)

    override fun onViewReady(view: View) {
        // Read once when the view is set up. Later flag changes do not change the detail link's
        // visibility.
        val inviteAvailable = ConfigValues.inviteSavedBlocksFeature.value
        val response = InviteManager.rewardsResponse
        // When InviteManager has no cached rewards response, or it lacks a value, 30 is shown.
        val rewardPerInvite = response?.rewardPerInvite ?: 30L
        binding.tickerRewardTimesTv.text = rewardPerInvite.toString()
        binding.inviteMessageTv.text =
            getString(StringsR.string.invite_message).format(rewardPerInvite)
        binding.inviteTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Like the plain dialog, the invite button only closes this dialog.
                dismissAllowingStateLoss()
            }
        })
        binding.upgradeTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Closing comes before analytics and routing, so the dialog is gone even if
                // navigation does nothing.
                dismissAllowingStateLoss()
                if (source.isNotEmpty()) {
                    AnalyticsReporter.reportAdjustEvent(
                        "subscribe_entrance_click",
                        mapOf("source" to source),
                        "ADJUST_EVENT_TOKEN_CLICK"
                    )
                }
                LRouter.build("/answerai/FreeIntroduce1")
                    .withString("source", source)
                    .navigation(AppContextHolder.topContext())
            }
        })
        binding.closeIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                this@GetMoreDialogTicket.dismiss()
            }
        })
        // The link to the invite details is hidden when the invite feature flag is off.
        binding.checkDetailTv.isVisible = inviteAvailable
        binding.checkDetailTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // The bundle carries the source so the invite screen receives the same entrance
                // tag.
                val bundle = Bundle()
                bundle.putString("source", source)
                // The application-level context is used, not this fragment's activity, which is
                // why the task flag check below is needed.
                val context = AppContextHolder.context()
                val packageName = context.packageName
                val name = InviteActivity::class.java.name
                val intent = Intent()
                intent.putExtras(bundle)
                // An explicit component is built from the package name and the class name of
                // InviteActivity.
                intent.component = ComponentName(packageName, name)
                // Starting from a non-Activity context requires a new task
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                // The dialog is dismissed only after the activity is started, and here without
                // allowing state loss, unlike the buttons above.
                dismiss()
            }
        })

        // An empty source skips the show event, as in the click handlers.
        if (source.isNotEmpty()) {
            AnalyticsReporter.reportAdjustEvent(
                "subscribe_entrance_show",
                mapOf("source" to source),
                "ADJUST_EVENT_TOKEN_SHOW"
            )
        }

        // Only the usage-limit and usage-low sources change the title. All others keep the
        // layout's text.
        if (source == StatSource.USAGE_LIMIT.value) {
            binding.title.text = getString(StringsR.string.ask_usage_limit_reached)
        } else if (source == StatSource.USAGE_LOW.value) {
            binding.title.text = getString(StringsR.string.upgrade_usage_low)
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // The width is 80% of the screen width, truncated to an int. For example, 720 px gives 576
        // px.
        window?.setLayout(
            (ScreenUtils.getScreenWidth() * 0.8).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A transparent window background lets the layout's own background and shape show.
        window?.setWindowBackground(Color.TRANSPARENT)
    }
}
