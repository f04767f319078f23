package com.draratec.torralin.home.hub.tutor

/** Where a math tutor session stands, as the server's `status` gives it. */
enum class TutorStatus(val value: Int) {
    NOT_START(0),
    START(1),
    COMPLETE(2);

    val code: Int get() = value
}
