/*
 * Static forwarders to Paint for glyph checks and blend-mode setting, plus a DEFAULT constant
 * fixed at zero.
 */
package graphics;

import android.graphics.BlendMode;
import android.graphics.Paint;

public final class PaintCompat {

    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        new ThreadLocal<>();
    }

    public static final class GlyphHelper {

        public static boolean hasGlyph(Paint paint, String str) {
            return paint.hasGlyph(str);
        }
    }

    public static final class BlendModeHelper {

        /**
         * blendMode is typed Object and cast on use, so any non-BlendMode value throws
         * ClassCastException.
         */
        public static void setBlendMode(Paint paint, Object blendMode) {
            paint.setBlendMode((BlendMode) blendMode);
        }
    }
}
