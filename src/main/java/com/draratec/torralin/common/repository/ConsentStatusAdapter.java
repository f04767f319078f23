package com.draratec.torralin.common.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Turns the three-argument ad callback into one q3.c_2 passed to callback. adContext is ignored.
 */
public final class ConsentStatusAdapter implements Function3<Boolean, q3.b_2, Object, Unit> {
    public final Function1<q3.c_2, Unit> callback;
    public final q3.a_2 adConfig;

    public ConsentStatusAdapter(Function1<q3.c_2, Unit> callback, q3.a_2 adConfig) {
        this.callback = callback;
        this.adConfig = adConfig;
    }

    @Override
    public final Unit invoke(Boolean bool, q3.b_2 adLoader, Object adContext) {
        // A null Boolean throws here, before callback runs.
        boolean booleanValue = bool.booleanValue();
        Function1<q3.c_2, Unit> callback = this.callback;
        q3.c_2 result = new q3.c_2(booleanValue, adLoader, this.adConfig);
        callback.invoke(result);
        return Unit.INSTANCE;
    }
}
