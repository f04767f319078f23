package com.draratec.torralin.common.im

/** What a custom group message (content type 110) carries: its CustomElem.extension. */
enum class GroupCardType(val value: String) {
    MEETING_INVITE("meeting_invite"),
    MEETING_CHANGED("meeting_changed"),
    MEETING_USER_INVITE("meeting_user_invite"),
    CREATE_GROUP_INVITE_CARD("create_group_invite_card"),
    STREAM_MESSAGE("stream_message"),
}
