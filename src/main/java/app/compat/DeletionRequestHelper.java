/*
 * Constructs a DeletionRequest builder and discards it; nothing is returned.
 */
package app.compat;

import android.adservices.measurement.DeletionRequest;

public final class DeletionRequestHelper {
    public static void createDeletionRequestBuilder() {
        new DeletionRequest.Builder();
    }
}
