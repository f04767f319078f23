/*
 * Holds a result callback and a fixed AdContext, and reports each ad load outcome through that
 * callback as one result built from the flag, the loader and the stored config.
 */
package com.draratec.torralin.common.repository;

import ad.AdContext;
import ad.AdLoader2;
import ad.LoadedAdResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Turns the three-argument ad callback into one LoadedAdResult passed to callback. adContext is ignored.
 */
public final class ConsentStatusAdapter implements Function3<Boolean, AdLoader2, Object, Unit> {
    public final Function1<LoadedAdResult, Unit> callback;
    public final AdContext adConfig;

    public ConsentStatusAdapter(Function1<LoadedAdResult, Unit> callback, AdContext adConfig) {
        this.callback = callback;
        this.adConfig = adConfig;
    }

    @Override
    public final Unit invoke(Boolean bool, AdLoader2 adLoader, Object adContext) {
        // A null Boolean fails here with NullPointerException before callback runs.
        boolean booleanValue = bool.booleanValue();
        Function1<LoadedAdResult, Unit> callback = this.callback;
        LoadedAdResult result = new LoadedAdResult(booleanValue, adLoader, this.adConfig);
        // Called once per invoke, with the result built just above.
        callback.invoke(result);
        return Unit.INSTANCE;
    }
}
