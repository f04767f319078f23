/*
 * Sends a click to the activity's OnBackPressedDispatcher, so it acts like the system back:
 * enabled back callbacks run, otherwise the default back handling does.
 */
package com.draratec.torralin.home.hub.ap.challenge.question;

import android.view.View;

public final class QuestionBackClickListener implements View.OnClickListener {

    public final ApChallengeQuestionActivity activity;

    public QuestionBackClickListener(ApChallengeQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int stable = ApChallengeQuestionActivity.$stable;
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
