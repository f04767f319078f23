/*
 * Turns single-finger taps on the camera preview into focus-and-metering requests, while passing
 * every event to a scale detector for pinch zoom. The touch state is kept on the scanning
 * activity. A down event records position and time, a move event re-tests whether the finger has
 * drifted, and an up event triggers focus at the touch point.
 */
package scan;

import app.ui2.FontResolver;
import app.ui2.PointUtils;

import tasks.MeteringAction;
import tasks.MeteringPoint;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

// 实现 View.OnTouchListener 接口

public final class FocusTouchListener implements View.OnTouchListener {

    public final QrScanActivity scanner;
    public final ScaleGestureDetector scaleDetector;

    public FocusTouchListener(QrScanActivity scanner, ScaleGestureDetector scaleDetector) {
        this.scanner = scanner;
        this.scaleDetector = scaleDetector;
    }

    // 实现 View.OnTouchListener 接口的方法
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        QrScanActivity scanner = this.scanner;
        // Multi-finger events skip tap tracking entirely but still reach the scale detector below.
        if (event.getPointerCount() == 1) {
            // Raw action codes: 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE.
            if (event.getAction() != 0) {
                if (event.getAction() != 1) {
                    if (event.getAction() == 2) {
                        // Recomputed on every move against the down point, so drifting 20 px or
                        // more cancels the tap, and moving back within 20 px restores it.
                        scanner.tapPending = PointUtils.distance(
                                scanner.touchDownX,
                                scanner.touchDownY,
                                event.getX(),
                                event.getY()) < 20.0F;
                    }
                } else {
                    // The finger must be released within 150 ms of the down event. Down at t=1000
                    // ms and up at 1120 ms qualifies; up at 1150 ms does not.
                    if (scanner.tapPending && scanner.lastTouchTime + 150L > System.currentTimeMillis()) {
                        float touchX = event.getX();
                        float touchY = event.getY();
                        MeteringPoint point;
                        // With no camera provider bound, the tap is dropped.
                        if (scanner.cameraProvider != null) {
                            point = scanner.previewView.getMeteringPointFactory().a(touchX, touchY);
                            MeteringAction.Builder builder = new MeteringAction.Builder(point);
                            MeteringAction action = new MeteringAction(builder);
                            // The action is passed on and logged only when the check on it returns
                            // true.
                            if (scanner.cameraProvider.c.q.c(action)) {
                                scanner.cameraProvider.c.p.l(action);
                                FontResolver.logDebug("startFocusAndMetering:" + touchX + "," + touchY);
                            }
                        }
                    }
                }
            } else {
                scanner.tapPending = true;
                scanner.touchDownX = event.getX();
                scanner.touchDownY = event.getY();
                scanner.lastTouchTime = System.currentTimeMillis();
            }
        }

        // The scale detector's return value is what this listener reports for every event, taps
        // included.
        return this.scaleDetector.onTouchEvent(event);
    }
}
