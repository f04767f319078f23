package app.studygroup.meetinguser

/**
 * id is the DiffUtil identity; every field has a default.
 */
data class MeetingUser(
    val id: String = "",
    val name: String = "",
    val avatar: String = "",
    val micOff: Boolean = false,
    val isSpeaking: Boolean = false,
    val type: MeetingUserType = MeetingUserType.USER,
    val joinTime: Long = 0L,
) {
    /** The user's id, as the chat compares it. */
    val userId: String get() = id
}
