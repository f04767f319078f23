/*
 * Zero-argument factory that builds a fresh ConversationListenerHub on every invoke call and keeps
 * no state of its own.
 */
package com.draratec.torralin.common.im;

import kotlin.jvm.functions.Function0;
import listeners.ConversationListenerHub;

public final class ModuleSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return new ConversationListenerHub();
    }
}
