/*
 * Shows AP leaderboard pages in a ViewPager2 with tabs, plus a "mine" row with the user's own
 * rank. initView registers the back callback and page listener, and initData attaches the adapter
 * and tab mediator, restores the last page, and asks for a school once if none is saved.
 * updateMyRank fills the row only for results of the current page, and tapping the row emits that
 * page and rank through rankClickSubject. Back, from the system or the back icon, can reopen the
 * AP challenge before finishing, and onDestroy undoes the registrations.
 */
package com.draratec.torralin.home.hub.ap.board

import com.draratec.torralin.common.stat.AnalyticsReporter as AppMessenger
import android.content.res.ColorStateList
import com.draratec.torralin.common.im.MultiCaseLambda
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.aleyn.router.LRouter
import com.draratec.torralin.common.R
import com.draratec.torralin.strings.R as StringsR
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.loadResource
import com.draratec.torralin.common.network.model.ApRankResult
import com.draratec.torralin.common.network.model.School
import com.draratec.torralin.common.views.dialog.SchoolInputDialog
import com.draratec.torralin.home.databinding.ActivityApLeaderboardBinding
import com.draratec.torralin.home.hub.ap.board.page.ApBoardPageState
import com.google.android.material.tabs.TabLayoutMediator
import com.draratec.torralin.common.audio.record.ActionRunner
import livedata.LiveEventData
import kotlin.math.abs
import leaderboard.ApBoardAdapter
import leaderboard.SchoolClickHandler
import app.touch.DebouncedClickListener
import com.draratec.torralin.flashcards.list.ActivityResultHandler
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils

class ApLeaderBoardActivity : BaseViewModelActivity<ActivityApLeaderboardBinding, ApLeaderBoardViewModel>() {

    // Injected from the "extra_challenge_back" extra; reopens the AP challenge when leaving.
    @JvmField
    var challengeBack: Boolean = false

    /**
     * Holds DEFAULT_RANK until updateMyRank sets a rank, and is reset when the user changes; row
     * taps are ignored while it holds that value.
     */
    private var myRank = DEFAULT_RANK

    /**
     * Emits (current page index, my rank) when the mine row is tapped.
     */
    val rankClickSubject = LiveEventData<Pair<Int, Int>>()
    private val adapterLazy = lazy { ApBoardAdapter(this) }
    private val tabMediatorLazy = lazy { ActionRunner(this, 7)() as TabLayoutMediator }

    private val pageChangeListener = PageShowTracker()
    private class PageShowTracker : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Page 0 logs "1" and any other page logs "2" under the "class" key.
            val experiment = if (position == 0) "exp_7d" else "exp"
            AppMessenger.logEvent(
                4,
                "class",
                if (experiment == "exp_7d") "1" else "2",
                "ap_leaderboard_show"
            )
        }
    }

    /**
     * Enabled from creation, so it handles every back press, including the one sent by the back
     * icon.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Navigates from the top activity before this one finishes.
            if (challengeBack) {
                LRouter.build("/quavaro/ApChallenge")
                    .withParcelable("extra_start_ap", null)
                    .navigation(ActivityUtils.getTopActivity())
            }
            finish()
        }
    }

    override fun initData() {
        // Keeps two pages on each side of the current one alive.
        binding.vpContent.offscreenPageLimit = 2
        binding.vpContent.adapter = adapterLazy.value
        tabMediatorLazy.value.attach()

        // -1 means no page was remembered, so page 1 is shown without animation.
        binding.vpContent.setCurrentItem(
            if (ApBoardPageState.lastShowApRankPageIndex == -1) 1 else ApBoardPageState.lastShowApRankPageIndex,
            false
        )
        // A saved school skips the prompt entirely.
        if (UserInfoUtils.getSchoolName().isNotBlank()) return
        // The flag lives in a config-backed property of the view model, so the prompt is not shown
        // again once set.
        if (!viewModel.hasInputSchoolDialogShown) {
            // The school name is blank at this point, so null is passed and the dialog opens
            // empty.
            updateSchool(if (UserInfoUtils.getSchoolName().isNotBlank()) School(
                schoolCity = UserInfoUtils.getCurrentUser().user?.schoolCity ?: "",
                schoolName = UserInfoUtils.getCurrentUser().user?.schoolName ?: "",
                schoolState = UserInfoUtils.getCurrentUser().user?.schoolState ?: ""
            ) else null)
            viewModel.hasInputSchoolDialogShown = true
        }
    }

    override fun initListener() {
        // Taps closer together than 200 ms are ignored.
        binding.layoutMine.root.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                val rank = myRank
                // No rank known yet, so nothing is emitted.
                if (rank == DEFAULT_RANK) return
                rankClickSubject.postValue(binding.vpContent.currentItem to rank)
            }
        })
        binding.backIv.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                // Goes through the dispatcher so backCallback handles it.
                onBackPressedDispatcher.onBackPressed()
            }
        })
    }

    override fun initView() {
        onBackPressedDispatcher.addCallback(backCallback)
        binding.vpContent.registerOnPageChangeCallback(pageChangeListener)
        binding.layoutMine.root.backgroundTintList = ColorStateList.valueOf(ColorUtils.getColor(R.color.color_2f2f2f))
    }

    override fun LifecycleOwner.initViewObserver() {
        // A user change clears the shown rank and XP until the next updateMyRank.
        UserManager.observeUser(this) {
            myRank = DEFAULT_RANK
            binding.layoutMine.tvXp.text = 0.toString()
        }
        // A failed school save opens the school prompt again with the school entered.
        viewModel.saveSuccess.observe(this, MultiCaseLambda(this, 14))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registrations from initView and initData.
        backCallback.remove()
        tabMediatorLazy.value.detach()
        binding.vpContent.unregisterOnPageChangeCallback(pageChangeListener)
    }

    /**
     * A null school opens the dialog with empty fields.
     */
    fun updateSchool(school: School?) {
        SchoolInputDialog(
            this,
            school,
            SchoolClickHandler(school, this),
            ApLeaderBoardSchoolSubmit(this)
        ).show()
    }

    fun updateMyRank(type: Int, aprResult: ApRankResult?) {
        val bean = aprResult?.user ?: return
        // type is a page index; results for other pages are dropped so the row always matches the
        // visible page.
        if (type != binding.vpContent.currentItem) return
        myRank = bean.ranking
        // A ranking of 0 or less shows "--", so 0 gives "--" and 12 gives "12".
        binding.layoutMine.tvRank.text = String.format("%s", if (bean.ranking > 0) bean.ranking else "--")
        // Blank server values fall back to the local user's avatar, nickname and school.
        binding.layoutMine.ivAvatar.loadResource(bean.avatar.orEmpty().ifBlank { UserInfoUtils.getAvatarOrDefault() })
        binding.layoutMine.tvName.text = bean.nickname.orEmpty().ifBlank { UserInfoUtils.getNickname() }
        // The school text is still set even though the view is hidden.
        binding.layoutMine.tvSchool.isGone = true
        binding.layoutMine.tvSchool.text = bean.school.orEmpty().ifBlank { UserInfoUtils.getSchoolName() }
        // Builds the bold XP score followed by a plain " xp", such as a bold "350" then " xp".
        val xpSpan = SpanUtils.with(binding.layoutMine.tvXp)
        xpSpan.append(bean.getRankScore("xp"))
        xpSpan.setBold()
        xpSpan.append(" xp")
        xpSpan.create()
        // The sign picks the arrow and both show the absolute value, so -3 shows "3" on the down
        // arrow and 0 hides both.
        val change = abs(bean.change)
        binding.layoutMine.tvRankUp.text = change.toString()
        binding.layoutMine.tvRankDown.text = change.toString()
        if (bean.change > 0) {
            binding.layoutMine.tvRankUp.isVisible = true
            binding.layoutMine.tvRankDown.isVisible = false
        } else if (bean.change < 0) {
            binding.layoutMine.tvRankUp.isVisible = false
            binding.layoutMine.tvRankDown.isVisible = true
        } else {
            binding.layoutMine.tvRankUp.isVisible = false
            binding.layoutMine.tvRankDown.isVisible = false
        }
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the result API
     * requires.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2))

    companion object {
        // A server ranking of 0 also equals this value, which leaves row taps ignored.
        const val DEFAULT_RANK = 0
    }
}
