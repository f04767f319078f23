package com.draratec.torralin.gamification.learning

import androidx.lifecycle.viewModelScope
import com.draratec.torralin.common.network.model.LearnHubResult
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.strings.R
import entity.StreakData
import entity.StreakEntry
import kotlinx.coroutines.launch
import android.util.Log
import kotlinx.coroutines.CancellationException

/**
 * The game hub: which parts it shows (streak, level, reward), the hub's counts from the server, and the streak as last
 * refreshed (how today stands, its level and message, and the level-up or reactivation being shown).
 */
data class HubState(
    val hasStreak: Boolean,
    val hasLevel: Boolean,
    val hasReward: Boolean,
    val hub: LearnHubResult? = null,
    val completion: CompletionStatus? = null,
    val streak: StreakData? = null,
    val isProgressEnd: Boolean = false,
    val levelIndex: Int = 0,
    val levelMessage: Int = 0,
    val showLevelUp: Boolean = false,
    val showReactivated: Boolean = false,
)

/** The subject the hub is on. */
data class SubjectState(val subjectId: Int, val name: String)

/** A step of the hub's study plan. */
data class StudyPlanState(val title: String, val done: Boolean)

/** How today's streak stands. */
enum class CompletionStatus { TODAY_COMPLETE, TODAY_NOT_COMPLETE, NOT_COMPLETE_LESS_THAN_SEVEN, NOT_COMPLETE_MORE_THAN_SEVEN }

/** The hub's streak message for a streak level (0 to 6) and how today stands; each level's messages say the same. */
object CompletionMessages {
    fun message(level: Int, status: CompletionStatus): Int = when (status) {
        CompletionStatus.TODAY_COMPLETE -> R.string.game_hub_streak_today_complete
        CompletionStatus.TODAY_NOT_COMPLETE -> R.string.game_hub_streak_today_not_complete
        CompletionStatus.NOT_COMPLETE_LESS_THAN_SEVEN -> R.string.game_hub_streak_missed_days
        CompletionStatus.NOT_COMPLETE_MORE_THAN_SEVEN -> R.string.game_hub_streak_missed_week
    }
}

/** Level and study-plan changes of the hub, on the event bus: a level reached (from, to), or a change's progress. */
object LevelEvents {
    open class LevelChangedEvent(val from: Int, val to: Int) {
        class Error(val message: String?) : LevelChangedEvent(-1, -1)
        object Loading : LevelChangedEvent(-1, -1)
        object TooFrequent : LevelChangedEvent(-1, -1)
    }

    sealed class PlanChangedEvent {
        class Error(val message: String?) : PlanChangedEvent()
        class Loading(val planId: Int) : PlanChangedEvent()
        object TooFrequent : PlanChangedEvent()
    }
}

/** A change the hub's view model makes to its state. */
class UiEvent(val reduce: (HubState) -> HubState)

/** The streak as just refreshed. */
class HubStateUpdate(
    private val viewModel: HubViewModel,
    private val completion: CompletionStatus,
    private val streak: StreakData,
    private val isProgressEnd: Boolean,
    private val levelIndex: Int,
    private val levelMessage: Int,
) : (HubState) -> HubState {
    override fun invoke(state: HubState) = state.copy(
        completion = completion, streak = streak, isProgressEnd = isProgressEnd, levelIndex = levelIndex, levelMessage = levelMessage,
    )
}

/** Ends the level-up or reactivation being shown, keeping how today stands. */
class StateReset(private val completion: CompletionStatus, private val levelChange: Int) : (HubState) -> HubState {
    override fun invoke(state: HubState) = state.copy(completion = completion, showLevelUp = levelChange > 0, showReactivated = false)
}

/** Shows that the streak reached a new level. */
object ShowLevelUp : (HubState) -> HubState {
    override fun invoke(state: HubState) = state.copy(showLevelUp = true)
}

/** Shows that a broken streak runs again. */
object ShowReactivation : (HubState) -> HubState {
    override fun invoke(state: HubState) = state.copy(showReactivated = true)
}

/** Applies [event] to the hub's state. */
fun HubViewModel.emit(event: UiEvent) = setState(event.reduce)

/** Claims a finished streak's reward (its task's reward). */
suspend fun StreakRewardAction(entry: StreakEntry) {
    QuavaRoRepository.api.getTaskReward(QuavaRoRepository.getAuthorizationHeader(), entry.type, AppActions.getTimezoneOffsetSeconds())
}

/** Loads the hub's counts (flashcard sets, answered questions) from the server. */
fun HubViewModel.loadHub() = viewModelScope.launch {
    runCatching { QuavaRoRepository.api.getLearningHub(QuavaRoRepository.getAuthorizationHeader()).data }
        .onSuccess { hub -> setState { copy(hub = hub) } }
        .onFailure { e ->
            if (e is CancellationException) throw e
            Log.w("HubViewModel", "Loading the learning hub failed", e)
        }
}

