package entity

import kotlinx.serialization.Serializable

/** A day of the daily sign-in sequence: its number (1 = first), whether it is today, and its reward (a positive bonus replaces it). */
data class DailySignInInfo(val day: Int, val isToday: Boolean, val reward: Int, val bonusReward: Int = 0)

/**
 * A task of the user's task list: its type (a TaskType value), its progress of total, its reward (a positive bonus
 * replaces it), its status (a TaskStatus value) and its extra data (JSON, e.g. a streak's [StreakData]).
 */
data class StreakEntry(
    val type: Int,
    val total: Int,
    val progress: Int,
    val reward: Int,
    val bonusReward: Int,
    val status: Int,
    val extra: String = "",
) {
    val isCompleted: Boolean get() = status == app.model.TaskStatus.COMPLETE.value

    /** The streak's data, as the hub reads it. */
    val payload: String get() = extra

    /** Done but not yet claimed. */
    fun isClaimable(): Boolean = !isCompleted && progress >= total
}

/** A streak: its length in days, the days since it was last kept (0 = kept today), and whether it still runs. */
@Serializable
data class StreakData(val streakDays: Int = 0, val progress: Int = 0, val isActive: Boolean = false) {
    val count: Int get() = streakDays
}

/** A task reward's outcome: the points it gave, or that it failed. */
data class ClaimResult(val points: Int, val failed: Boolean)

/** The survey a survey task links to (for VIP and other users). */
@Serializable
data class UserSurvey(val vipUrl: String? = null, val unVipUrl: String? = null)

/**
 * The user's tasks as a task load returns them: the tasks, the sign-in days, and what the load itself gave (a reward, a
 * bonus, and the streak days it made up for).
 */
data class UserTaskData(
    val tasks: List<StreakEntry>,
    val signInDays: List<DailySignInInfo>?,
    val reward: Int = 0,
    val bonusReward: Int = 0,
    val streakDays: List<Int> = emptyList(),
)
