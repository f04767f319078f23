/*
 * When invoked, schedules a QuestionStartRunnable for the activity 200 ms later on its binding's
 * root view, unless the activity is finishing, and returns Unit either way.
 */
package com.draratec.torralin.home.hub.ap.question;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class QuestionReadyAction implements Function0<Object> {

    public final ApQuestionActivity activity;

    public QuestionReadyAction(ApQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ApQuestionActivity activity = this.activity;
        if (!activity.isFinishing()) {
            activity.getBinding().getRoot().postDelayed(new QuestionStartRunnable(activity), 200L);
        }
        return Unit.INSTANCE;
    }
}
