package com.draratec.torralin.common.stat

/** The `class` of a `pic_menu_click` event: which button of the crop screen was pressed. */
enum class PicMenuClass(val value: String) {
    SOLVE("solve"),
    CANCEL("cancel")
}
