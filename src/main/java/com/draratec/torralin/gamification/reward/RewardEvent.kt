package com.draratec.torralin.gamification.reward

/** Events of the reward screens on the event bus. */
sealed class RewardEvent {
    /** A survey was submitted from its task. */
    object SurveyChangeEvent : RewardEvent()

    /** A friend signed up with the user's invite code. */
    object InviteRegisterChange : RewardEvent()

    /** The user's tasks, their rewards or their progress changed: the task list is loaded again. */
    object TasksChanged : RewardEvent()
    object RewardsChanged : RewardEvent()
    object ProgressChanged : RewardEvent()
}
