/*
 * Frame used while QuavaRoRepository.checkGroupRoomActive is suspended; invokeSuspend records the
 * outcome of the awaited call, flags the resume and hands control back to that method.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {1179}, m = "checkGroupRoomActive")
public final class CheckGroupRoomActiveContinuation extends ContinuationImpl {
    int label;
    Object result;
    // Outer repository whose checkGroupRoomActive is re-entered on resume.
    final QuavaRoRepository this$0;
    public CheckGroupRoomActiveContinuation(QuavaRoRepository quavaRoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = quavaRoRepository;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkGroupRoomActive(null, this);
    }
}
