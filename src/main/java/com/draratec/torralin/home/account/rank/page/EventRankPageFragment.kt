/*
 * Shows one page of a weekly event leaderboard inside EventRankActivity. The page index comes from
 * the arguments and sets the week to fetch: the campaign's start week plus the index. The fetched
 * result is posted to the view model's rankLiveData. Its observer fills the list and passes the
 * result to the activity's bindMyRank. The same result is sent again on the activity's selection
 * events and on onResume, so the activity's own-rank display can follow the page being viewed.
 * pageIndex must be set in initArgumentsData before initData builds the week.
 */
package com.draratec.torralin.home.account.rank.page

import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import com.draratec.torralin.common.base.mvvm.BaseViewModelFragment
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.EventRankResult
import com.draratec.torralin.common.repository.ApiRepository
import com.draratec.torralin.home.account.rank.EventRankActivity
import com.draratec.torralin.home.databinding.FragmentEventRankBinding
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import app.ui2.unboxIntOrZero

class EventRankPageFragment :
    BaseViewModelFragment<FragmentEventRankBinding, EventRankPageViewModel>() {

    /**
     * Turns an end time in epoch milliseconds into a coarse duration label, which
     * EventRankShareActivity also uses.
     */
    object RemainingTimeFormatter {
        fun formatRemainingTime(endTime: Long): String {
            // A zero or negative end time is treated as unknown and shows "--".
            if (endTime <= 0) {
                return "--"
            }
            val remainingMillis = endTime - System.currentTimeMillis()

            // Taking the absolute value makes a time already in the past format as elapsed time,
            // with no sign showing which way it lies.
            val absRemainingMillis = abs(remainingMillis)

            val days = TimeUnit.MILLISECONDS.toDays(absRemainingMillis)
            // The modulo operations keep only the part left over after whole days and hours. For 1
            // day and 5 hours, days = 1, hours = 5, and minutes = 0.
            val hours = TimeUnit.MILLISECONDS.toHours(absRemainingMillis) % 24
            val minutes = TimeUnit.MILLISECONDS.toMinutes(absRemainingMillis) % 60

            // Only the largest nonzero unit is shown. 1 day and 5 hours gives "1 days", and 90
            // minutes gives "1 hours".
            return when {
                days > 0 -> "$days days"
                hours > 0 -> "$hours hours"
                minutes > 0 -> "$minutes minutes"
                else -> "1 minute" // 不足一分钟也算一分钟
            }
        }
    }

    val adapter: EventRankPageAdapter by lazy {
        EventRankPageAdapter("XP")
    }

    override fun initArgumentsData(arguments: Bundle) {
        // getInt returns 0 when "position" is missing, so such a page loads the start week.
        viewModel.pageIndex = arguments.getInt("position")
    }

    override fun initView() {
    }

    override fun initData() {
        binding.rvContent.adapter = adapter
        viewModel.launchOnLifecycle {
            // The week is sent as a string. A start week of 10 and a pageIndex of 2 request "12".
            viewModel.rankLiveData.sendValue(
                ApiRepository.getEventRankResult(
                    week = (ConfigManager.getCachedConfig().campaignConf?.startWeek.unboxIntOrZero() + viewModel.pageIndex).toString(),
                    rankType = 0
                )
            )
        }
    }

    override fun LifecycleOwner.initViewObserver() {
        viewModel.rankLiveData.observe(this) {
            // The whole result is also passed on, even when null, so the activity can show this
            // page's own rank.
            adapter.submitList(it?.topRankings)
            bindMyRank(it)
        }
        (activity as? EventRankActivity)?.selectionEvent?.observe(this) {
            bindMyRank(viewModel.rankLiveData.value)
        }
    }

    override fun onResume() {
        super.onResume()
        // This pushes the last cached result again without refetching, so the activity gets this
        // page's data when it returns to the foreground.
        bindMyRank(viewModel.rankLiveData.value)
    }

    /**
     * This does nothing unless the host is an EventRankActivity.
     */
    private fun bindMyRank(eventRank: EventRankResult?) {
        (activity as? EventRankActivity)?.bindMyRank(viewModel.pageIndex, eventRank)
    }


}
