package com.draratec.torralin.gamification.reward

import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.network.model.UserEntity
import com.draratec.torralin.gamification.reward.views.TaskItem
import entity.DailySignInInfo
import entity.StreakData
import entity.StreakEntry
import entity.UserTaskData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import app.model.TaskType
import com.draratec.torralin.strings.R

/**
 * The reward page: its task rows, the sign-in days, the streak (and its level), whether today's daily streak task is
 * done, and whether a request runs.
 */
data class RewardState(
    val tasks: ImmutableList<TaskItem> = persistentListOf(),
    val signInDays: List<DailySignInInfo> = emptyList(),
    val streak: StreakData? = null,
    val streakLevel: StreakLevel = StreakLevel.NONE,
    val dailyStreakDone: Boolean = false,
    val loading: Boolean = false,
)

/** The page's other parts (its data, survey, user and balance), which hold nothing of their own yet. */
class PageData
class SurveyState
class UserState
class BalanceState

/** How far the user's streak has come: none, under five days, five or more, or the streak's goal reached. */
enum class StreakLevel {
    NONE, NO_STREAK, LESS_THAN_FIVE, MORE_THAN_FIVE, STREAK_ACHIEVED;

    companion object {
        fun of(streak: StreakData, goal: Int) = when {
            streak.streakDays <= 0 -> NO_STREAK
            streak.streakDays >= goal -> STREAK_ACHIEVED
            streak.streakDays < 5 -> LESS_THAN_FIVE
            else -> MORE_THAN_FIVE
        }
    }
}

/** What the reward page posts on the event bus: points won, shown with the reward animation ([animate]) or as a number. */
object RewardEvents {
    data class ShowReward(val animate: Boolean, val points: Int)
    data class ShowPoints(val points: Int)
}

/** The task rows the reward page knows, in its order (a row shows when the server lists its task as not done). */
object TaskDefinitions {
    private fun task(type: TaskType, title: Int, route: String? = null, description: Int? = null) =
        TaskItem(type.value.toString(), title, description, route = route)

    fun all(): List<TaskItem> = listOf(
        task(TaskType.SIGN_IN, R.string.task_earn_daily_check_in, description = R.string.task_check_in),
        task(TaskType.WATCH_AD, R.string.task_earn_watch_ad),
        task(TaskType.NEWS_LETTER, R.string.task_subscribe_newsletter, "/quavaro/Newsletter"),
        task(TaskType.JOIN_DISCORD, R.string.task_earn_join_discord),
        task(TaskType.IG_STORY, R.string.task_share_ig_story),
        task(TaskType.INS, R.string.task_follow_instagram),
        task(TaskType.TIKTOK, R.string.task_follow_tiktok),
        task(TaskType.USER_SURVEY, R.string.task_tally_title),
        task(TaskType.PLUGIN, R.string.task_earn_plugin),
        task(TaskType.AP_QUEST, R.string.task_earn_ap_quest, "/quavaro/ApTest"),
    )
}

/** The loaded rows, shown as they are. */
class ListLoaded(private val list: ImmutableList<TaskItem>) : (RewardState) -> RewardState {
    override fun invoke(state: RewardState) = state.copy(tasks = list)
}

/** A load's sign-in days; the load is over. */
class DataLoaded(private val data: UserTaskData) : (RewardState) -> RewardState {
    override fun invoke(state: RewardState) = state.copy(signInDays = data.signInDays.orEmpty(), loading = false)
}

/** A row whose task is done leaves the list. */
class TaskRemoved(private val item: TaskItem) : (RewardState) -> RewardState {
    override fun invoke(state: RewardState) = state.copy(tasks = state.tasks.filter { it.id != item.id }.toImmutableList())
}

/** New rows join the end of the list. */
class TaskAdded(private val items: List<TaskItem>) : (RewardState) -> RewardState {
    override fun invoke(state: RewardState) = state.copy(tasks = (state.tasks + items).toImmutableList())
}

/** The watch-ad row (at [index] of [oldList]) shows its new progress in place. */
class LevelEvents(private val newTasks: List<TaskItem>, private val oldList: List<TaskItem>, private val index: Int) : (RewardState) -> RewardState {
    override fun invoke(state: RewardState): RewardState {
        val updated = newTasks.firstOrNull { it.id == oldList[index].id } ?: return state
        return state.copy(tasks = state.tasks.map { if (it.id == updated.id) updated else it }.toImmutableList())
    }
}

/** The general streak as loaded, and its level against the page's streak goal. */
class StreakUpdate(private val streak: StreakData, private val entry: StreakEntry, private val viewModel: RewardViewModel) : (RewardState) -> RewardState {
    override fun invoke(state: RewardState) = state.copy(streak = streak, streakLevel = StreakLevel.of(streak, entry.total.coerceAtLeast(1)))
}

/** Whether today's daily streak task is done. */
class DailyUpdate(private val streak: StreakData, private val dailyTask: StreakEntry?) : (RewardState) -> RewardState {
    override fun invoke(state: RewardState) = state.copy(streak = streak, dailyStreakDone = dailyTask?.isCompleted == true)
}

/** The streak as a reward load left it. */
class StreakPair(private val streak: StreakData, private val viewModel: RewardViewModel) : (RewardState) -> RewardState {
    override fun invoke(state: RewardState) = state.copy(streak = streak)
}

/** After a reward load: a finished streak task ([streakTask]) is claimed, which adds its points. */
suspend fun streakRewardFlow(missed: List<Int>, viewModel: RewardViewModel, streak: StreakData, streakTask: StreakEntry, fromCheckIn: Boolean) {
    if (streakTask.isClaimable()) viewModel.claimTaskReward(streakTask)
}

/** A friend joined with the user's invite code: the page loads its tasks again. */
class InviteRegisterHandler(private val fragment: RewardFragment) : (RewardEvent.InviteRegisterChange) -> Unit {
    override fun invoke(event: RewardEvent.InviteRegisterChange) = fragment.viewModel.loadData()
}

/** A new user (or the same one reloaded): the page loads the signed-in user's tasks. */
class UserObserver(private val fragment: RewardFragment) : (UserEntity) -> Unit {
    override fun invoke(user: UserEntity) {
        if (UserManager.isLoggedIn()) fragment.viewModel.loadData()
    }
}
