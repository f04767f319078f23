package com.draratec.torralin.common.stat

/** The "class" of a message_menu_click event: the entry of an answer's menu that was tapped. */
enum class MessageMenuType(val value: String) { COPY("1"), REGENERATE("2"), SHARE("3"), REPORT("4") }
