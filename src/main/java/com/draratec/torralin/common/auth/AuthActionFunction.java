/*
 * Packs several unrelated no-argument actions into one Function0, choosing by actionId and casting
 * target to the type that case expects. Ids 0 and 3 build a LoadingDialog for the given activity,
 * 1 unwraps a supplied ViewModelStoreOwner, 2 finishes the feedback screen, 4 asks the AP question
 * view model for an exercise, 5 loads more chat history, and any other id returns a configured
 * Paint. Cases run only for their side effects return Unit.INSTANCE, and a target of the wrong
 * type for the id throws ClassCastException when invoke runs.
 */
package com.draratec.torralin.common.auth;

import app.actions.SwitchFunction1;

import android.graphics.Paint;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Unit;

import com.draratec.torralin.common.kts.LaunchForms;
import com.draratec.torralin.common.views.dialog.LoadingDialog;
import com.draratec.torralin.home.account.feedback.report.FeedbackReportActivity;
import com.draratec.torralin.home.account.subscribe.UpgradeActivity;
import com.draratec.torralin.home.ask.main.AskViewModel;
import com.draratec.torralin.home.ask.main.LoadMoreHistoryMessageCoroutine;
import com.draratec.torralin.home.hub.ap.question.ApQuestionActivity;
import com.draratec.torralin.home.hub.select.SelectMessageActivity;

import app.callbacks2.ResultFunction;
import app.livedata.SingleEventLiveData;

public final class AuthActionFunction implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Selects the case in invoke; note the constructor takes target first, then the id.
     */
    public final int actionId;
    public final Object target;

    public AuthActionFunction(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object x = target;
        switch (actionId) {
            case 0: return new LoadingDialog(((GoogleLoginActivity) (GoogleLoginActivity) x));
            // Returns whatever the wrapped supplier produces, cast to ViewModelStoreOwner.
            case 1: return ((ViewModelStoreOwner) ((kotlin.jvm.functions.Function0) (kotlin.jvm.functions.Function0) x).invoke());
            case 2: ((FeedbackReportActivity) x).finish(); return Unit.INSTANCE;
            case 3: return new LoadingDialog(((UpgradeActivity) (UpgradeActivity) x));
            case 4: ((ApQuestionActivity) x).getViewModel().getApExercise(true); return Unit.INSTANCE;
            case 5: {
                SelectMessageActivity activity = (SelectMessageActivity) (SelectMessageActivity) x;
                AskViewModel vm = (AskViewModel) activity.getViewModel();
                // A fresh live data per call, so each load has its own observer.
                SingleEventLiveData live = new SingleEventLiveData();
                // Starts LoadMoreHistoryMessageCoroutine in the view model's scope with the new
                // live data, then observes it bound to the activity's lifecycle through
                // SwitchFunction1 with selector 10.
                LaunchForms.launchOnLifecycle(
                    vm,
                    new ResultFunction(3), null, false,
                    new LoadMoreHistoryMessageCoroutine(live, vm, null)
                );
                SwitchFunction1 fn = new SwitchFunction1(activity, 10);
                live.observe(activity, fn);
                return Unit.INSTANCE;
            }
            default: {
                // -1 is the ARGB int 0xFFFFFFFF, opaque white; text size is 500 / 2.5 = 200 px,
                // centred on the x passed to drawText.
                Paint paint = new Paint();
                paint.setColor(-1);
                paint.setTextSize(500f / 2.5f);
                paint.setTextAlign(Paint.Align.CENTER);
                return paint;
            }
        }
    }
}
