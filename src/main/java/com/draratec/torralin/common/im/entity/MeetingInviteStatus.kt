package com.draratec.torralin.common.im.entity

/** MeetingUserInvite.status: the invite is new, its reward may be claimed, or the reward was given. */
enum class MeetingInviteStatus(val value: Int) {
    NORMAL(0),
    REWARD(1),
    HAS_REWARD(2),
}
