package app.studygroup.meetinguser

/** What a tile of the meeting's member grid is: a member, the join or invite action, or an empty seat. */
enum class MeetingUserType {
    USER,
    JOIN,
    INVITE,
    EMPTY,
}
