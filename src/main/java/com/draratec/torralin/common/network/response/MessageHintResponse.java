/*
 * Gson response model that exposes the list found under the JSON key hints.
 */
package com.draratec.torralin.common.network.response;

import java.util.List;

@androidx.annotation.Keep
public final class MessageHintResponse {
    public static final int $stable = 8;
    @com.google.gson.annotations.SerializedName("hints")
    private List<MessageHint> hints;

    /**
     * Null when the key is absent from the JSON.
     */
    public final List<MessageHint> getHints() {
        return hints;
    }
}
