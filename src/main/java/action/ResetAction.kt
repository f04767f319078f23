package action

import com.draratec.torralin.common.base.StateAction
import com.draratec.torralin.onboarding.OnboardingState

/** Starts the onboarding over at [step], as a new user sees it. */
class ResetAction(private val step: Int) : StateAction<OnboardingState> {
    override fun reduce(state: OnboardingState) = OnboardingState(step = step)
}
