/*
 * Builds the scan tab in a bare AppCompat host, reads its mode tabs in order and checks that a
 * leftward swipe over the camera preview selects the tab after the current one, and that a
 * rightward swipe returns to the start. The swipe helper replays a down, four moves and an up
 * through the preview's dispatchTouchEvent. Then settle advances the paused main looper three
 * seconds, so the mode change and anything it posts have run before the assertion reads
 * getScanMode.
 */
package com.draratec.torralin.home.orc

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import com.draratec.torralin.testing.ShadowPreviewView
import com.draratec.torralin.testing.StandInBackend
import com.draratec.torralin.testing.TestUser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The scan tab's preview: a swipe across it moves to the next scan mode, and back. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPreviewView::class])
class ScanSwipeModeTest {
    @Test
    fun swipingAcrossThePreviewChangesTheScanMode() {
        StandInBackend.start()
        TestUser.signIn()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val scan = OcrFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, scan).commitNow()
        TestUser.idleUntil { scan.isResumed }
        settle()
        val modes = scan.binding.scanModeView.tabs.map { it.type }
        val start = scan.getScanMode()
        // The starting mode must not be the last tab, or this index runs past the list and throws.
        val next = modes[modes.indexOf(start) + 1]

        swipe(scan, fromX = 600f, toX = 100f)   // to the left: the next mode
        assertEquals(next, scan.getScanMode())
        swipe(scan, fromX = 100f, toX = 600f)   // to the right: back
        assertEquals(start, scan.getScanMode())
    }

    private fun swipe(scan: OcrFragment, fromX: Float, toX: Float) {
        val preview = scan.binding.previewCamera
        val down = SystemClock.uptimeMillis()
        // Each event shares the down time, is dispatched straight to the preview and is recycled
        // once delivered.
        fun event(action: Int, x: Float, t: Long) = MotionEvent.obtain(down, down + t, action, x, 400f, 0).also {
            preview.dispatchTouchEvent(it)
            it.recycle()
        }
        // From 600 to 100, the moves land at 500, 400, 300 and 200 at 10 to 40 ms, and the up
        // lands at 100 at 50 ms; y stays at 400 throughout.
        event(MotionEvent.ACTION_DOWN, fromX, 0)
        (1..4).forEach { event(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * it / 5, 10L * it) }
        event(MotionEvent.ACTION_UP, toX, 50)
        settle()
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
}
