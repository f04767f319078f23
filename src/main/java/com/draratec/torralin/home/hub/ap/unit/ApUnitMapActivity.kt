package com.draratec.torralin.home.hub.ap.unit

import com.draratec.torralin.common.base.MiscActionLambda
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.briravio.GameProgressItem
import com.aleyn.router.LRouter
import com.draratec.torralin.common.audio.record.ActionRunner
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.ApQuestionParam
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.home.databinding.ActivityApUnitMapBinding
import com.draratec.torralin.home.hub.ap.ApHeartManager
import com.draratec.torralin.home.hub.ap.question.H5HeartActivity
import com.draratec.torralin.home.hub.ap.question.view.ApHeartBannerDetailView
import com.draratec.torralin.reward.EarnViewModel
import com.draratec.torralin.strings.R

/**
 * The map of an AP subject's units (`/quavaro/ApTestMap`, extras `extra_subject_id`, `extra_subject_name`): the units
 * and their levels as a path (GameProcessView), the unit in view in the top banner with the hearts left; a level
 * on the path opens its questions.
 */
class ApUnitMapActivity : BaseViewModelActivity<ActivityApUnitMapBinding, ApUnitMapViewModel>() {

    @JvmField
    var subjectId = 0L

    /** The subject's name, as the map's title and in its reports. */
    @JvmField
    var subject = ""

    /** The hearts popup while it is open. */
    @JvmField
    var heartBannerView: ApHeartBannerDetailView? = null

    val earnViewModelLazy = viewModels<EarnViewModel>()
    val earnViewModel: EarnViewModel get() = earnViewModelLazy.value

    fun setHeartBannerView(view: ApHeartBannerDetailView?) {
        heartBannerView = view
    }

    override fun initIntentData(intent: Intent, bundle: Bundle, isNewIntent: Boolean) {
        subjectId = intent.getLongExtra("extra_subject_id", 0L)
        subject = intent.getStringExtra("extra_subject_name").orEmpty()
    }

    override fun initView() {
        binding.apUnitTvTitle.text = subject
        binding.toolbar.setNavigationOnClickListener(UnitMapBackClickListener(this))
        binding.gameProcess.onScrollShowTopBanner = { unit ->
            binding.topBanner.updateContent("${getString(R.string.ap_unit)} ${unit.unitNo}", unit.unitDesc, unit.themeColor)
        }
        binding.gameProcess.onUnitStepClick = { openLevel(it) }
        binding.topBanner.onHeartNumClick = { heartBtnClick() }
    }

    override fun initData() {
        earnViewModel.loadUserTasks()
    }

    override fun initObserver() {
        viewModel.unitsResult.observe(this) { result ->
            binding.gameProcess.bindSubject(result.toGameSubject(), viewModel.isFirstLoad, result.tailInfo.orEmpty())
            viewModel.isFirstLoad = false
            ApHeartManager.setStarData(result.starCount, result.starRefresh)
        }
        ApHeartManager.starData.observe(this) { binding.topBanner.heartNum = it.first }
        ApHeartManager.starCount.observe(this) { heartBannerView?.countDownSecond = it }
    }

    override fun onResume() {
        super.onResume()
        viewModel.launchOnLifecycle(state = viewModel.loadingState) {
            viewModel.unitsResult.sendValue(QuavaRoRepository.getSubscriptionFeature(subjectId))
        }
    }

    /** Opens the questions of the level a step of the path stands for; a locked level only says so. */
    fun openLevel(item: GameProgressItem) {
        val level = item.apLevel ?: return
        if (item.status == 1) {
            showToast(getString(R.string.game_lock_question_tips), 0)
            return
        }
        val param = ApQuestionParam(item.unit.unitDesc, subject, subjectId, level, item.apLevels)
        LRouter.build("/quavaro/ApTestGame").withParcelable("extra_ap_question", param).navigation(this)
    }

    /** The hearts in the top banner: the popup with the hearts left and the ways to more (the hearts page, a rewarded ad). */
    fun heartBtnClick() {
        heartBannerView = ApHeartBannerDetailView.showAsPopup(binding.barLayout, ApHeartManager.currentStarCount(),
            earnViewModel.canEarnApHeart(),
            onUpgrade = { startActivity(Intent(this, H5HeartActivity::class.java)) },
            onWatch = { MiscActionLambda(this, 2)() },
            onDismiss = { ActionRunner(this, 4)() })
    }
}
