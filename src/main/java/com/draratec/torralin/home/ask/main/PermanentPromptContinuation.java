/*
 * Keeps the resume value and step label of PromptHelper while fetchPermanentPrompt is suspended;
 * invokeSuspend stores the delivered value, sets the label's top bit and re-enters
 * fetchPermanentPrompt with this object.
 */
package com.draratec.torralin.home.ask.main;

@e9.e_2(
        c = "com.draratec.torralin.home.ask.main.PromptHelper",
        f = "PromptHelper.kt",
        l = {179},
        m = "getPermanentPrompt")
public final class PermanentPromptContinuation extends e9.c_2 {

    Object result;
    int label;

    final PromptHelper promptHelper;

    public PermanentPromptContinuation(PromptHelper promptHelper, e9.c_2 continuationImpl) {
        super(continuationImpl);
        this.promptHelper = promptHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return promptHelper.fetchPermanentPrompt(this);
    }
}
