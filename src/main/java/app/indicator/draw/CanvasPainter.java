/*
 * Single-method callback contract for drawing onto a caller-supplied Android Canvas.
 */
package app.indicator.draw;

import android.graphics.Canvas;

public interface CanvasPainter {

    void draw(Canvas canvas);
}
