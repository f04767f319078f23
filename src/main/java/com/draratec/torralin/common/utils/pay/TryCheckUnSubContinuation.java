/*
 * Keeps the suspended state of SubscribeHelper.tryCheckUnSub. label marks the resume point, and
 * result holds what the awaited call produced.
 */
package com.draratec.torralin.common.utils.pay;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.utils.pay.SubscribeHelper", f = "SubscribeHelper.kt", l = 123, m = "tryCheckUnSub")
public final class TryCheckUnSubContinuation extends ContinuationImpl {
    int label;
    Object result;
    final SubscribeHelper this$0;

    public TryCheckUnSubContinuation(SubscribeHelper subscribeHelper, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = subscribeHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Calls tryCheckUnSub again with this same object, so it picks up the saved label and
        // result and continues from there.
        return this.this$0.tryCheckUnSub(this);
    }
}
