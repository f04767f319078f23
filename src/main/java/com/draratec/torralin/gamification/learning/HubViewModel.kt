/*
 * Turns a streak snapshot into hub UI events. refreshStreak decodes the GENERAL_STREAK entry,
 * derives a completion status and a level, and emits a state update, then possibly a level-up or
 * reactivation event with a pause, then a reset. lastLevel and lastStreak carry over between
 * calls, so each refresh is compared with the one before it.
 */
package com.draratec.torralin.gamification.learning

import com.draratec.torralin.common.base.BaseKmpViewModel
import com.draratec.torralin.common.config.MmkvProperties as ConfigDelegates
import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.config.ConfigStore
import com.draratec.torralin.common.config.hasLevel
import com.draratec.torralin.common.config.hasReward
import com.draratec.torralin.common.config.hasStreak
import com.draratec.torralin.common.config.prefs
import com.draratec.torralin.common.config.PreferenceDelegate
import com.draratec.torralin.common.eventbus.EventBus
import com.draratec.torralin.common.network.NetworkJsonHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import entity.StreakData
import model.StreakSnapshot
import app.model.TaskType as StreakType

class HubViewModel : BaseKmpViewModel<HubState, Any>(
    initialState = HubState(
        hasStreak = ConfigStore.hasStreak(ConfigStore.prefs()),
        hasLevel = ConfigStore.hasLevel(ConfigStore.prefs()),
        hasReward = ConfigStore.hasReward(ConfigStore.prefs())
    )
) , ConfigOwner {

    private var lastStreak: StreakData? = null
    /**
     * Null until the first refresh, so that first call never raises a level-up.
     */
    private var lastLevel: Int? = null

    val firstEnterHub by PreferenceDelegate(
        ConfigDelegates.booleanProperty(this, true)
    )

    val firstEnterHubFlow = firstEnterHub.asStateFlow()

    private suspend fun StreakSnapshot.refreshStreak() {
        // 只取 GENERAL_STREAK
        val entry = entries.firstOrNull { it.type == StreakType.GENERAL_STREAK.id() } ?: return
        val data = NetworkJsonHolder.json.decodeFromString(StreakData.serializer(), entry.payload)
        val claimed = entry.isClaimable()
        // The reward runs only for a claimable entry at a nonzero multiple of seven days, for
        // example 14 but not 0.
        if (claimed && data.streakDays != 0 && data.streakDays % 7 == 0) {
            launch { StreakRewardAction(entry) }
        }

        // Example: progress 5 gives NOT_COMPLETE_LESS_THAN_SEVEN, and negative progress also falls
        // into the else branch.
        val completion = when (data.progress) {
            0 -> CompletionStatus.TODAY_COMPLETE
            1 -> CompletionStatus.TODAY_NOT_COMPLETE
            in 2..7 -> CompletionStatus.NOT_COMPLETE_LESS_THAN_SEVEN
            else -> CompletionStatus.NOT_COMPLETE_MORE_THAN_SEVEN
        }
        // Example: 45 streak days give level 3, and negative days fall to the else branch, giving
        // level 6.
        val (levelIndex, levelMessage) = when (data.streakDays) {
            in 0..6 -> 0 to CompletionMessages.message(0, completion)
            in 7..13 -> 1 to CompletionMessages.message(1, completion)
            in 14..29 -> 2 to CompletionMessages.message(2, completion)
            in 30..59 -> 3 to CompletionMessages.message(3, completion)
            in 60..179 -> 4 to CompletionMessages.message(4, completion)
            in 180..364 -> 5 to CompletionMessages.message(5, completion)
            else -> 6 to CompletionMessages.message(6, completion)
        }
        // Zero days also counts as a multiple of seven, so 0 or 21 days with progress 1 both give
        // true.
        val isProgressEnd = data.streakDays % 7 == 0 && completion != CompletionStatus.TODAY_COMPLETE
        // Keeps the previous level before the field is overwritten below.
        val lastLevel = lastLevel
        emit(
            UiEvent(
                HubStateUpdate(
                    this@HubViewModel,
                    completion,
                    data,
                    isProgressEnd,
                    levelIndex,
                    levelMessage
                )
            )
        )

        // A level-up needs a higher level and an active streak, and the else keeps reactivation
        // from showing in the same refresh.
        if (lastLevel != null && lastLevel < levelIndex && data.isActive) {
            EventBus.post(LevelEvents.LevelChangedEvent(lastLevel, levelIndex))
            emit(UiEvent(ShowLevelUp))
            delay(4000L)
        } else if (lastStreak?.isActive == false && data.isActive) {
            emit(UiEvent(ShowReactivation))
            delay(3000L)
        }

        // Updated only after the pauses, so the next refresh compares against this one.
        this@HubViewModel.lastLevel = levelIndex
        lastStreak = data

        emit(
            UiEvent(
                StateReset(completion, 0)
            )
        )
    }
}
