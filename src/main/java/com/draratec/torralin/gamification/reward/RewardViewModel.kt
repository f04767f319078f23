/*
 * Runs the rewards task page: it loads the user's tasks, turns them into rows for display, claims
 * rewards, and handles the daily check-in. getUserTasks is the hub of the file. It fetches the
 * tasks, filters and adapts the task definitions, and posts state updates. When a pending reward
 * exists it shows that reward and starts the streak flow; otherwise it diffs the new list against
 * the shown one. Claims go through refreshTask, and their points pass through addPendingPoints,
 * which reloads everything through getUserTasks again. userTasks is filled only by a load, so
 * completeTask does nothing until getUserTasks has finished at least once.
 */
package com.draratec.torralin.gamification.reward

import android.app.Activity
import androidx.compose.runtime.mutableStateOf
import com.blankj.utilcode.util.ActivityUtils
import com.draratec.torralin.common.auth.AuthManager as AuthRepository
import com.draratec.torralin.common.base.BaseKmpViewModel
import com.draratec.torralin.common.base.BaseViewModelAccess
import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.config.booleanProperty as booleanConfig
import com.draratec.torralin.common.config.intProperty as intConfig
import com.draratec.torralin.common.config.longProperty as longConfig
import com.draratec.torralin.common.eventbus.EventBus
import com.draratec.torralin.common.kts.areNotificationsEnabled
import com.draratec.torralin.common.network.NetworkJsonHolder
import com.draratec.torralin.common.repository.AdPreloadManager
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.repository.TaskRepository
import com.draratec.torralin.common.network.request.DailySignParam
import com.draratec.torralin.common.utils.AppActions
import kotlinx.coroutines.CoroutineScope
import com.draratec.torralin.gamification.reward.views.TaskItem
import com.draratec.torralin.strings.R
import entity.ClaimResult
import entity.DailySignInInfo
import entity.StreakData
import entity.StreakEntry
import app.model.TaskType as StreakType
import app.model.TaskStatus
import entity.UserSurvey
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.nullable
import util.StringResolver.getString as getStringResource
import com.blankj.utilcode.util.NetworkUtils
import com.draratec.torralin.common.auth.UserInfoUtils.getUserId as currentUserId
import kotlinx.coroutines.sync.Mutex

/**
 * Holds the page's RewardState. The userTasks, signInDays, userSurvey and streakDays fields are
 * refreshed on every load and read by later calls.
 */
class RewardViewModel : BaseKmpViewModel<RewardState, Any>(RewardState()), ConfigOwner {
    private val defaultStreakCount = 45
    var userSurveyKey: String? = null
    private var userSurvey: UserSurvey? = null
    var userTasks: List<StreakEntry> = emptyList()
    var signInDays: List<DailySignInInfo> = emptyList()

    private val loadingState = mutableStateOf(false)
    /**
     * Holds the id of the row now being removed paired with true, or an empty id with false when
     * no removal is in progress.
     */
    private val removalState = mutableStateOf("" to false)

    private val shortDelay = 500L
    private val longDelay = 4000L
    private val mediumDelay = 3000L

    /**
     * Persisted through ConfigOwner. It is reset to 0 when notifications turn out to be enabled
     * for an unfinished notification task.
     */
    private var notificationRejectTimes by intConfig(0)
    private var rateUsTime by longConfig(0L)
    private var rateUsComplete by booleanConfig(false)

    private val refreshEvents = MutableSharedFlow<Int>()
    private val taskSyncLock = Mutex()
    val pendingPoints = MutableStateFlow(0L)
    private val pendingPointsFlow = pendingPoints.asStateFlow()
    private var streakDays: List<Int> = emptyList()

    /**
     * Runs the claim alongside a 500 ms delay and waits for both, so this call takes at least half
     * a second even when the request returns at once.
     */
    suspend fun claimTaskReward(streak: StreakEntry) {
        val results = coroutineScope {
            listOf(
                async { refreshTaskAsync(streak.type) },
                async { delay(shortDelay) },
            ).awaitAll()
        }
        // The results list holds both outcomes, so the cast picks the claim out of the delay's
        // Unit. Points are added and the quota synced only when the claim did not fail.
        val claim = results[0] as? ClaimResult
        if (claim != null && !claim.failed) {
            addPendingPoints(claim.points)
            syncQuota()
        }
    }

    // Picks a random title for the given streak level
    fun StreakLevel.streakTaskTitle(): Int? {
        // Any level not listed here gives a single-element list holding null, so random() returns
        // null.
        return when (this) {
            StreakLevel.NO_STREAK -> listOf(
                R.string.task_no_streak_0,
                R.string.task_no_streak_1,
                R.string.task_no_streak_2,
                R.string.task_no_streak_3
            )

            StreakLevel.LESS_THAN_FIVE -> listOf(
                R.string.task_less_than_five_streak_0,
                R.string.task_less_than_five_streak_1
            )

            StreakLevel.MORE_THAN_FIVE -> listOf(
                R.string.task_more_than_five_streak_0,
                R.string.task_more_than_five_streak_1,
                R.string.task_more_than_five_streak_2
            )

            StreakLevel.STREAK_ACHIEVED -> listOf(
                R.string.task_streak_achieved_0,
                R.string.task_streak_achieved_1,
                R.string.task_streak_achieved_2
            )

            else -> listOf(null)
        }.random()
    }

    /**
     * Always claims on the IO dispatcher. Request errors never throw from here; they come back as
     * a failed ClaimResult.
     */
    suspend fun refreshTaskAsync(type: Int): ClaimResult =
        withContext(Dispatchers.IO) { refreshTask(type, true) }

    fun postRewardEvent(type: Int, points: Int) {
        // The listed task types get the full reward display. Every other type gets only the points
        // display.
        when (type) {
            StreakType.USER_GRADE_FILL.value,
            StreakType.NOTIFICATION.value,
            StreakType.DAILY_STREAK.value,
            StreakType.SCHOLARSHIP_EDITPROFILE.value,
            StreakType.AP_QUEST.value,
            StreakType.PLUGIN.value,
            StreakType.RATE_US.value,
            StreakType.INS.value,
            StreakType.TIKTOK.value -> {
                EventBus.post(RewardEvents.ShowReward(true, points))
            }

            else -> {
                EventBus.post(RewardEvents.ShowPoints(points))
            }
        }
    }

    /**
     * Rows are matched by id. For example, old rows [a, b] and new rows [b, c] give removed [a]
     * and added [c].
     */
    fun updateTaskList(newTasks: ImmutableList<TaskItem>) {
        val oldList = BaseViewModelAccess.currentState(this).tasks
        val removedItems = oldList.filter { old ->
            newTasks.none { it.id == old.id }
        }
        val addedItems =
            newTasks.filterNot { item -> oldList.any { it.id == item.id } }
        val watchAdIndex = oldList.indexOfFirst { it.id == StreakType.WATCH_AD.value.toString() }

        // LevelEvents is posted only when the old list contained a watch-ad row, and it carries
        // that row's old index.
        if (watchAdIndex != -1) {
            postUpdate(LevelEvents(newTasks, oldList, watchAdIndex))
        }

        launchWithHandler { compareWithPreviousUserTasks(removedItems, addedItems) }
    }

    /**
     * Removals run one after another, each taking 500 ms. With two removed rows and one added row,
     * the addition is posted after about 1.5 s.
     */
    private suspend fun compareWithPreviousUserTasks(
        removedItems: List<TaskItem>,
        addedItems: List<TaskItem>,
    ) {
        if (removedItems.isNotEmpty()) {
            removedItems.forEach { item ->
                removalState.value = item.id to true
                delay(shortDelay)
                removalState.value = "" to false
                postUpdate(TaskRemoved(item))
            }

            // The extra pause keeps the last removal and the addition from landing at the same
            // moment.
            if (addedItems.isNotEmpty()) {
                delay(shortDelay)
            }
        }

        if (addedItems.isNotEmpty()) {
            postUpdate(TaskAdded(addedItems))
        }
    }

    fun checkIn() {
        // When offline, only a message is shown and no loading state is set.
        if (!NetworkUtils.isConnected()) {
            postEffect(getStringResource(R.string.task_check_in_network_error, null))
        } else {
            setLoading()
            // If the request throws, the tasks are reloaded; the reload clears the loading flag.
            launchWithHandler(onError = { refreshAll() }) { checkInRequest() }
        }
    }

    fun getUserTasks() {
        launchTask {
            val data = TaskRepository.fetchUserTasks(currentUserId()).data
            userTasks = data.tasks
            val taskListData = data.tasks
            val signInList = data.signInDays
            signInDays = signInList ?: emptyList()
            // Keyed by the task type as a string so it matches definition ids. If two tasks share
            // a type, the later one wins.
            val taskMap = taskListData.associateBy { it.type.toString() }
            // Row order follows TaskDefinitions.all(), not the server. A definition stays only
            // when a user task has its type and NORMAL status, which is why the !! lookups cannot
            // fail.
            val tasks = TaskDefinitions.all().filter { item ->
                taskMap.keys.contains(item.id) && taskMap[item.id]!!.status == TaskStatus.NORMAL.value
            }.map { definition ->
                val userTask = taskMap[definition.id]!!
                var item = definition
                when (userTask.type) {
                    StreakType.WATCH_AD.value -> {
                        // Preloads an ad only while watches remain. For example, total 5 and
                        // progress 5 skips the preload.
                        if (userTask.total - userTask.progress > 0) {
                            val activity: Activity = ActivityUtils.getTopActivity()
                            AdPreloadManager.preloadAd(activity, false)
                        }
                        // A positive bonus replaces the base reward, and the same rule is used for
                        // every type below.
                        val count = if (userTask.bonusReward > 0) userTask.bonusReward else userTask.reward
                        item = item.copy(
                            description = " (${userTask.progress}/${userTask.total})",
                            count = count
                        )
                    }

                    StreakType.SIGN_IN.value -> {
                        if (signInList != null) {
                            val currentDayInfo =
                                signInList.firstOrNull { info -> info.isToday }
                            // The sign-in row changes only if one day is marked as today. If none
                            // is, the row keeps its definition values.
                            val signInItem = if (currentDayInfo != null) {
                                val todayReward =
                                    if (currentDayInfo.bonusReward > 0) currentDayInfo.bonusReward else currentDayInfo.reward
                                // This line is reached only when a today entry was found, so the
                                // list is not empty and last() cannot throw.
                                val lastDayInfo = signInList.last()
                                val lastReward =
                                    if (lastDayInfo.bonusReward > 0) lastDayInfo.bonusReward else lastDayInfo.reward
                                item.copy(
                                    descriptionArgs = persistentListOf(signInList.size - currentDayInfo.day + 1),
                                    rewardText = "$lastReward ",
                                    count = todayReward
                                )
                            } else null
                            if (signInItem != null) {
                                item = signInItem
                            }
                        }
                    }

                    StreakType.NOTIFICATION.value -> {
                        if (userTasks.any { it.type == StreakType.NOTIFICATION.value }) {
                            // When notifications are already enabled but the task is not complete,
                            // a separate launch resets the refusal count and claims the reward.
                            if (!userTask.isCompleted && areNotificationsEnabled()) {
                                launchTask { notifyRejected(userTask) }
                            }
                        }
                    }

                    else -> {
                        item = item.copy(count = if (userTask.bonusReward > 0) userTask.bonusReward else userTask.reward)
                    }
                }
                // Every row, whatever its type, gets its completed flag from the server task.
                item.copy(completed = userTask.isCompleted)
            }
            val list = tasks.toImmutableList()

            val viewState = BaseViewModelAccess.currentState(this@RewardViewModel)
            // The full list is posted directly only when nothing is shown yet; otherwise the shown
            // list changes through updateTaskList.
            if (viewState.tasks.isEmpty()) postUpdate(ListLoaded(list))

            postUpdate(DataLoaded(data))

            taskListData.find { task ->
                task.type == StreakType.USER_SURVEY.value
            }?.run {
                // A nullable serializer is used, so a JSON null in extra gives a null survey.
                userSurvey = NetworkJsonHolder.json.decodeFromString(UserSurvey.serializer().nullable, extra)
            }

            val present = data.reward
            val missed = data.streakDays
            val points = data.bonusReward
            // No base reward and no bonus means nothing is pending, so the list is diffed and the
            // streak state is refreshed.
            if (present <= 0 && points <= 0) {
                updateTaskList(list)
                taskListData.find { task ->
                    task.type == StreakType.GENERAL_STREAK.value
                }?.run {
                    // The streak data is decoded from the general streak task's extra and sent
                    // together with the daily streak task, if there is one.
                    val streakData = NetworkJsonHolder.json.decodeFromString(StreakData.serializer(), extra)
                    postUpdate(StreakUpdate(streakData, this, this@RewardViewModel))
                    val dailyTask = taskListData.find { task ->
                        task.type == StreakType.DAILY_STREAK.value
                    }
                    postUpdate(DailyUpdate(streakData, dailyTask))
                }
            } else {
                streakDays = missed
                // The bonus wins when positive. For example, bonus 20 and reward 10 show 20.
                val pointsEarned = if (points > 0) points else present
                EventBus.post(RewardEvents.ShowReward(true, pointsEarned))
                val streakPair = userTasks.find { task ->
                    task.type == StreakType.GENERAL_STREAK.value
                }?.let { task ->
                    task to NetworkJsonHolder.json.decodeFromString(StreakData.serializer(), task.extra)
                }
                if (streakPair != null) {
                    val (streakTask, streakData) = streakPair
                    postUpdate(StreakPair(streakData, this@RewardViewModel))
                    // The streak flow runs only when the count is not a multiple of 7. For
                    // example, 5 runs it and 14 skips it.
                    if (streakData.count % 7 != 0) {
                        launchTask {
                            streakRewardFlow(
                                missed,
                                this@RewardViewModel,
                                streakData,
                                streakTask,
                                false
                            )
                        }
                    }
                }
            }
        }
    }

    suspend fun completeTask(
        type: Int,
        page: () -> Unit
    ) {
        // If the type is not among the loaded tasks, the method returns before setting the loading
        // flag.
        userTasks.find { st ->
            st.type == type
        } ?: return
        setLoading()
        val claim = refreshTaskAsync(type)
        // The tasks are reloaded whether or not the claim succeeded. The page callback runs only
        // on success.
        refreshAll()
        if (!claim.failed) page()
    }

    fun getRemovalState(): Pair<String, Boolean> {
        return removalState.value
    }

    fun syncQuota() {
        launchTask {
            // Waits 500 ms before refreshing the account.
            delay(500L)
            AuthRepository.refresh()
        }
    }

    fun addPendingPoints(points: Int) {
        // Reloads the tasks even when points is zero or negative; in that case the total stays
        // unchanged.
        refreshAll()
        if (points > 0) {
            // Retries until no other writer has changed the value between the read and the write.
            // For example, 30 plus 10 stores 40.
            while (true) {
                val s = pendingPoints.value
                if (pendingPoints.compareAndSet(s, s + points)) break
            }
        }
    }

    /** Loads the page: the user's tasks. */
    fun loadData() = getUserTasks()

    /** Marks the survey task's row with [status] (a task status's name; COMPLETE is done). */
    fun setLoginTaskStatus(status: String) = postUpdate { state ->
        val surveyId = StreakType.USER_SURVEY.value.toString()
        // Only the row whose id is the survey type changes; all other rows are kept as they are.
        state.copy(tasks = state.tasks.map { if (it.id == surveyId) it.copy(completed = status == TaskStatus.COMPLETE.name) else it }.toImmutableList())
    }

    private fun postUpdate(update: (RewardState) -> RewardState) = setState(update)

    /** A message for the page to show once. */
    private fun postEffect(message: String) = sendEvent(message)

    /**
     * The flag is cleared by a later state update, not here.
     */
    private fun setLoading() = postUpdate { it.copy(loading = true) }

    /** Loads the tasks again; the load ends the loading. */
    private fun refreshAll() = getUserTasks()

    /**
     * By default an error is only printed; checkIn passes a reload instead.
     */
    private fun launchWithHandler(onError: (Throwable) -> Unit = { it.printStackTrace() }, block: suspend CoroutineScope.() -> Unit) =
        launchDefault(onError, block)

    /** Claims task [type]'s reward ([claim]), or only marks the task done; a failed request is a failed claim. */
    private suspend fun refreshTask(type: Int, claim: Boolean): ClaimResult = runCatching {
        // The header and the time zone offset are read before the branch, so both request kinds
        // send the same values.
        val auth = QuavaRoRepository.getAuthorizationHeader()
        val tz = AppActions.getTimezoneOffsetSeconds()
        if (claim) {
            val reward = QuavaRoRepository.api.getTaskReward(auth, type, tz).data
            // The claim counts as failed when the server reports no success, and its points are
            // the real reward.
            ClaimResult(reward.realReward, !reward.success)
        } else {
            QuavaRoRepository.api.completeTask(auth, type, tz)
            // Marking a task done without claiming always reports 0 points and no failure.
            ClaimResult(0, false)
        }
    }.getOrElse { ClaimResult(0, true) }

    /** Notifications were turned on though the task was not done: the count of refusals starts over and the task's reward is claimed. */
    private suspend fun notifyRejected(task: StreakEntry) {
        notificationRejectTimes = 0
        claimTaskReward(task)
    }

    /** Today's check-in: its reward is shown and added, or (already checked in) the page says so. */
    private suspend fun checkInRequest() {
        val signed = QuavaRoRepository.api.dailySign(QuavaRoRepository.getAuthorizationHeader(), DailySignParam(AppActions.getTimezoneOffsetSeconds())).data
        if (signed.success) {
            EventBus.post(RewardEvents.ShowReward(true, signed.realReward))
            addPendingPoints(signed.realReward)
        } else {
            // When the check-in is refused, a message is shown and the reload clears the loading
            // flag. On success, addPendingPoints does the reload.
            postEffect(getStringResource(R.string.task_earn_checked, null))
            refreshAll()
        }
    }
}
