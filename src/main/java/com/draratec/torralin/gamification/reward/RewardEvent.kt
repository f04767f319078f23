package com.draratec.torralin.gamification.reward

/** Events of the reward screens on the event bus. */
sealed class RewardEvent {
    /** A survey was submitted from its task. */
    object SurveyChangeEvent : RewardEvent()
}
