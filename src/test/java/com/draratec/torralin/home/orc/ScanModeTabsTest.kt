/*
 * Builds the scan mode bar alone in a bare activity and gives it four modes, starting on type 3.
 * Every type its callback reports is recorded in a list. The first setTabs must report 3, and
 * clicking the tab at position 3 must add 4. settle runs three seconds of main-looper work so
 * scrolling and selection can finish.
 */
package com.draratec.torralin.home.orc

import android.os.Looper
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.OcrTabItem
import com.draratec.torralin.home.R
import com.draratec.torralin.home.orc.view.OcrTabView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The scan tab's mode bar: the starting mode is selected, and tapping another mode's tab selects that mode once the bar settles. */
@RunWith(RobolectricTestRunner::class)
class ScanModeTabsTest {
    @Test
    fun tappingAModeTabSelectsThatMode() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val bar = OcrTabView(activity, null)
        activity.setContentView(bar, ViewGroup.LayoutParams(1080, 600))
        val selected = mutableListOf<Int>()
        bar.onTabItemTypeSelected = { selected += it }
        settle()
        // Types 0, 1, 3 and 4 sit at positions 0 to 3, so position 3 holds type 4.
        val modes = listOf(0, 1, 3, 4).map { OcrTabItem("Mode $it", it, 0, 0, 0xFF8A85FF.toInt()) }
        bar.setTabs(modes, 3)
        settle()
        assertEquals(listOf(3), selected)

        val list = bar.findViewById<RecyclerView>(R.id.ocr_tab)!!
        // Position 3 must already have a view holder, or the !! throws.
        list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<android.view.View>(R.id.tv_tab)!!.performClick()
        settle()
        assertEquals(listOf(3, 4), selected)
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
}
