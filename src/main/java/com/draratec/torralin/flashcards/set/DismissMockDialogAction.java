/*
 * No-argument Kotlin callback that, when invoked, dismisses the finish-mock dialog and then
 * finishes the flash card set activity. It returns Unit because Kotlin function types require it.
 */
package com.draratec.torralin.flashcards.set;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import com.draratec.torralin.flashcards.FinishMockDialog;

public final class DismissMockDialogAction implements Function0 {
    public final FinishMockDialog dialog;
    public final FlashCardSetActivity activity;

    public DismissMockDialogAction(FinishMockDialog finishMockDialog, FlashCardSetActivity flashCardSetActivity) {
        this.dialog = finishMockDialog;
        this.activity = flashCardSetActivity;
    }

    @Override
    public final Object invoke() {
        this.dialog.dismiss();
        activity.finish();
        return Unit.INSTANCE;
    }
}
