package com.draratec.torralin.onboarding

import com.draratec.torralin.common.base.StateAction
import kotlinx.serialization.Serializable

/** The onboarding's pages, in the order the flow shows them. */
enum class LevelEvents { WELCOME, GET_START, INTENT_CHOOSE, INFO_FILL, SUBJECT_CHOOSE, SCAN_SOLVE, AI_TUTORING, LIVE_CHAT, AP_QUEST }

/** The activity's name for the pages. */
typealias OnboardingPage = LevelEvents

/** The stage of the flow a user reached: NONE before the first page, else the page's own (page ordinal + 1). */
enum class OnboardingStage { NONE, WELCOME, GET_START, INTENT_CHOOSE, INFO_FILL, SUBJECT_CHOOSE, SCAN_SOLVE, AI_TUTORING, LIVE_CHAT, AP_QUEST }

/** What the info page asks: a name, an age and a gender (userinfo.Gender's code, 0 for none). */
@Serializable
data class OnboardingInfo(val nameInput: String = "", val ageInput: Int = 0, val genderInput: Int = 0)

data class OnboardingState(
    val step: Int = 0,
    val stage: OnboardingStage = OnboardingStage.NONE,
    val page: LevelEvents = LevelEvents.WELCOME,
    val info: OnboardingInfo = OnboardingInfo(),
    val rewardedSteps: List<Int> = emptyList(),
    val refreshKey: Int = 0,
    val progress: Float = 0f,
    val showProgress: Boolean = false,
    val flashPage: Int = 0,
    val signUpDelayed: Boolean = false,
    val finishAfterSignUp: Boolean = false,
) {
    val currentPage: LevelEvents get() = page
}

/** Puts the flow back where the saved progress left it. */
class RestoreSavedState(private val saved: storage.OnboardingState) : StateAction<OnboardingState> {
    override fun reduce(state: OnboardingState) = state.copy(
        page = saved.currentPage, step = saved.step, info = saved.info,
        stage = OnboardingStage.entries[saved.currentPage.ordinal + 1],
    )
}
