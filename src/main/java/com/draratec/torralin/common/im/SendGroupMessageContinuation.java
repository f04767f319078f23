/*
 * Frame for a suspended OpenIM.sendGroupMessage call, the largest here with seven object slots and
 * three boolean slots besides label and result. Resuming stores the value and calls
 * sendGroupMessage again, passing this frame as its tenth argument.
 */
package com.draratec.torralin.common.im;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: OpenIM.kt */
@DebugMetadata(c = "com.draratec.torralin.common.im.OpenIM", f = "OpenIM.kt", l = {711, 720}, m = "sendGroupMessage")
public final class SendGroupMessageContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    Object L$5;
    Object L$6;
    boolean Z$0;
    boolean Z$1;
    boolean Z$2;
    int label;
    Object result;
    final OpenIM this$0;

    public SendGroupMessageContinuation(OpenIM openIM, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = openIM;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Bit 31 is set; the low bits of label are untouched.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendGroupMessage(null, false, null, false, false, null, null, null, null, this);
    }
}
