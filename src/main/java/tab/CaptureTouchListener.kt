package tab

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.draratec.torralin.home.orc.view.OcrTabView

/** Presses the scan view's shutter button in (scaled down) while a finger is on it; the click itself still goes through. */
class CaptureTouchListener(private val tabView: OcrTabView) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val scale = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> 0.9f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> 1.0f
            else -> return false
        }
        v.animate().scaleX(scale).scaleY(scale).setDuration(100L).start()
        return false
    }
}
