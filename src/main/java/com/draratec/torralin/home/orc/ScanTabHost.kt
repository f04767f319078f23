package com.draratec.torralin.home.orc

/** The screen that hosts the Scan tab above its bottom bar (the home screen). */
interface ScanTabHost {
    fun getBottomViewMaxHeight(): Int
}
