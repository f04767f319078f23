/*
 * Keeps the suspended state of QuavaRoRepository.createGroupRoom for its single suspension point.
 * invokeSuspend records the delivered value, flags the label and re-enters createGroupRoom with
 * this object as its continuation.
 */
package com.draratec.torralin.common.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

// Continuation state for the suspending QuavaRoRepository.createGroupRoom call.
@DebugMetadata(c = "com.draratec.torralin.common.repository.QuavaRoRepository", f = "QuavaRoRepository.kt", l = {1155}, m = "createGroupRoom")
public final class CreateGroupRoomContinuation extends ContinuationImpl {
    int label;
    // Holds what the awaited call produced, or its failure, for createGroupRoom to read.
    Object result;
    final QuavaRoRepository repository;

    public CreateGroupRoomContinuation(QuavaRoRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.createGroupRoom(null, null, this);
    }
}
