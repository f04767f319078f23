package storage

import com.draratec.torralin.onboarding.LevelEvents
import com.draratec.torralin.onboarding.OnboardingInfo
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** The onboarding's progress as the app saves it (AppSettings.onboardingState): the page, the step and what the user filled in. */
@Serializable
data class OnboardingState(val currentPage: LevelEvents, val step: Int = 0, val info: OnboardingInfo = OnboardingInfo()) {
    fun stringify(): String = Json.encodeToString(serializer(), this)

    companion object {
        fun parse(json: String): OnboardingState = Json.decodeFromString(serializer(), json)
    }
}
