package com.draratec.torralin.common.stat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How the task centre was opened ("extra_page_source"), reported as its "source". */
@Parcelize
enum class DialogType(val value: String) : Parcelable {
    BOTTOM_TAB("1"), LIMITED_DIALOG("2"), AI_CREW_ADD("3"), SCAN_ADD("4"), PUSH("5")
}
