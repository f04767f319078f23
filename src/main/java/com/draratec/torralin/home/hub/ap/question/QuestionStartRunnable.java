/*
 * Passes the held activity to ActivityUtils.update when run; QuestionReadyAction posts it with a
 * 200 ms delay.
 */
package com.draratec.torralin.home.hub.ap.question;

import utils.ActivityUtils;

public final class QuestionStartRunnable implements Runnable {

    public final ApQuestionActivity activity;

    public QuestionStartRunnable(ApQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActivityUtils.update(this.activity);
    }
}
