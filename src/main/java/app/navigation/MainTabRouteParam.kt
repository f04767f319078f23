package app.navigation

/**
 * A route inside the home screen's tabs, sent through HomeViewModel.navigateEvent: the agent page the Ask
 * tab opens (extraChatType: "AITutor", "scholarshipAdvisor", "counselorAI", "flashCard") and its action.
 * The time tells two equal routes apart, so a repeated route is delivered again.
 */
data class MainTabRouteParam @JvmOverloads constructor(
    val extraChatType: String?,
    val action: String? = null,
    val time: Long = System.currentTimeMillis()
)
