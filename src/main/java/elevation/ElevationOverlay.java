/*
 * Computes the colour to draw a surface at a given elevation by blending the themed overlay colour
 * onto the theme's surface colour. The constructor reads the theme attributes and display density
 * once, and overlayColorFor reuses them on every call.
 */
package elevation;

import attrs.AttributeResolver;

import colors.ColorResolver;

import graphics.ColorUtils;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.google.android.material.R;

public final class ElevationOverlay {

    /**
     * Math.round(5.1) is 5, and this value is used as the alpha, out of 255, of the accent tint.
     */
    public static final int DEFAULT_SHADOW_OFFSET = (int) Math.round(5.1000000000000005D);
    public final boolean enabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlay(@NonNull Context context) {
        boolean overlayEnabled = AttributeResolver.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        int nullable = ColorResolver.resolveColor(context, R.attr.elevationOverlayColor, 0);
        int accent = ColorResolver.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surface = ColorResolver.resolveColor(context, R.attr.colorSurface, 0);
        float displayDensity = context.getResources().getDisplayMetrics().density;
        this.enabled = overlayEnabled;
        this.overlayColor = nullable;
        this.accentColor = accent;
        this.surfaceColor = surface;
        this.density = displayDensity;
    }

    /**
     * Despite its name, the first parameter is the elevation in pixels; dividing it by density
     * gives dp. Only a surface whose opaque form equals the theme surface is tinted, and any other
     * colour, or a disabled overlay, is returned unchanged.
     */
    public final int overlayColorFor(float overlayColor, int surfaceColor) {
        if (enabled && ColorUtils.withAlpha(surfaceColor, 255) == this.surfaceColor) {
            // 根据高度与屏幕密度计算叠加比例，最大为 1
            float fraction = 0.0F;
            if (!(density <= 0.0F) && !(overlayColor <= 0.0F)) {
                // The fraction in percent is 4.5·ln(1+dp)+2, then scaled to 0..1. For example, 8
                // px at density 2 is 4 dp: 4.5·ln5 ≈ 7.24, plus 2 gives 9.24, so the fraction is
                // about 0.092.
                fraction = (float) Math.log1p((double) (overlayColor / density)) * 4.5F + 2.0F;
                fraction /= 100.0F;
                fraction = Math.min(fraction, 1.0F);
            }

            // Blending starts from the opaque surface; a zero elevation or zero density leaves the
            // fraction at 0.
            int nullable = ColorResolver.blend(fraction, ColorUtils.withAlpha(surfaceColor, 255), this.overlayColor);
            // The accent tint is composited only when some overlay was applied and an accent
            // colour was resolved.
            if (fraction > 0.0F && accentColor != 0) {
                nullable = ColorUtils.compositeColors(ColorUtils.withAlpha(accentColor, DEFAULT_SHADOW_OFFSET), nullable);
            }

            // Restores the caller's original alpha, so translucent surfaces stay translucent.
            return ColorUtils.withAlpha(nullable, Color.alpha(surfaceColor));
        } else {
            return surfaceColor;
        }
    }
}
