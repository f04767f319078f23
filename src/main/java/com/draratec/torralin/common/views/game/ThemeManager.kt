package com.draratec.torralin.common.views.game

import com.draratec.torralin.common.R

/** The colours units of the path take in turn. */
object ThemeManager {
    fun getThemeColorResList(): List<Int> = listOf(
        R.color.color_7927FF,
        R.color.color_02BC7D,
        R.color.color_ED5C2F,
        R.color.color_23E5DB,
        R.color.color_FFB800,
    )
}
