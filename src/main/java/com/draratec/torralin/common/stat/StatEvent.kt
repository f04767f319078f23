package com.draratec.torralin.common.stat

/** The "class" of a share_page_click event: which control of the invite screen was used. */
enum class StatEvent(val value: String) {
    COPY_INVITE_CODE("1"),
    REFRESH_TIMES("2"),
}
