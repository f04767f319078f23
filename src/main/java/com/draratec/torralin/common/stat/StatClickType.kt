package com.draratec.torralin.common.stat

/** The "class" of a message_menu_click event (the same codes as MessageMenuType, plus the stop of an answer being written). */
enum class StatClickType(val value: String) {
    COPY(MessageMenuType.COPY.value), SHARE(MessageMenuType.SHARE.value), STOP_GENERATING("5")
}
