/*
 * PrefsManager builds it around its callback and the config it loads, then gives it to
 * AdRepository.loadAdForConfig as the completion callback.
 */
package com.draratec.torralin.common.repository;

import ad.AdContext;
import ad.AdLoader2;
import ad.LoadedAdResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Same shape as ConsentStatusAdapter. It folds the load outcome and adConfig into one LoadedAdResult for
 * callback, and adContext goes unused.
 */
public final class ConsentResultAdapter implements Function3<Boolean, AdLoader2, Object, Unit> {
    public final Function1<LoadedAdResult, Unit> callback;
    public final AdContext adConfig;

    public ConsentResultAdapter(Function1<LoadedAdResult, Unit> callback, AdContext adConfig) {
        this.callback = callback;
        this.adConfig = adConfig;
    }

    @Override
    public final Unit invoke(Boolean bool, AdLoader2 adLoader, Object adContext) {
        // Unboxed without a null check, so a null Boolean throws NullPointerException here.
        boolean booleanValue = bool.booleanValue();
        Function1<LoadedAdResult, Unit> callback = this.callback;
        // The result reports the adConfig fixed at construction, so callers see the config that
        // was requested.
        LoadedAdResult result = new LoadedAdResult(booleanValue, adLoader, this.adConfig);
        callback.invoke(result);
        return Unit.INSTANCE;
    }
}
