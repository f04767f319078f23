package com.draratec.torralin.common.stat

/** The "class" of a create_pic_click event: how the picture was made. */
enum class StatMenuType(val value: String) { SHOOT("1"), ALBUM("2") }
