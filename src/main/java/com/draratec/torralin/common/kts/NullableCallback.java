/*
 * Function1 wrapper that ignores null arguments. For a non-null value it calls the wrapped
 * callback and then sends null into owner through sendValue; it returns Unit in every case.
 */
package com.draratec.torralin.common.kts;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NullableCallback implements Function1 {
    public final Function1 $callback;
    public final androidx.lifecycle.MutableLiveData $owner;

    public NullableCallback(Function1 callback, androidx.lifecycle.MutableLiveData owner) {
        this.$callback = callback;
        this.$owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null value neither reaches the callback nor resets owner.
        if (obj != null) {
            this.$callback.invoke(obj);
            LiveDataExtKt.sendValue(this.$owner, null);
        }
        return Unit.INSTANCE;
    }
}
