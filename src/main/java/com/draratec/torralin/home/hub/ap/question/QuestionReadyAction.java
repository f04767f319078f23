package com.draratec.torralin.home.hub.ap.question;

import unsigned.F_2;

import k9.a_2;

public final class QuestionReadyAction implements a_2 {

    public final ApQuestionActivity activity;

    public QuestionReadyAction(ApQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ApQuestionActivity activity = this.activity;
        // Skips posting once the activity is finishing, so the delayed update never reaches a
        // closing activity.
        if (!activity.isFinishing()) {
            // Waits 200 ms on the root view's queue.
            activity.getBinding().getRoot().postDelayed(new QuestionStartRunnable(activity), 200L);
        }
        return F_2.a;
    }
}
