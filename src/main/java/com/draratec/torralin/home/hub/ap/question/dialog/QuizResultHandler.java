package com.draratec.torralin.home.hub.ap.question.dialog;

import unsigned.F_2;

import com.draratec.torralin.home.account.feedback.report.FeedbackViewModel;

import feedback.QuestionType;

import k9.l_2;

public final class QuizResultHandler implements l_2 {
    public final ApQuizDialog dialog;
    public final long quizId;

    public QuizResultHandler(ApQuizDialog apQuizDialog, long j) {
        this.dialog = apQuizDialog;
        this.quizId = j;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws if null or a non-Integer arrives.
        int intValue = (Integer) obj;
        ApQuizDialog dialog = this.dialog;
        ((FeedbackViewModel) dialog.viewModel$delegate.getValue()).reportInfo = new QuestionType(intValue, "", 0, Long.valueOf(this.quizId), 12);
        // Type 17 does not submit. It runs the callback and closes the dialog instead.
        if (intValue == 17) {
            dialog.callback.invoke();
            dialog.dismiss();
        } else {
            ((FeedbackViewModel) dialog.viewModel$delegate.getValue()).submit("");
        }
        return F_2.a;
    }
}
