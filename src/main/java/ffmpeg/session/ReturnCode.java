/*
 * Immutable wrapper for an integer return code, printed as the bare number.
 */
package ffmpeg.session;

public final class ReturnCode {
    public final int value;

    public ReturnCode(final int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
