package com.draratec.torralin.common.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Same shape as ConsentStatusAdapter. It folds the load outcome and adConfig into one q3.c_2 for
 * callback, and adContext goes unused.
 */
public final class ConsentResultAdapter implements Function3<Boolean, q3.b_2, Object, Unit> {
    public final Function1<q3.c_2, Unit> callback;
    public final q3.a_2 adConfig;

    public ConsentResultAdapter(Function1<q3.c_2, Unit> callback, q3.a_2 adConfig) {
        this.callback = callback;
        this.adConfig = adConfig;
    }

    @Override
    public final Unit invoke(Boolean bool, q3.b_2 adLoader, Object adContext) {
        // Unboxing throws on a null Boolean, so callback would not run.
        boolean booleanValue = bool.booleanValue();
        Function1<q3.c_2, Unit> callback = this.callback;
        q3.c_2 result = new q3.c_2(booleanValue, adLoader, this.adConfig);
        callback.invoke(result);
        return Unit.INSTANCE;
    }
}
