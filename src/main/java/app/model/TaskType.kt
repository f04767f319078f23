package app.model

/** The tasks of the Earn tab, by the id the server gives each (Task.id). */
enum class TaskType(val value: Int) {
    SIGN_IN(1), WATCH_AD(2), INVITE(3), RATE_US(4), NEWS_LETTER(5), JOIN_DISCORD(6), IG_STORY(7), INS(8),
    TIKTOK(9), SUBSCRIBE(10), QUESTIONNAIRE(11), SCHOLARSHIP_EDITPROFILE(12), PLUGIN(13), CREATE_STUDY_GROUP(14),
    STUDY_GROUP_INVITE(15), STUDY_GROUP_INVITED(16), AP_HEART(17), AP_QUEST(18),
    // The gamification screens' tasks (their survey task is the questionnaire).
    USER_SURVEY(11), USER_GRADE_FILL(19), NOTIFICATION(20), DAILY_STREAK(21), GENERAL_STREAK(22);

    // The callers' other names for the id.
    val id: Int get() = value
    val code: Int get() = value
    val raw: Int get() = value
    fun id(): Int = value
}
