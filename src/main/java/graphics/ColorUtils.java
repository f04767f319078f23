package graphics;

import android.graphics.Color;

/**
 * Color-related utilities.
 */
public final class ColorUtils {

    /**
     * Each thread gets its own array, so threads never share its contents.
     */
    public static final ThreadLocal<double[]> xyzBuffer = new ThreadLocal<>();

    /**
     * Converts a color from CIE XYZ tristimulus space to a RGB integer that encodes a color in
     * the ICC sRGB color space.
     *
     * @param x The x coordinate.
     * @param y The y coordinate.
     * @param z The z coordinate.
     * @return The red, green, and blue encoded in an integer.
     */
    public static int xyzToColor(double x, double y, double z) {
        // Expects XYZ on a 0 to 100 scale; dividing by 100 gives linear RGB in 0 to 1. For
        // example, white (95.047, 100, 108.883) gives r, g and b of about 1.0.
        double r = (3.2406 * x - 1.5372 * y - 0.4986 * z) / 100.0;
        double g = (-0.9689 * x + 1.8758 * y + 0.0415 * z) / 100.0;
        double b = (0.0557 * x - 0.2040 * y + 1.0570 * z) / 100.0;

        // sRGB encoding uses a linear segment near zero and a 1/2.4 power curve above it. Negative
        // values take the linear branch and are clamped to 0 below.
        r = r > 0.0031308 ? 1.055 * Math.pow(r, 1 / 2.4) - 0.055 : 12.92 * r;
        g = g > 0.0031308 ? 1.055 * Math.pow(g, 1 / 2.4) - 0.055 : 12.92 * g;
        b = b > 0.0031308 ? 1.055 * Math.pow(b, 1 / 2.4) - 0.055 : 12.92 * b;

        // Out-of-gamut channels are clamped into 0 to 255.
        int red = (int) Math.round(r * 255);
        red = red < 0 ? 0 : Math.min(red, 255);

        int green = (int) Math.round(g * 255);
        green = green < 0 ? 0 : Math.min(green, 255);

        int blue = (int) Math.round(b * 255);
        blue = blue < 0 ? 0 : Math.min(blue, 255);

        return Color.rgb(red, green, blue);
    }

    /**
     * Returns a linear interpolation between two colors.
     *
     * @param ratio   The ratio between the two colors.
     * @param color1  The first color.
     * @param color2  The second color.
     * @return The composite color.
     */
    public static int blendColors(float ratio, int color1, int color2) {
        // A ratio of 0 gives color1 and 1 gives color2. The casts truncate: ratio 0.5 between red
        // 0 and 255 gives 127.
        float oppositeRatio = 1 - ratio;
        float a = Color.alpha(color1) * oppositeRatio + Color.alpha(color2) * ratio;
        float r = Color.red(color1) * oppositeRatio + Color.red(color2) * ratio;
        float g = Color.green(color1) * oppositeRatio + Color.green(color2) * ratio;
        float b = Color.blue(color1) * oppositeRatio + Color.blue(color2) * ratio;
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    /**
     * Composite {@code front} on top of {@code back}. The alpha values of each color are
     * considered in the composition.
     *
     * @param front The front color.
     * @param back  The back color.
     * @return The composite color.
     */
    public static int compositeColors(int front, int back) {
        int backAlpha  = Color.alpha(back);
        int frontAlpha = Color.alpha(front);
        // For example, front and back alpha 128 give 255 - (127*127)/255 = 255 - 63 = 192.
        int a = 255 - (((255 - frontAlpha) * (255 - backAlpha)) / 255);
        int r = compositeChannel(
                Color.red(front), frontAlpha, Color.red(back), backAlpha, a);
        int g = compositeChannel(
                Color.green(front), frontAlpha, Color.green(back), backAlpha, a);
        int b = compositeChannel(
                Color.blue(front), frontAlpha, Color.blue(back), backAlpha, a);
        return Color.argb(a, r, g, b);
    }

    public static int compositeChannel(int sc, int sa, int dc, int da, int a) {
        // Channels are weighted by their alphas and divided by the result alpha. a is 0 only when
        // both inputs are fully transparent, which avoids dividing by zero.
        return a == 0 ? 0 : (255 * sc * sa + dc * da * (255 - sa)) / (a * 255);
    }

    /**
     * Sets {@code alpha} as the alpha component on {@code color}.<p>
     *
     * @throws IllegalArgumentException If {@code alpha} is not between {@code 0} and {@code 255}
     *                                  (inclusive).
     */
    public static int withAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        } else {
            // Alpha is range-checked first, so the shift fills only bits 24 to 31. The RGB bits
            // are kept unchanged.
            return (color & 0x00FFFFFF) | (alpha << 24);
        }
    }
}
