/*
 * Resume state for ChallengeViewModel.syncChallenge: label keeps the resume point, L$0 one saved
 * value, and result the value the suspension resumed with.
 */
package com.draratec.torralin.home.challenge;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.home.challenge.ChallengeViewModel", f = "ChallengeViewModel.kt", l = {49}, m = "syncChallenge")
public final class SyncChallengeContinuation extends ContinuationImpl {
    Object L$0;
    Object result;
    final ChallengeViewModel this$0;
    int label;

    public SyncChallengeContinuation(ChallengeViewModel challengeViewModel, ContinuationImpl completion) {
        super(completion);
        this.this$0 = challengeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and leaves the lower bits that keep the resume point unchanged.
        this.label |= Integer.MIN_VALUE;
        return ChallengeViewModel.syncChallenge(this.this$0, this);
    }
}
