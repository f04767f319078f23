/*
 * Frame for a suspended OpenIM.getOneConversation call, holding one int slot and one object slot
 * with label and result. Each resume saves the value and re-enters getOneConversation with this
 * frame.
 */
package com.draratec.torralin.common.im;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: OpenIM.kt */
@DebugMetadata(c = "com.draratec.torralin.common.im.OpenIM", f = "OpenIM.kt", l = {346, 789}, m = "getOneConversation")
public final class GetOneConversationContinuation extends ContinuationImpl {
    int I$0;
    Object L$0;
    int label;
    Object result;
    final OpenIM this$0;

    public GetOneConversationContinuation(OpenIM openIM, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = openIM;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Bit 31 is set on top of whatever step label already holds.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getOneConversation(null, 0, this);
    }
}
