package scan

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/** Passes the preview's touches to the pinch-zoom detector of the scanner. */
class ScanTouchListener(
    private val scan: CameraScanController,
    private val scaleGestureDetector: ScaleGestureDetector,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = scaleGestureDetector.onTouchEvent(event)
}
