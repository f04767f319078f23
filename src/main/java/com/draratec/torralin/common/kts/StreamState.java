package com.draratec.torralin.common.kts;

/**
 * Stream states are singletons, and equality rests on the class rather than on identity.
 */
public abstract class StreamState {

    public static final class Ending extends StreamState {
        public static final Ending INSTANCE = new Ending();

        @Override
        public final boolean equals(Object obj) {
            // Any instance of Ending equals this one, so a second instance still counts as the
            // same state.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Ending)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant hash agrees with equals, which treats every Ending as equal.
            return -1275789045;
        }

        @Override
        public final String toString() {
            return "Ending";
        }
    }

    public static final class Starting extends StreamState {
        public static final Starting INSTANCE = new Starting();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Starting)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A constant hash agrees with equals, which treats every Starting as equal.
            return 1909578532;
        }

        @Override
        public final String toString() {
            return "Starting";
        }
    }
}
