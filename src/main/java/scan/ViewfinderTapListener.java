/*
 * Gesture listener that holds a viewfinder view but leaves it untouched. Its single-tap handler
 * only defers to the default, so taps are reported as not consumed.
 */
package scan;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.draratec.torralin.common.scan.ViewfinderView;

// 继承 GestureDetector.SimpleOnGestureListener

public final class ViewfinderTapListener extends GestureDetector.SimpleOnGestureListener {

    public final ViewfinderView viewfinder;

    public ViewfinderTapListener(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    // 实现 onSingleTapUp 方法
    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        return super.onSingleTapUp(event);
    }
}
