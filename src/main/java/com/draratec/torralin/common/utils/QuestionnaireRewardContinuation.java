/*
 * Keeps the suspended state of RewardUtil.getQuestionnaireReward. label marks the resume point,
 * and result holds what the awaited call produced.
 */
package com.draratec.torralin.common.utils;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.draratec.torralin.common.utils.RewardUtil", f = "RewardUtil.kt", l = 38, m = "getQuestionnaireReward")
public final class QuestionnaireRewardContinuation extends ContinuationImpl {
    int label;
    Object result;
    final RewardUtil this$0;

    public QuestionnaireRewardContinuation(RewardUtil rewardUtil, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = rewardUtil;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Calls getQuestionnaireReward again with this same object, so it picks up the saved label
        // and result and continues from there.
        return this.this$0.getQuestionnaireReward(this);
    }
}
