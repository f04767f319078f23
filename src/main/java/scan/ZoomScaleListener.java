/*
 * Maps pinch gestures to camera zoom. The current value from the zoom state is multiplied by the
 * gesture's scale factor and clamped before it is applied.
 */
package scan;

import tasks.ZoomState;

import android.view.ScaleGestureDetector;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final QrScanActivity scanner;

    public ZoomScaleListener(QrScanActivity scanner) {
        this.scanner = scanner;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        // 获取手势缩放比例
        float scaleFactor = detector.getScaleFactor();
        // Returning false tells the detector the event was not handled, so the scale factor keeps
        // accumulating from the start of the gesture.
        if (scanner.cameraProvider == null) return false;

        // 计算新的变焦比例
        float newZoom = ((ZoomState) scanner.cameraProvider.c.q.n().d()).d() * scaleFactor;

        if (scanner.cameraProvider != null) {
            // 获取变焦范围
            ZoomState zoomState = (ZoomState) scanner.cameraProvider.c.q.n().d();
            float maxZoom = zoomState.a();
            float minZoom = zoomState.c();

            // 应用限制在范围内的变焦比例
            scanner.cameraProvider.c.p.a(Math.max(Math.min(newZoom, maxZoom), minZoom));
        }

        return true;
    }
}
