/*
 * Loads the signed-in user's reward tasks, claims task rewards, and runs the rewarded-ad flow for
 * the watch-ad and AP-heart tasks, publishing results through LiveData events and StateFlows.
 * loadUserTasks() fills the stored userTaskResult, and canEarnApHeart() and showRewardAd() read
 * their finish and limit counts from it, so tasks must be loaded before an ad can be offered. A
 * watched ad ends in rewardAdSession(), which requests the reward, reports it through the caller's
 * callback and reloads the tasks. The stored taskRefreshTime and secretTaskClicked values together
 * decide whether the mystery-task entry shows and how long its countdown runs.
 */
package com.draratec.torralin.reward

import ad.LoadedAdResult as AdLoadResult
import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.config.MmkvProperties
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.TaskReward
import com.draratec.torralin.common.network.model.UserTaskResult
import com.draratec.torralin.common.repository.AdPreloadManager
import com.draratec.torralin.common.repository.AdRepository
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.common.utils.pay.CheckSummerSaleCoroutine
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import com.draratec.torralin.strings.R
import app.core.ObjectDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import com.draratec.torralin.common.stat.DialogType
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.livedata.SingleEventLiveData
import livedata.LiveEventData
import logging.AppLogger
import app.model.TaskType
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 任务与激励广告相关的 ViewModel。
 */
class EarnViewModel : BaseViewModel(), ConfigOwner {

    /* ───────────────── Flag ──────────────────── */

    var rateUsTime: Long by MmkvProperties.longProperty(this, 0L)

    /* ---------- “评分已完成” 标记 ---------- */
    var rateUsComplete: Boolean by MmkvProperties.booleanProperty(this, false)

    /* 触发 RateUs 弹窗的一次性事件 */
    val rateUsTrigger = LiveEventData<Boolean>()


    internal val inFlightGuard = AtomicBoolean(false)

    /* ─────────────── Data from API ─────────────── */

    /** 最新的用户任务信息 */
    private var userTaskResult: UserTaskResult? by ObjectDelegate(UserTaskResult::class.java)


    /** 仍可领取的广告次数 */
    val leftCountEvent = LiveEventData<Int>()

    /** 任务刷新时间 */
    val taskRefreshTimeLive = MutableLiveData<Long>()

    /** 完整 UserTaskResult（刷新后会触发 UI） */
    val userTaskResultEvent = LiveEventData<UserTaskResult>()

    /** 奖励类型回调 */
    val rewardEvent = LiveEventData<Int>()

    /** The rewards claimed here so far (a claimed task's reward is added to it). */
    val rewardBalance = MutableLiveData<Int>()

    /** backToSchool 促销是否开启 */
    val backToSchoolEvent = LiveEventData<Boolean>()

    /**
     * 上次通过 loadUserTasks() 拉取到的 taskRefreshTime（epoch ms）
     * 用来判断「秘密任务」入口是否过期
     */
    var taskRefreshTime by MmkvProperties.longProperty(this, 0L)

    /**
     * 标记「秘密任务」点击状态，默认 false
     */
    var secretTaskClicked by MmkvProperties.booleanProperty(this, false)


    /**
     * loadUserTasks sets this to true unless the loaded taskRefreshTime equals 0L. A null result
     * or null time also gives true, because null == 0L is false.
     */
    val taskAvailableState = MutableStateFlow(false)
    /**
     * 对外暴露的只读 Flow：UI 只需要 collect 即可
     * 发射顺序保证：
     *   1. 初次订阅立即发射 false
     *   2. loadUserTasks() 结束后，taskRefreshTime 不为 0 时发射 false，否则发射 true
     */
    val taskAvailableFlow: StateFlow<Boolean> = taskAvailableState.asStateFlow()



    // MutableStateFlow<Boolean>：控制「秘密任务」入口可见性
    // 默认为持久化的 secretTaskClicked
    private val secretTaskState = MutableStateFlow(secretTaskClicked)
    /**
     * UI 订阅的 Flow
     * - collect 时第一次会立即拿到当前 secretTaskClicked
     * - setSecretTaskClicked(...) 后会自动推到 UI
     */
    val secretTaskFlow: StateFlow<Boolean> = secretTaskState.asStateFlow()


    /**
     * Milliseconds from now until taskRefreshTime, computed only at load and on the mystery-task
     * click, so it does not tick by itself. For example, a refresh time of now + 3,600,000 gives
     * one hour. A stored 0 gives a large negative value.
     */
    val taskRefreshRemainingState = MutableStateFlow(0L)
    val taskRefreshRemainingFlow: StateFlow<Long> = taskRefreshRemainingState.asStateFlow()

    fun getTaskRefreshTime2(): Long = taskRefreshTime


    /**
     * 领取任务奖励。
     *
     * @param id       任务 ID
     * @param isApTask 是否为 AP 相关任务
     * @return 领取结果
     */
    fun claimReward(
        id: Int,
        isApTask: Boolean,
    ): SingleEventLiveData<TaskReward> {
        // A new SingleEventLiveData is made on each call, so every caller observes only the result
        // of its own claim.
        val liveData = SingleEventLiveData<TaskReward>()

        // The request runs in GetTaskRewardContinuation under loadingState, and
        // TaskRewardErrorHandler receives failures. Both are handed this liveData and the flags
        // they need.
        launchOnLifecycle(
            state = loadingState,
            error = TaskRewardErrorHandler(liveData, isApTask),
            block = GetTaskRewardContinuation(id, liveData, this)
        )

        // This returns at once, before the claim finishes, so callers must observe it.
        return liveData
    }


    fun getUserTaskResult2(): UserTaskResult? = this.userTaskResult


    /**
     * 拉取 / 刷新最新任务信息，并同步刷新时间
     */
    fun loadUserTasks() {
        // When no user is logged in, nothing is requested and no event or flow value changes.
        if (!UserManager.isLoggedIn()) return
        // The order inside matters. The stored taskRefreshTime is compared with the new one before
        // it is overwritten, so a change can be detected. For example, stored 1000 and loaded 2000
        // resets the mystery-task click to false, and then 2000 is stored. The remaining time is
        // then derived from the newly stored value.
        launchOnLifecycle(
            block = {
                val repo = QuavaRoRepository
                val timezoneMinutes = AppActions.getTimezoneOffsetSeconds()

                val resp = repo.api.getUserTasks(
                    repo.getAuthorizationHeader(),
                    timezoneMinutes
                )

                // 最新 UserTaskResult
                userTaskResult = resp.data
                sendValue(userTaskResultEvent, getUserTaskResult2())

                taskAvailableState.value = !(getUserTaskResult2()?.taskRefreshTime == 0L)

                // —— 秘密任务重置逻辑 —— 如果新的刷新时间与旧值不同，就要「恢复入口」
                if (getTaskRefreshTime2() != (getUserTaskResult2()?.taskRefreshTime ?: 0L)) {
                    //把点击状态的 MutableStateFlow 重置为 false
                    setSecretTaskClicked(false)
                }



                taskRefreshTime = getUserTaskResult2()?.taskRefreshTime ?: 0L

                taskRefreshRemainingState.value = getTaskRefreshTime2() - System.currentTimeMillis()

                // 有缓存的订阅数据时直接判断，否则在 IO 线程查询
                val subscriptionData = SubscribeHelper.cachedSubscriptionData
                val shouldShowBackToSchool = if (subscriptionData != null) {
                    // With cached subscription data, the promo shows only when promoEnable is true
                    // and promoType is exactly "backToSchool".
                    subscriptionData.promoEnable &&
                            SubscribeHelper.cachedSubscriptionData?.promoType == "backToSchool"
                } else {
                    // Without cached data, the CheckSummerSaleCoroutine block runs on the IO
                    // dispatcher, and its Boolean becomes the promo flag sent to
                    // backToSchoolEvent.
                    withContext(
                        Dispatchers.IO,
                        CheckSummerSaleCoroutine(
                            type = "backToSchool"
                        )
                    )
                }

                sendValue(
                    backToSchoolEvent,
                    shouldShowBackToSchool
                )

            }
        )
    }

    fun canEarnApHeart(): Boolean {
        // This is true only when the AP_HEART task is present and finish < limit. For example,
        // finish 2 and limit 3 gives true. A missing task or result compares 0 < 0 and gives
        // false.
        val apTask = getUserTaskResult2()?.tasks?.find { it.id == TaskType.AP_HEART.id }
        return (apTask?.finish ?: 0) < (apTask?.limit ?: 0)
    }
    // JVM 名称与属性 secretTaskClicked 的 setter 区分开
    @JvmName("updateSecretTaskClicked")
    fun setSecretTaskClicked(clicked: Boolean) {
        // The delegated property is written first so the value outlasts this instance. The flow is
        // then updated so collectors see it at once.
        secretTaskClicked = clicked
        secretTaskState.value = clicked
    }
    /* ───────────────── 广告 ───────────────── */

    override val id get() = "AuthMap_release"


    /**
     * @param activity   当前可见 Activity（用于广告加载 / 展示）
     * @param resultCallback 回调 (rewardMsg, rewardAmount)
     * @param apTaskTag  是否为 AP 任务
     */
    fun showRewardAd(
        activity: Activity,
        resultCallback: (String, Int) -> Unit,
        apTaskTag: Boolean
    ) {
        /* 1. 检查无剩余次数 */
        val snapshot = getUserTaskResult2()
            ?.tasks
            ?.find { it.id == (if (apTaskTag) TaskType.AP_HEART else TaskType.WATCH_AD).id }

        // With no loaded tasks or no matching task, this compares 0 >= 0, so the daily-limit
        // message is sent with amount 0 and no ad is shown.
        if ((snapshot?.finish ?: 0) >= (snapshot?.limit ?: 0)) {
            resultCallback(
                activity.getString(R.string.task_earn_reward_ad_daily_limit),
                0
            )
            return
        }
        // This counts the uses left, including the one about to be watched. For example, limit 5
        // and finish 3 gives 2.
        val left = (snapshot?.limit ?: 0) - (snapshot?.finish ?: 0)

        /* 2. 有预加载广告 → 直接展示 */
        val hasPreloadedAd = if (apTaskTag) {
            // Each task type has its own preloaded slot, so an AP ad never consumes the
            // earn-energy ad, and the reverse also holds.
            AdPreloadManager.preloadedApUsageAd != null
        } else {
            AdPreloadManager.preloadedEarnEnergyAd != null
        }
        if (hasPreloadedAd) {
            AppLogger.tag("AdPreloadManager").d("use pre load ad")
            val result = if (apTaskTag) {
                AdPreloadManager.preloadedApUsageAd!!
            } else {
                AdPreloadManager.preloadedEarnEnergyAd!!
            }
            // The preloaded ad is shown before its slot is cleared. Clearing happens only after
            // showLoadedAd returns.
            showLoadedAd(result, activity, resultCallback, apTaskTag, left)

            // 若仍有剩余次数，补充预加载
            if (left > 0) {
                // left is at least 1 here because of the earlier return, so the used slot is
                // always cleared and a new preload is requested.
                if (apTaskTag) AdPreloadManager.preloadedApUsageAd = null
                else AdPreloadManager.preloadedEarnEnergyAd = null
                AdPreloadManager.preloadAd(activity, false)
            }
            // Without a preloaded ad, the ad is loaded under the placement "reward_ap_usage" or
            // "reward_earn_energy", and AdLoadedHandler receives left, the activity, this view
            // model and the callback.
            return
        }

        /* 3. 无预加载 → 现场加载 */
        AdRepository.loadAd(
            activity,
            if (apTaskTag) "reward_ap_usage" else "reward_earn_energy",
            callback = AdLoadedHandler(left, activity, this, resultCallback, apTaskTag)
        )
    }

    fun showLoadedAd(
        result: AdLoadResult,
        activity: Activity,
        resultCallback: (String, Int) -> Unit,
        apTaskTag: Boolean,
        left: Int,
    ) {
        // A failed load reports the ad error with amount 0 and shows nothing.
        if (!result.loaded) {
            // 加载失败
            val msg = activity.getString(R.string.task_earn_reward_ad_error)
            resultCallback(msg, 0)
            return
        }

        // When loader is null, nothing is shown and resultCallback is never called.
        result.loader?.apply {
            // The dismiss handler is attached before show(), so it is in place by the time the ad
            // closes, and it receives the same left count and callback.
            dismissCallback = AdRewardResultHandler(left, activity, this@EarnViewModel, resultCallback, apTaskTag)
            show(activity)
        }
    }


    /**
     * The reward for the watched task type is requested with a 60-second limit. A timeout gives
     * null and is treated like a failed claim. On success, the tasks are reloaded so the counts
     * and remaining time update.
     */
    internal suspend fun rewardAdSession(
        resultCallback: (String, Int) -> Unit,
        activity: Activity,
        apTaskTag: Boolean,
        left: Int
    ) {
        // 领取奖励请求，60 秒超时
        val reward = withTimeoutOrNull(TimeUnit.SECONDS.toMillis(60L)) {
                        val repo    = QuavaRoRepository
                        val taskId  = (if (apTaskTag) TaskType.AP_HEART else TaskType.WATCH_AD).id
                        val tzOffset = AppActions.getTimezoneOffsetSeconds()
                        repo.api
                            .getTaskReward(repo.getAuthorizationHeader(), taskId, tzOffset)
                            .data
                    }
        // A null reward from the timeout and a reply whose success is false both lead to the error
        // message with amount 0.
        if (reward?.success == true) {
            launchOnLifecycleScope {
                /* 发放奖励提示 */
                if (!apTaskTag) {
                    // left == 1 means this watch used the last watch-ad chance. For example, limit
                    // 5 and finish 4 sends both run-out events. AP-heart watches never report
                    // them.
                    if (left == 1) {
                        AnalyticsReporter.reportAdjustEvent("watch_ad_runout", emptyMap(), "ch9a4k")
                        AnalyticsReporter.reportEvent("watch_ad_runout")
                    }
                    // The server's realReward is formatted into the message and also passed as the
                    // amount. The AP branch below always passes 1.
                    resultCallback(
                        String.format(
                            activity.getString(R.string.task_earn_reward_ad_rewarded),
                            reward.realReward
                        ), reward.realReward
                    )
                } else {
                    resultCallback(
                        activity.getString(R.string.ap_ad_reward), 1
                    )
                }

            }
            loadUserTasks()
        }else{
            resultCallback(
                activity.getString(R.string.task_earn_reward_ad_error),
                0
            )
        }
    }

    /** Runs [rewardAdSession] as a coroutine block once a rewarded ad has been watched. */
    class RewardAdSession(
        private val viewModel: EarnViewModel,
        private val resultCallback: (String, Int) -> Unit,
        private val activity: Activity,
        private val apTaskTag: Boolean,
        private val left: Int
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * This adapts rewardAdSession to a suspend (CoroutineScope) -> Unit block so it can be
         * passed where a coroutine body is expected. The scope argument is not used.
         */
        override suspend fun invoke(scope: CoroutineScope) = viewModel.rewardAdSession(resultCallback, activity, apTaskTag, left)
    }

    /* ---- The same state under the names EarnRewardFragment and EarnRewardCard read ---- */
    val taskResult get() = userTaskResultEvent
    /**
     * taskList and taskResult return the same event object, so observing both delivers each result
     * twice.
     */
    val taskList get() = userTaskResultEvent
    val saleVisible get() = backToSchoolEvent
    val usageRemain = MutableLiveData<Long>()
    val doubleRewardAd = MutableLiveData<Boolean>()
    val statTracker = MutableLiveData<DialogType>()
    /** The mystery task shows while its refresh time is set and it has not been clicked since. */
    val secretTaskVisible = combine(taskAvailableFlow, secretTaskFlow) { available, clicked -> available && !clicked }
    val timerText get() = taskRefreshRemainingFlow
    val isTaskEligible get() = taskAvailableFlow
    fun currentTaskResult() = getUserTaskResult2()
    fun refreshTasks() = loadUserTasks()
    /**
     * Like claimReward, every call returns a new LiveData for that claim only.
     */
    fun claimTask(id: Int, isApTask: Boolean) = claimReward(id, isApTask)

    /** A click on the mystery task's unlock button: hides its entry and starts the countdown to the refresh time. */
    fun onMysteryTaskClicked() {
        // The entry is hidden and persisted first, then the countdown is recomputed from the
        // stored refresh time. A load that brings a different refresh time shows the entry again.
        setSecretTaskClicked(true)
        taskRefreshRemainingState.value = getTaskRefreshTime2() - System.currentTimeMillis()
    }

    /** When a reward task was last pressed; a reward is waiting to be shown; the task list is being loaded. */
    var lastClickTime = 0L
    var rewardPending = false
    val loading = AtomicBoolean(false)

    /** The create-group task's step back to the agent list, when the host sets one. */
    var backToAgentListForCreateGroupForResult: (() -> Unit)? = null

    /** The tasks last loaded (null before the first load). */
    fun getTaskResult() = currentTaskResult()
}
