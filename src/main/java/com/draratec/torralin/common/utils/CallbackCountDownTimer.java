/*
 * Adapts Android's CountDownTimer so its tick and finish handlers are Kotlin function objects.
 * Each tick passes the remaining milliseconds to the tick handler, and the finish handler runs
 * when time runs out.
 */
package com.draratec.torralin.common.utils;

import android.os.CountDownTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackCountDownTimer extends CountDownTimer {

    /**
     * Either callback may be null, and then that event does nothing. The constructor does not
     * start the timer, so the caller must call start().
     */
    public final Function1<Long, Unit> onTickCallback;

    public final Function0<Unit> onFinishCallback;

    /**
     * millisInFuture is the total time and countDownInterval the tick interval, both in milliseconds,
     * as CountDownTimer takes them.
     */
    public CallbackCountDownTimer(long millisInFuture, long countDownInterval, Function1<? super Long, Unit> onTick, Function0<Unit> onFinish) {
        super(millisInFuture, countDownInterval);
        this.onTickCallback = (Function1<Long, Unit>) onTick;
        this.onFinishCallback = onFinish;
    }

    @Override
    public void onFinish() {
        Function0<Unit> function0 = this.onFinishCallback;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Function1<Long, Unit> function1 = this.onTickCallback;
        if (function1 != null) {
            function1.invoke(Long.valueOf(millisUntilFinished));
        }
    }
}
