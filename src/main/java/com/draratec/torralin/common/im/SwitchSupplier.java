/*
 * Zero-argument factory whose result depends on the kind fixed at construction. It returns a new
 * MessageListenerHub, the Unit singleton, or a new Gson JsonObject.
 */
package com.draratec.torralin.common.im;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import listeners.MessageListenerHub;

public final class SwitchSupplier implements Function0 {
    public final int switching_field;

    public SwitchSupplier(int kind) {
        this.switching_field = kind;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 or 1, such as 2 or -1, falls through to the JsonObject case.
        switch (this.switching_field) {
            case 0:
                return new MessageListenerHub();
            case 1:
                return Unit.INSTANCE;
            default:
                return new com.google.gson.JsonObject();
        }
    }
}
