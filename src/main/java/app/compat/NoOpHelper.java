/*
 * Holds one static method with an empty body; calls do nothing.
 */
package app.compat;

public final class NoOpHelper {
    public static void performNoOp() {
    }
}
