package feedback

/** A reader's verdict on an answer, as a message's like field keeps it. */
enum class FeedbackType(val value: Int) { LIKE(1), DISLIKE(2) }
