/*
 * Static helpers for two floats packed into one long, and for recognising media-store content
 * URIs.
 */
package app.image;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

public final class ImageUtilsKt {

    /**
     * Width takes the high 32 bits and height the low 32, both as raw float bits; masking the
     * height keeps its sign bit from spreading into the width half.
     */
    public static long packSize(float width, float height) {
        long width_ = Float.floatToRawIntBits(width);
        return (width_ << 32) |
            (Float.floatToRawIntBits(height) & 0xffffffffL);
    }

    /**
     * Unpacks the packSize layout, halves both floats and passes them to A1.b_2.c; the one
     * reserved value throws instead.
     */
    public static long halveSize(long size) {
        if (size == 9205357640488583168L) {  // unspecified size
            throw new IllegalStateException("Size is unspecified");
        }

        return A1.b_2.c(
            Float.intBitsToFloat(
                (int) (size >> 32)
            ) / 2f,
            Float.intBitsToFloat(
                (int) (size & 0xffffffffL)
            ) / 2f
        );
    }

    /**
     * True only for content-scheme URIs whose authority is the media store; null gives false.
     */
    public static boolean isMediaUri(Uri uri) {
        return uri != null &&
            ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) &&
            MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }
}
