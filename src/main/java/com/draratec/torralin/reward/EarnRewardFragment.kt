/*
 * Shows the earn-rewards screen as a fragment. initView labels each task row, wires its click,
 * sets up the check-in view and registers an app foreground/background listener. initViewObserver
 * then binds the view model's LiveData and flows to the check-in, upgrade, usage and secret-task
 * views. Task data reaches the screen through the view model's taskList and taskResult, and both
 * onResume and the activity-result callback call refreshTasks to fetch it again. The listener
 * added in initView is removed in onDestroy, so those two calls must stay paired.
 */
package com.draratec.torralin.reward

import com.draratec.torralin.common.base.ActionLambda
import com.draratec.torralin.common.base.TaskActionLambda
import com.draratec.torralin.common.base.MiscActionLambda
import com.draratec.torralin.common.audio.record.ActionRunner
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import appstate.ActivityStack
import appstate.AppState
import appstate.AppStatusTracker
import appstate.LifecycleScopes
import com.aleyn.router.LRouter
import com.draratec.torralin.common.auth.AccountState
import com.draratec.torralin.common.auth.UsageQuota
import com.draratec.torralin.common.auth.UserInfoSync
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.LoadingDialog
import com.draratec.torralin.common.base.mvvm.BaseViewModelFragment
import com.draratec.torralin.common.base.mvvm.DispatchLambda
import com.draratec.torralin.common.config.FeatureConfig
import com.draratec.torralin.common.kts.gone
import com.draratec.torralin.common.network.model.Task
import com.draratec.torralin.common.stat.StatReporter
import com.draratec.torralin.common.stat.DialogType
import com.draratec.torralin.common.utils.ShareState
import com.draratec.torralin.home.HomeViewModel
import com.draratec.torralin.home.databinding.ActivityEarnRewardBinding
import com.draratec.torralin.strings.R
import kotlinx.coroutines.launch
import logging.AppLogger as Logger
import density.DensityUtils as SizeConverter
import app.model.TaskStatus
import app.model.TaskType
import taskview.setup
import taskview.update
import com.draratec.torralin.common.views.usage.UsageCapsuleView
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.reward.checkin.DailyCheckInView
import com.draratec.torralin.reward.dialog.PluginDialog

/**
 * Fragment with an EarnViewModel. Its entrance stat event in initView fires only if source already
 * holds a non-empty value when the view is built.
 */
class EarnRewardFragment(
) : BaseViewModelFragment<ActivityEarnRewardBinding, EarnViewModel>() {
    /**
     * Sent as the "source" stat parameter and passed to the upgrade route. When null or empty,
     * both subscribe stat events are skipped, but navigation still happens.
     */
    var source:String?=null
    /**
     * Scoped to the host activity, so the same HomeViewModel instance is shared with it.
     */
    private val viewModelProvider by activityViewModels<HomeViewModel>()
    /**
     * Holds the latest value emitted by the view model's statTracker, copied in initViewObserver.
     */
    var statTracker: DialogType? = null
    val requestCode: Int = 45
    var isVipAccount = false
    val extraStatParams by lazy { HashMap<String, String>() }
    /**
     * Registered as a property initializer, which runs before the fragment is created, as AndroidX
     * requires. Whatever the result, the task list is fetched again.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            getViewModel().refreshTasks()
        }

    override fun initData() {
    }

    override fun initView() {
        // Copied to a local so the null-or-empty check smart-casts it for the map below.
        val currentSource = source
        if (!currentSource.isNullOrEmpty()){
            StatReporter.logEventWithToken(
                "subscribe_entrance_show",
                hashMapOf("source" to currentSource),
                "lhc3q3"
            )
        }
        // Seeds usageRemain before any observer is attached.
        updateUsageRemain()
        getBinding().usageCapsule.setStyle(2)

        // The row title depends on the app mode: the unlimited-scan text in scan mode, otherwise
        // the unlimited-chat text. updateUpgradeTask repeats this same setup.
        getBinding().upgradeTask.setup(
            if (FeatureConfig.isScanMode(FeatureConfig.appMode())) getString(R.string.unlimited_scan) else getString(com.draratec.torralin.strings.R.string.task_upgrade_unlimited_chat_ai),
            getString(com.draratec.torralin.strings.R.string.common_get),
            { openUpgradePage() },
            isHighlight = true
        )

        getBinding().shareTask.setup(
            getString(com.draratec.torralin.strings.R.string.invite_friends),
            getString(com.draratec.torralin.strings.R.string.invite),
            { com.draratec.torralin.flashcards.set.FlashCardSetSupplier(this, 3)() }
        )
        getBinding().apQuestTask.setup(
            getString(com.draratec.torralin.strings.R.string.task_earn_ap_quest),
            getString(com.draratec.torralin.strings.R.string.task_earn_go),
            { },
        )

        getBinding().questionnaireTask.setup(
            getString(com.draratec.torralin.strings.R.string.task_tally_title),
            getString(com.draratec.torralin.strings.R.string.task_earn_go),
            { }
        )

        getBinding().watchAdTask.setup(
            getString(com.draratec.torralin.strings.R.string.task_earn_watch_ad),
            getString(com.draratec.torralin.strings.R.string.task_earn_go),
            { com.draratec.torralin.home.account.edit.AccountEditEventAction(this, 5)() }
        )

        getBinding().pluginTask.setup(
            getString(com.draratec.torralin.strings.R.string.task_earn_plugin),
            getString(com.draratec.torralin.strings.R.string.task_earn_go),
            { PluginDialog().show(childFragmentManager, "PluginDialog") }
        )
        getBinding().joinDiscordTask.setup(
            getString(com.draratec.torralin.strings.R.string.task_earn_join_discord),
            getString(com.draratec.torralin.strings.R.string.task_earn_join),
            { ActionLambda(this, 9)() },
            icon = com.draratec.torralin.home.R.drawable.ic_share_discord
        )

        getBinding().instagramTask.setup(
            getString(com.draratec.torralin.strings.R.string.task_follow_instagram),
            getString(com.draratec.torralin.strings.R.string.task_follow),
            { MiscActionLambda(this, 4)() },
            icon = com.draratec.torralin.home.R.drawable.ic_share_ig
        )
        getBinding().tiktokTask.setup(
            getString(com.draratec.torralin.strings.R.string.task_follow_tiktok),
            getString(com.draratec.torralin.strings.R.string.task_follow),
            { ActionRunner(this, 6)() },
            icon = com.draratec.torralin.home.R.drawable.ic_share_tiktock
        )
        getBinding().commentTask.setup(
            getString(com.draratec.torralin.strings.R.string.rate_us_title),
            getString(com.draratec.torralin.strings.R.string.task_earn_go),
            { TaskActionLambda(this, 5)() },
            desc = getString(com.draratec.torralin.strings.R.string.rate_us_desc)
        )
        getBinding().newsletterSubscribeTask.setup(
            getString(com.draratec.torralin.strings.R.string.task_subscribe_newsletter),
            getString(com.draratec.torralin.strings.R.string.task_earn_go),
            { com.draratec.torralin.home.hub.studygroup.chat.ChatStateSupplier(this, 2)() }
        )
        getBinding().scholarshipTask.setup(
            getString(com.draratec.torralin.strings.R.string.expore_scholarships),
            getString(com.draratec.torralin.strings.R.string.task_earn_go),
            { }
        )
        getBinding().newsletterShareIgTask.setup(
            getString(com.draratec.torralin.strings.R.string.task_share_ig_story),
            getString(com.draratec.torralin.strings.R.string.task_earn_go),
            { }
        )
        getBinding().secretTask.setContent {
            SecretTaskItem(getViewModel(), null)
        }
        // Each check-in tap launches doSignIn in a coroutine tied to the view model's lifecycle,
        // not the view's.
        getBinding().checkInView.setCheckIn { getViewModel().launchOnLifecycle { getViewModel().doSignIn() }
        }
        getBinding().backIv.gone()
        // Adds a bottom margin equal to 56 dp converted to pixels for the current app context.
        getBinding().nestedScrollView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            updateMargins(bottom = SizeConverter.dpToPx(AppState.getApp(), 56))
        }
        // From here on, background and foreground changes drive the IG story claim below until
        // onDestroy removes the listener.
        AppStatusTracker.listeners.add(rewardListener)
    }

    override fun LifecycleOwner.initViewObserver() {
        // Null emissions are ignored; only a non-null list is handed on.
        getViewModel().taskList.observe(this) { if (it != null) DispatchLambda(this@EarnRewardFragment, 15)(it)
        }
        getViewModel().taskResult.observe(this){
            // Binds the view model's current result rather than the emitted value, then recomputes
            // the remaining usage.
            getBinding().checkInView.bindTasksResult(getViewModel().currentTaskResult())
            updateUsageRemain()
        }
        getViewModel().usageRemain.observe(this) {

        }
        getViewModel().doubleRewardAd.observe(this){
            getBinding().checkInView.setDoubleRewardAd(it)
        }
        getViewModel().saleVisible.observe(this) {
            getBinding().checkInView.bindStatus(getViewModel().currentTaskResult())
            // Passing null hides the upgrade container, because updateUpgradeTask shows it only
            // for a non-null task.
            updateUpgradeTask(null)
        }
        UserInfoSync.observe(this){
            getBinding().checkInView.bindStatus(getViewModel().currentTaskResult())
            updateUpgradeTask(null)
        }
        getViewModel().statTracker.observe(this){
            statTracker = it
        }
        // repeatOnLifecycle cancels the collection when the owner drops below STARTED and restarts
        // it on the next start. Secret-task visibility therefore changes only while visible, and
        // the show event may be logged again after each restart.
        LifecycleScopes.of(this).launch {
            this@initViewObserver.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED){
                getViewModel().secretTaskVisible.collect{
                    getBinding().secretTask.isVisible = it
                    if (it) {
                        StatReporter.logEvent("mystery_task_show")
                    }
                }
            }
        }
        UserManager.userInfoLiveData.observe(this){
            getBinding().checkInView.bindStatus(getViewModel().currentTaskResult())
        }
        // Assigning the current result to taskResult makes the taskResult observer above run at
        // once, so the check-in view and usage fill without waiting for a refresh. This must stay
        // after that observer is registered.
        getViewModel().taskResult.value = getViewModel().currentTaskResult()
    }

    override fun initListener() {
    }

    fun updateUsageRemain() {
        Logger.tag("EarnRewardActivity")
        Logger.debug("updateUsageRemain")
        // Pro accounts show superAiRemainCount and all others freeRemainCount. For example, a
        // non-pro user gets the free count.
        val usage = if (AccountState.isPro()) {
            UsageQuota.current().superAiRemainCount
        } else {
            UsageQuota.current().freeRemainCount
        }
        getViewModel().usageRemain.value = usage
    }

    fun openUpgradePage() {
        // Pro users only get a toast; no stat event is logged and no navigation happens.
        if (AccountState.isPro()) {
            showToast(getString(com.draratec.torralin.strings.R.string.task_earn_upgraded), 0)
            return
        }
        val currentSource = source
        if (!currentSource.isNullOrEmpty()){
            StatReporter.logEventWithToken(
                "subscribe_entrance_click",
                hashMapOf("source" to currentSource),
                "18d9kg"
            )
        }
        // Opens the route from the current top activity rather than from this fragment, passing
        // source through even when it is null.
        LRouter.build("/answerai/FreeIntroduce1")
            .withString("source",source)
            .navigation(ActivityStack.getTopActivity())
    }

    /**
     * Works with ShareState.pendingIgStory. If the app goes to the background while the flag is
     * set, the IG story task is claimed. Returning to the foreground first clears the flag, so no
     * claim is made.
     */
    private val rewardListener=object:AppState.Listener{
        override fun onForeground() {
            ShareState.pendingIgStory = false
        }

        // Claims the IG story task when a share was pending
        override fun onBackground() {
            if (ShareState.pendingIgStory) {
                claimTask(TaskType.IG_STORY.id) { }
            }
            // Cleared after the check, so one pending share yields at most one claim.
            ShareState.pendingIgStory = false
        }
    }

    internal fun claimTask(taskId: Int, onClaimed: () -> Unit) {
        // Returns silently, with no stat event and no dialog, when no result is loaded or no task
        // has the given id.
        val tasks = getViewModel().currentTaskResult()?.tasks ?: return
        val task = tasks.firstOrNull { it.id == taskId } ?: return
        val taskType = task.id.toString()
        val params = HashMap<String, String>()
        params["type"] = taskType
        // The class parameter is always "2" here, whatever the task's status.
        params["class"] = "2"
        params["user_type"] = AccountState.currentUser().getReportUserType()
        StatReporter.logEvent("task_click", params)
        // Shown before the claim request is started.
        LoadingDialog.show(this, "")
        // The observer is bound to this fragment's lifecycle, so onClaimed runs on each emission
        // of the claim LiveData while the fragment is at least STARTED.
        getViewModel().claimTask(taskId, true).observe(this) {
            onClaimed()
        }
    }

    // "2" when the task of the given type is complete, otherwise "1"
    fun getTaskStatusCode(taskType: TaskType): String {
        var status = "1"
        // With no loaded result, the default "1" is returned before any lookup.
        val tasks = getViewModel().currentTaskResult()?.tasks ?: return status
        val task = tasks.firstOrNull { it.id == taskType.id }
        if (task != null && task.status == TaskStatus.COMPLETE.code) {
            status = "2"
        }
        return status
    }

    fun updateUpgradeTask(task: Task?) {
        // True only when saleVisible holds true; a null value counts as false.
        val pro =getViewModel().saleVisible.value == true
        // The container shows only for a non-null task.
        getBinding().upgradeCl.isVisible = task != null
        getBinding().upgradeTask.update(task, false)
        getBinding().saleTv.isVisible = pro
        // Reapplies the same title, button text and click action as initView after update has run.
        getBinding().upgradeTask.setup(
            if (FeatureConfig.isScanMode(FeatureConfig.appMode())) getString(R.string.unlimited_scan) else getString(com.draratec.torralin.strings.R.string.task_upgrade_unlimited_chat_ai),
            getString(com.draratec.torralin.strings.R.string.common_get),
            { openUpgradePage() },
            isHighlight = true
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the add in initView, so the listener stops claiming tasks for a destroyed
        // fragment.
        AppStatusTracker.listeners.remove(rewardListener)
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads user info and the task list, so the screen catches up after
        // returning from any other screen.
        UserInfoSync.refresh(this)
        getViewModel().refreshTasks()
    }

    /** The task-complete dialog, made on first use (UiActionHandler's reward case shows it). */
    val dialog by lazy(TaskCompleteDialogFactory)

    /** A task's stat class: "2" once it is complete, else "1". */
    fun getTaskClass(taskType: TaskType) = getTaskStatusCode(taskType)

    /** The usage left is shown again. */
    fun refreshQuota() = updateUsageRemain()
}

private fun EarnRewardFragment.getBinding() = binding

private fun EarnRewardFragment.getViewModel() = viewModel

/**
 * Stores the action in checkIn; initView passes the sign-in launcher here.
 */
private fun DailyCheckInView.setCheckIn(action: () -> Unit) {
    checkIn = action
}

/**
 * Assigns the numeric style directly; initView passes 2.
 */
private fun UsageCapsuleView.setStyle(style: Int) {
    this.style = style
}
