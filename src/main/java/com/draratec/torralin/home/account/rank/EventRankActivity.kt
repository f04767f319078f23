/*
 * Shows an event leaderboard as tabbed pages, with a "mine" row that summarizes the current user's
 * rank. initData sets the pager adapter on the ViewPager2, attaches the TabLayoutMediator and
 * opens the page that matches the campaign week. bindMyRank fills the row only for the page
 * currently shown and stores the rank in myRank. A click on the row then emits the current page
 * and that rank through selectionEvent. The mediator is attached in initData and detached in
 * onDestroy, and the rule icon and banner both open the rules web page.
 */
package com.draratec.torralin.home.account.rank

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.aleyn.router.LRouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.Utils
import density.DensityUtils
import livedata.LiveEventData
import com.draratec.torralin.common.R
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.kts.loadResource
import com.draratec.torralin.common.network.model.EventRankResult
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.utils.DeveloperConfig
import com.draratec.torralin.home.account.rank.share.AvatarNameObserver
import com.draratec.torralin.home.databinding.ActivityEventRankBinding
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.math.abs

class EventRankActivity: BaseViewModelActivity<ActivityEventRankBinding, EventRankViewModel>() {

    /**
     * The last rank bound for the current page. A value of 0 means no rank, and row clicks are
     * ignored while it is 0.
     */
    var myRank:Int = 0

    private val adapterLazy by lazy {
        EventRankPagerAdapter(this)
    }

    /**
     * The empty configure callback creates the tabs but leaves their text and icons unset. Being
     * lazy, the same instance is attached in initData and detached in onDestroy.
     */
    private val tabMediatorLazy by lazy {
        TabLayoutMediator(binding.tabLayout, binding.vpContent) { _, _ -> }
    }

    /**
     * Carries the pair of current page index and myRank when the user taps their own row.
     */
    val selectionEvent = LiveEventData<Pair<Int, Int>>()

    companion object{
        fun openRankPage(activity: EventRankActivity){
            // In developer mode the test host is opened and the method returns early. Otherwise
            // the production host is used, and the top activity serves as the navigation context.
            if (DeveloperConfig.isOpenDeveloperMode){
                LRouter.build("/quavaro/WebPage")
                    .withString("extra_url", "https://test.studyapp.example/hybrid/rank/learning")
                    .navigation(ActivityUtils.getTopActivity())
                return
            }
            LRouter.build("/quavaro/WebPage")
                .withString("extra_url", "https://studyapp.example/hybrid/rank/learning")
                .navigation(ActivityUtils.getTopActivity())
        }
    }

    fun bindMyRank(index:Int, result: EventRankResult?){
        // Results for pages other than the visible one are dropped, so the row always matches the
        // selected tab.
        if (index == binding.vpContent.currentItem){
            // A null result leaves the row and myRank unchanged.
            result?.let {
                myRank = it.rankingValue()
                // A positive rank is shown as a number, and zero or negative shows "--". For
                // example, 0 is shown as "--".
                binding.layoutMine.tvRank.text = String.format(
                    "%s", if (it.rankingValue() > 0) it.rankingValue() else "--"
                )
                val avatar = it.avatar ?: ""
                // A blank avatar or nickname from the result falls back to the user's own profile
                // values.
                binding.layoutMine.ivAvatar.loadResource(
                    if (avatar.isBlank()) UserInfoUtils.getAvatarOrDefault() else avatar
                )
                val nickname = it.nickname ?: ""
                binding.layoutMine.tvName.text =
                    if (nickname.isBlank()) UserInfoUtils.getNickname() else nickname

                binding.layoutMine.tvXp.text = String.format("%s xp", it.getRankScore(""))
                // Only the magnitude is shown as text. For example, -3 is shown as "3" with the
                // down arrow.
                binding.layoutMine.tvChange.text = abs(it.rankingChangeValue()).toString()
                if (it.rankingChangeValue() > 0) {
                    binding.layoutMine.ivArrow.isVisible = true
                    binding.layoutMine.tvChange.isVisible = true
                    binding.layoutMine.ivArrow.setImageResource(R.drawable.ic_arrow_up)
                    binding.layoutMine.tvChange.setTextColor(Color.parseColor("#C7FF3E"))
                } else if (it.rankingChangeValue() < 0) {
                    binding.layoutMine.ivArrow.isVisible = true
                    binding.layoutMine.tvChange.isVisible = true
                    binding.layoutMine.ivArrow.setImageResource(R.drawable.ic_arrow_down)
                    binding.layoutMine.tvChange.setTextColor(Color.parseColor("#FF254C"))
                } else {
                    // Using INVISIBLE rather than GONE keeps the arrow and text space reserved, so
                    // the row layout does not shift when the change is zero.
                    binding.layoutMine.ivArrow.isInvisible = true
                    binding.layoutMine.tvChange.isInvisible = true
                }
            }

        }
    }

    override fun initData() {
        // Keeps pages up to four positions away from the current one alive, so switching tabs does
        // not rebuild them.
        binding.vpContent.offscreenPageLimit = 4
        binding.vpContent.adapter = adapterLazy
        // Attach must follow setting the adapter, because TabLayoutMediator throws if the
        // ViewPager2 has no adapter yet.
        tabMediatorLazy.attach()

        ConfigManager.getCachedConfig().campaignConf?.let {
           // The week offset is clamped to pages 0..3. For example, currentWeek 7 with startWeek 2
           // gives 5, which opens page 3, and a negative offset opens page 0.
           val week = it.currentWeek - it.startWeek
           binding.vpContent.setCurrentItem(if (week > 3) 3 else (if (week < 0) 0 else week), false)
        }
    }

    override fun initListener() {
        binding.ruleIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                openRankPage(this@EventRankActivity)
            }
        })
        binding.clBanner.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                openRankPage(this@EventRankActivity)
            }
        })
        binding.layoutMine.root.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Taps are ignored until bindMyRank has stored a nonzero rank.
                if (myRank != 0) {
                    selectionEvent.value = Pair(binding.vpContent.currentItem, myRank)
                }
            }
        })
    }

    override fun initView() {
        binding.tvTitle.text = "Study Event"
        binding.backIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                finish()
            }
        })
        binding.layoutMine.root.backgroundTintList = ColorStateList.valueOf(ColorUtils.getColor(R.color.color_2f2f2f))
        binding.layoutMine.root.apply {
            // Assumes the row's parent uses margin layout params. Reassigning layoutParams applies
            // the 12dp margins.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = DensityUtils.dp2px(Utils.getApp(), 12f)
            params.bottomMargin = DensityUtils.dp2px(Utils.getApp(), 12f)
            layoutParams = params
            // The horizontal padding is kept, and only the vertical padding is set to 6dp.
            setPadding(
                paddingLeft,
                DensityUtils.dp2px(Utils.getApp(), 6f),
                paddingRight,
                DensityUtils.dp2px(Utils.getApp(), 6f)
            )
        }
    }

    override fun LifecycleOwner.initViewObserver() {
        UserManager.observeUser(this, AvatarNameObserver(this@EventRankActivity, 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching removes the listeners the mediator added to the tab layout and the pager.
        tabMediatorLazy.detach()
    }
}
