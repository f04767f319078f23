/*
 * Handles an integer choice from an ApQuizDialog. It records a report of that type for the held
 * quiz id on the dialog's view model. It then either closes the dialog or submits the report.
 */
package com.draratec.torralin.home.hub.ap.question.dialog;

import kotlin.Unit;

import com.draratec.torralin.home.account.feedback.report.FeedbackViewModel;

import feedback.QuestionType;

import kotlin.jvm.functions.Function1;

public final class QuizResultHandler implements Function1<Integer, Unit> {
    public final ApQuizDialog dialog;
    public final long quizId;

    public QuizResultHandler(ApQuizDialog apQuizDialog, long j) {
        this.dialog = apQuizDialog;
        this.quizId = j;
    }

    @Override
    public final Unit invoke(Integer obj) {
        int intValue = (Integer) obj;
        ApQuizDialog dialog = this.dialog;
        dialog.getViewModel().setReportInfo(new QuestionType(intValue, "", false, 0, Long.valueOf(this.quizId)));
        // Only 17 takes this branch, which runs the callback before dismissing and never submits;
        // any other value, such as 3, is submitted with empty text.
        if (intValue == 17) {
            dialog.getCallback().invoke();
            dialog.dismiss();
        } else {
            dialog.getViewModel().submit("");
        }
        return Unit.INSTANCE;
    }
}
