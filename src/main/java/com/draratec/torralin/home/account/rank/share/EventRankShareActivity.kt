/*
 * Reuses the invite screen as an event-ranking share page. initView hides the inherited reward
 * views and swaps the bottom container's contents for an inflated ranking list. It also pins a
 * separate ranking row to the bottom of the window's content frame. initData attaches the adapter
 * to the list and starts queryEventRank. The shareLiveData observer then fills the list and the
 * event status text. Both bindings are lateinit and assigned only in initView, so initView must
 * run before initData or any click on the floating row.
 */
package com.draratec.torralin.home.account.rank.share

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import com.aleyn.router.LRouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.draratec.torralin.common.R
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.network.model.EventRankResult
import com.draratec.torralin.common.utils.DeveloperConfig
import com.draratec.torralin.home.account.invite.InviteActivity
import com.draratec.torralin.home.account.rank.page.EventRankPageAdapter
import com.draratec.torralin.home.account.rank.page.EventRankPageFragment
import com.draratec.torralin.home.databinding.ActivityEventRankShareBinding
import com.draratec.torralin.home.databinding.FragmentEventRankItemBinding
import density.DensityUtils
import app.ui2.unboxLongOrZero

class EventRankShareActivity : InviteActivity() {

    /**
     * This is the ranking list layout inflated into bottomLc, assigned in initView.
     */
    internal lateinit var injectBinding: ActivityEventRankShareBinding
    /**
     * This is a single ranking row floating over the content frame. Tapping it scrolls the list to
     * the current user's entry.
     */
    internal lateinit var floatingBinding: FragmentEventRankItemBinding

    companion object {
        /**
         * Picks the status text from three event states: waiting, running, or otherwise ended. A
         * null result clears the text instead.
         */
        fun setEventStatusText(tv: TextView, result: EventRankResult?) {
            if (result == null) {
                tv.text = null
                return
            }
            if (result.isWaiting()) {
                tv.text = "The event is about to start"
            } else if (result.isRunning()) {
                // While running, this shows the coarse remaining time, for example "Event will end
                // in 3 days".
                tv.text = String.format(
                    "Event will end in %s",
                    EventRankPageFragment.RemainingTimeFormatter.formatRemainingTime(
                        result.endTime.unboxLongOrZero()
                    )
                )
            } else {
                // After the end, the end time is formatted as month and day only, with no year.
                tv.text = String.format(
                    "Has ended on %s",
                    TimeUtils.millis2String(result.endTime.unboxLongOrZero(), "MM/dd")
                )
            }
        }
    }

    internal val shareViewModel by viewModels<EventRankShareViewModel>()

    val adapter: EventRankPageAdapter by lazy {
        EventRankPageAdapter("XP")
    }

    override fun LifecycleOwner.bindLifecycleOwner() {
        // Any user change rewrites the texts, and the status is taken from whatever shareLiveData
        // currently holds.
        UserManager.observeUser(this) {
            updateRewardInfo()
        }
        // Every new result refreshes both the list and the status line. A null result clears the
        // status.
        shareViewModel.shareLiveData.observe(this) {
            adapter.submitList(it?.topRankings)
            setEventStatusText(binding.tvEvent, it)
        }
    }

    override fun openShareRule() {
        // Developer mode picks a different web address for the rules page. Both branches open the
        // same route from the top activity.
        if (DeveloperConfig.isOpenDeveloperMode) {
            LRouter.build("/quavaro/WebPage")
                .withString("extra_url", "https://test.service.example/hybrid/rank/inviting")
                .navigation(ActivityUtils.getTopActivity())
        } else {
            LRouter.build("/quavaro/WebPage")
                .withString("extra_url", "https://service.example/hybrid/rank/inviting")
                .navigation(ActivityUtils.getTopActivity())
        }
    }

    /**
     * Replaces the inherited reward texts with the event's fixed copy and recomputes the status
     * from the current data.
     */
    override fun updateRewardInfo() {
        binding.getUsageTv.text = "Invite Friends to win iPad!!"
        binding.getUsageDescTv.text =
            "Compete with other users to get points, and the most accumulated can win an iPad!"
        binding.tvEvent.apply {
            setEventStatusText(this, shareViewModel.shareLiveData.value)
        }
    }

    override fun initData() {
        injectBinding.rvContent.apply {
            // Overscroll glow and nested scrolling are turned off for the list.
            overScrollMode = View.OVER_SCROLL_NEVER
            isNestedScrollingEnabled = false
        }

        injectBinding.rvContent.adapter = adapter
        // The result is not used here. It reaches the screen through the shareLiveData observer.
        shareViewModel.launchOnLifecycle {
            shareViewModel.queryEventRank()
        }
    }

    override fun initView() {
        // The inherited setup runs first, and the lines after it hide or replace parts of that
        // layout.
        super.initView()
        binding.tvTitle.text = "Share Event"
        binding.inviteTopLc.visibility = View.GONE
        binding.inviteRewardTv.visibility = View.GONE
        binding.rewardTv.visibility = View.GONE
        binding.tvUnit.visibility = View.GONE
        binding.refreshIv.setImageResource(R.drawable.ic_event)
        binding.icShareGraphic.setImageResource(com.draratec.torralin.home.R.drawable.img_share_getpad)

        binding.apply {
            val rankingContainer = bottomLc
            // android.R.id.content is the activity's root content FrameLayout, which hosts the
            // floating row.
            val containerLayout = findViewById<FrameLayout>(android.R.id.content)

            // Removes the inherited children of bottomLc so that only the ranking list is left in
            // it.
            binding.bottomLc.removeAllViews()
            binding.usageLc.removeView(binding.refreshIv)
            // Removing and re-adding refreshIv at index 0 makes it the first child of usageLc.
            binding.usageLc.addView(binding.refreshIv, 0)

            rankingContainer.setBackgroundColor(Color.TRANSPARENT)
            rankingContainer.setPadding(0, 0, 0, 0)
            // The cast needs bottomLc's parent to give MarginLayoutParams. Otherwise it throws
            // ClassCastException.
            rankingContainer.layoutParams = (rankingContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.marginStart = 0
                this.marginEnd = 0
            }

            // attachToParent is true, so the list is added straight into bottomLc.
            injectBinding = ActivityEventRankShareBinding.inflate(
                layoutInflater,
                rankingContainer,
                true
            )
            // Added last to the content frame, this row draws above the rest of the screen. That
            // is also why its layoutParams can be cast to FrameLayout.LayoutParams below.
            floatingBinding = FragmentEventRankItemBinding.inflate(
                layoutInflater,
                containerLayout,
                true
            )

            floatingBinding.root.apply {
                backgroundTintList = ColorStateList.valueOf(Color.parseColor("#350D89"))

                // 将 paddingTop 和 paddingBottom 设置为 6dp
                val paddingInPx =
                    DensityUtils.dpToPx(Utils.getApp(), 6f)
                // Only the top and bottom padding change. The left and right padding stay as
                // inflated.
                setPadding(paddingLeft, paddingInPx, paddingRight, paddingInPx)

                // 设置 LayoutParams 使其浮动到底部
                val params = layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.BOTTOM
                layoutParams = params

                setOnClickListener {
                    // The index is -1 when no data has loaded or the current user is not in
                    // topRankings. In that case the click does nothing.
                    val myIndex = shareViewModel.shareLiveData.value?.topRankings
                        ?.indexOfFirst { rank -> rank.userId == UserInfoUtils.getUserIdLong() } ?: -1
                    if (myIndex >= 0) {
                        injectBinding.rvContent.smoothScrollToPosition(myIndex)
                    }
                }
            }

            // This is called after both bindings exist. With no data loaded yet, the status text
            // is cleared.
            updateRewardInfo()
        }
    }

}
