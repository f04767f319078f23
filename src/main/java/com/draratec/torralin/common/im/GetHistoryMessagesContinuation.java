/*
 * Frame that carries a suspended OpenIM.getHistoryMessages call in one int slot, three object
 * slots, label and result. invokeSuspend saves the resumed value and calls getHistoryMessages with
 * this frame.
 */
package com.draratec.torralin.common.im;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: OpenIM.kt */
@DebugMetadata(c = "com.draratec.torralin.common.im.OpenIM", f = "OpenIM.kt", l = {370, 790}, m = "getHistoryMessages")
public final class GetHistoryMessagesContinuation extends ContinuationImpl {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final OpenIM this$0;

    public GetHistoryMessagesContinuation(OpenIM openIM, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = openIM;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, a label of 2 becomes Integer.MIN_VALUE + 2 after the OR, keeping 2 in its
        // low bits.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getHistoryMessages(null, null, 0, this);
    }
}
