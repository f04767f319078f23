package userinfo

import com.draratec.torralin.onboarding.OnboardingState

/** The genders the sign-up offers, by the code the app saves (AppSettings.genderCode) and their place in the choice. */
enum class Gender(val code: Int) {
    NONE(0), MALE(1), FEMALE(2), OTHER(3);

    val index: Int get() = ordinal

    companion object {
        fun fromCode(code: Int): Gender = entries.firstOrNull { it.code == code } ?: NONE

        /** The info page's reward: one for each field filled in (a name of 3 to 10 letters, an age of 1 to 99, a gender). */
        fun infoStepReward(state: OnboardingState): Int = with(state.info) {
            listOf(nameInput.length in 3..10, ageInput in 1..99, genderInput != 0).count { it }
        }
    }
}
