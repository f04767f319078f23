/*
 * Immutable left, top, right and bottom integer insets with value equality, convertible to and
 * from android.graphics.Insets. Every static factory goes through of, which returns the shared
 * NONE instance for all-zero values and a new object otherwise; the public constructor bypasses
 * that.
 */
package graphics;

import android.graphics.Insets;

import androidx.annotation.NonNull;

/**
 * Four integer insets.
 */
public final class InsetsCompat {

    /**
     * Shared all-zero instance; equals still compares by value, so a separately constructed zero
     * inset equals it.
     */
    @NonNull
	public static final InsetsCompat NONE = new InsetsCompat(0,0,0,0);

    public final int top;
    public final int left;
    public final int right;
    public final int bottom;

    /**
     * Parameters run left, top, right, bottom, not the field declaration order.
     */
    public InsetsCompat(int left, int top, int right, int bottom) {
        this.left   = left;
        this.top    = top;
        this.right  = right;
        this.bottom = bottom;
    }

    @NonNull
    public static InsetsCompat max(@NonNull InsetsCompat a, @NonNull InsetsCompat b) {
        // Takes the larger value per side independently, e.g. (1,5,0,2) and (3,2,0,2) give
        // (3,5,0,2); two all-zero inputs yield NONE.
        return of(Math.max(a.left, b.left), Math.max(a.top, b.top), Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }

    @NonNull
    public static InsetsCompat of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return NONE;
        }
        return new InsetsCompat(left, top, right, bottom);
    }

    @NonNull
    public static InsetsCompat fromPlatform(@NonNull Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    /**
     * Builds a new platform Insets through the nested helper from the current four sides.
     */
    @NonNull
    public final Insets toPlatformInsets() {
        return PlatformInsetsHelper.of(left, top, right, bottom);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so only exact InsetsCompat instances can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        final InsetsCompat that = (InsetsCompat) o;

        if (bottom != that.bottom) return false;
        if (left != that.left) return false;
        if (right != that.right) return false;
        return top == that.top;
    }

    @Override
    public int hashCode() {
        // Mixes all four sides in left, top, right, bottom order, keeping equal insets at equal
        // hashes as equals requires.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder sb = new StringBuilder("Insets{");
        sb.append("left=").append(left);
        sb.append(", top=").append(top);
        sb.append(", right=").append(right);
        sb.append(", bottom=").append(bottom);
        sb.append('}');
        return sb.toString();
    }

    public static final class PlatformInsetsHelper {

        public static Insets of(int left, int top, int right, int bottom) {
            return Insets.of(left, top, right, bottom);
        }
    }
}
