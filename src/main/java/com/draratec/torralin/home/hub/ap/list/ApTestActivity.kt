/*
 * Shows a scrollable list of categories whose first row is drawn by ApChallengeAdapter and whose
 * other rows are drawn by ApCategoryAdapter. Each time the screen resumes, the categories are
 * fetched from QuavaRoRepository, every one is marked expanded, and they are posted to
 * viewModel.categories. The observer then passes them to categoryAdapter. An expand click flips
 * the flag on the matching item in that LiveData list and redraws the list. Setting up the view
 * releases the shared background music player, and destroying the activity stops the
 * ApHeartManager countdown.
 */
package com.draratec.torralin.home.hub.ap.list

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import list.adapter.MultiTypeListAdapter
import list.adapter.MultiTypeListAdapter.Companion.submitList
import app.home.ap.ApChallengeAdapter
import app.category.ApCategoryAdapter
import app.category.ApCategoryDiffCallback
import com.aleyn.router.LRouter
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.ApCategory
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.databinding.ActivityApTestBinding
import com.draratec.torralin.home.hub.ap.ApHeartManager
import com.draratec.torralin.home.hub.ap.BgmPlayer
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import app.touch.DebouncedClickListener
import appcontext.AppContextHolder

class ApTestActivity: BaseViewModelActivity<ActivityApTestBinding, ApTestViewModel>() {

    /**
     * Holds whatever list viewModel.categories last delivered; it is internal so other code in the
     * module can reach it.
     */
    internal val categoryAdapter = MultiTypeListAdapter<ApCategory>(ApCategoryDiffCallback())
    override fun initData() {
        // Track ap page show
        AppSettings.lastStageFeature = 4
        // Logs the page-show event only when a subject is selected; the value "5" is sent when the
        // activity was opened with intent data, otherwise "4".
        if (SubjectCatalog.selectedSubjectId != null) {
            intent.data?.let {
                AnalyticsReporter.logEvent(4, "source", "5", "ap_page_show")
            } ?: run{
                AnalyticsReporter.logEvent(4, "source", "4", "ap_page_show")
            }
        }
    }

    override fun initObserver() {
        viewModel.categories.observe(this, ::updateCategories)
    }

    override fun initView() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        categoryAdapter.apply {
            register(ApCategory::class).run {
                to(
                    ApCategoryAdapter { categoryId ->
                        viewModel.categories.value?.find { it.id == categoryId }?.let {
                            it.isExpand = !it.isExpand
                            categoryAdapter.notifyDataSetChanged()
                        }
                    },
                    ApChallengeAdapter()
                )
            }.withKotlinClassLinker { position, _ ->
                if (position == 0) {
                    ApChallengeAdapter::class
                } else {
                    ApCategoryAdapter::class
                }
            }
        }

        binding.recyclerViewSubject.apply {
            adapter = categoryAdapter
            layoutManager = LinearLayoutManager(context)
        }

        binding.ruleIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Opens the leaderboard route with extra_challenge_back set to false, using the
                // application context rather than this activity.
                LRouter.build("/quavaro/ApLeaderBoard").withBoolean("extra_challenge_back", false).navigation(AppContextHolder.getContext())
                AnalyticsReporter.report("ap_page_click", mutableMapOf("class" to "4"), 4)
            }
        })

        // Release the background music player
        BgmPlayer.player?.release()
        // Clearing the reference after release means later code sees no player and does not reuse
        // the released one.
        BgmPlayer.player = null
    }

    override fun onDestroy() {
        super.onDestroy()
        ApHeartManager.stopCountdown()
    }



    override fun onResume() {
        super.onResume()
        val apTestViewModel = viewModel
        apTestViewModel.launchOnLifecycle(
            state = if (apTestViewModel.categories.value == null) apTestViewModel.loadingState else null,
            error = { },
        ) {
            apTestViewModel.categories.sendValue(
                QuavaRoRepository.getApStatus().categories.map { category ->
                    category.isExpand = true
                    category
                }
            )
        }
    }

    private fun updateCategories(categories: List<ApCategory>?) {
        // A null value clears the list by submitting an empty one.
        categoryAdapter.submitList(categories.orEmpty())
    }
}
