/*
 * Drives the onboarding flow by holding one immutable state and replacing it through copy-based
 * setState calls. On creation it picks the page for the current stage. advance starts a timed
 * progress animation whose end callback moves to the next step. Reward totals and field checks
 * read the latest state and write their results to app settings.
 */
package com.draratec.torralin.onboarding

import com.draratec.torralin.common.base.BaseKmpViewModel
import com.draratec.torralin.common.base.currentState
import com.draratec.torralin.common.config.AppSettings as AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber
import userinfo.Gender

class OnboardingViewModel : BaseKmpViewModel<OnboardingState, Int>(OnboardingState()) {

    /**
     * Runs once on construction, so the page matches the stage held by the initial state.
     */
    init {
        launch {
            goToStepPage()
        }
    }

    fun setStep(step: Int) = setState {
        copy(step = step)
    }

    /**
     * Stores the rewarded flag, then adds one point per entry of rewardedSteps, counting repeats
     * each time; steps 1, 3 and 4 give 3. The total is saved even when it is zero.
     */
    fun applyReward(isRewarded: Boolean) {
        AppConfig.onboardingRewarded = isRewarded
        val state = currentState()
        var count = 0
        Timber.d("calculateRewardedAmount rewardedSteps: ${state.rewardedSteps}")
        // Step 2 is rewarded by the filled info, every other step by 1
        state.rewardedSteps.forEach {
            count += if (it == 2) Gender.infoStepReward(state) else 1
        }
        AppConfig.saveRewardedAmount(count)
    }

    /**
     * Each field scores 1 when its check passes, for a total from 0 to 3. A name counts only at 3
     * to 10 characters, so a 12-character name scores 0 here.
     */
    fun countFilledFields(): Int {
        val nameCount: Int = if (currentState().info.nameInput.length in 3..10) 1 else 0
        val ageCount: Int = if (currentState().info.ageInput in 1..99) 1 else 0
        val genderCount: Int = if (currentState().info.genderInput != 0) 1 else 0
        return nameCount + ageCount + genderCount
    }

    /**
     * A stage ordinal of 0, or any ordinal above 9, reaches the else branch, which returns before
     * showPage and leaves the page unchanged.
     */
    fun goToStepPage() {
        // Maps the current stage to the page that belongs to it
        val targetLevelEvent: LevelEvents = when (currentState().stage.ordinal) {
            1 -> LevelEvents.WELCOME
            2 -> LevelEvents.GET_START
            3 -> LevelEvents.INTENT_CHOOSE
            4 -> LevelEvents.INFO_FILL
            5 -> LevelEvents.SUBJECT_CHOOSE
            6 -> LevelEvents.SCAN_SOLVE
            7 -> LevelEvents.AI_TUTORING
            8 -> LevelEvents.LIVE_CHAT
            9 -> LevelEvents.AP_QUEST
            else -> return
        }
        showPage(targetLevelEvent)
    }

    fun showPage(page: LevelEvents) = setState {
        copy(page = page)
    }
    /**
     * Replaces refreshKey with the given value rather than adding to it.
     */
    fun refresh(delta: Int) = setState {
        copy(refreshKey = delta)
    }

    fun setProgress(f: Float) {
        Timber.d("ProgressChange set : $f")
        setState {
            copy(progress = f)
        }
    }

    /**
     * Interpolates linearly over 500 ms from the progress read when the coroutine starts, updating
     * about every 16 ms (1000 / 60 in integer math); from 0.25 to 0.5, progress is 0.375 at 250
     * ms.
     */
    fun animateProgressTo(target: Float, afterAnim: () -> Unit) {
        Timber.d("ProgressChange anim : $target")
        launch {
            var startPercentage = currentState().progress
            val startTime = System.currentTimeMillis()
            val duration = 500L
            while (System.currentTimeMillis() - startTime < duration.toLong()) {
                val elapsedTime = System.currentTimeMillis() - startTime
                val p =
                    androidx.compose.ui.util.lerp(startPercentage, target, elapsedTime / duration.toFloat())
                setState {
                    copy(progress = p)
                }

                Timber.d("ProgressChange anim1 : $p")
                withContext(Dispatchers.IO) {
                    delay(1_000 / 60L)
                }
            }
            // The loop stops before elapsed time reaches 500 ms, so its last frame can fall short;
            // this sets progress to exactly target.
            setState {
                copy(progress = target)
            }

            withContext(Dispatchers.Main) {
                afterAnim()
            }
            Timber.d("ProgressChange anim2 : $target")
        }
    }


    /**
     * Always stores force as showProgress. Only when force is true does it animate to newIndex / 8
     * and then set the step, so index 4 animates to 0.5.
     */
    fun advance(newIndex: Int, force: Boolean) = setState {
        copy(showProgress = force)
    }.also {
        if (force) animateProgressTo(newIndex / 8f) {
            setStep(newIndex)
        }
    }


    fun showFlashAnim(page: Int) {
        Timber.d("showFlashAnim: $page")
        setState {
            copy(flashPage = page)
        }
    }

    fun showSignUp(useDelay: Boolean, withFinish: Boolean) {
        Timber.d("showSignUp: $withFinish")
        setState {
            copy(signUpDelayed = useDelay, finishAfterSignUp = withFinish)
        }
    }

    fun reportError(action: Int) = launch {
        Timber.d("reportError: $action")
    }

    companion object {
        @JvmStatic
        fun OnboardingInfo.isValid(): Boolean {
            val isNameValid: Boolean = (nameInput.length in 3..30)

            val isAgeInteger: Boolean = (ageInput in 1..99)

            val isGenderChosen: Boolean = (genderInput != 0)

            return isNameValid && isAgeInteger && isGenderChosen
        }
    }
}
