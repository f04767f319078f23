package com.draratec.torralin.common.utils;

import android.os.CountDownTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Forwards CountDownTimer ticks and the finish event to the given functions. Either function may
 * be null, and that event is then ignored. It does not start itself.
 */
public final class CallbackCountDownTimer extends CountDownTimer {

    public final Function1<Long, Unit> onTickCallback;

    public final Function0<Unit> onFinishCallback;

    /**
     * j2 is the total time and j3 the tick interval, both in milliseconds, as CountDownTimer takes
     * them.
     */
    public CallbackCountDownTimer(long j2, long j3, Function1<? super Long, Unit> function1, Function0<Unit> function0) {
        super(j2, j3);
        this.onTickCallback = (Function1<Long, Unit>) function1;
        this.onFinishCallback = function0;
    }

    @Override
    public void onFinish() {
        Function0<Unit> function0 = this.onFinishCallback;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public void onTick(long j2) {
        Function1<Long, Unit> function1 = this.onTickCallback;
        if (function1 != null) {
            function1.invoke(Long.valueOf(j2));
        }
    }
}
