/*
 * ConsentFormLauncher creates it as the callback for AdRepository.init; it turns the Boolean
 * signal into an ad load whose outcome reaches callback through ConsentResultAdapter.
 */
package com.draratec.torralin.common.repository;

import android.app.Activity;

import ad.AdContext;
import ad.LoadedAdResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads an ad for the config built from key and hands the outcome to callback as a LoadedAdResult.
 */
public final class PrefsManager implements Function1<Boolean, Unit> {
    public final Activity activity;
    public final Function1<LoadedAdResult, Unit> callback;
    public final String key;

    public PrefsManager(Activity activity, String key, Function1<LoadedAdResult, Unit> callback) {
        this.key = key;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Unit invoke(Boolean bool) {
        // The flag is unboxed and then dropped, so the load runs for true and false alike; a null
        // Boolean would throw NullPointerException.
        bool.booleanValue();
        // One config feeds both the loader and the adapter, so the LoadedAdResult reports the
        // config that was loaded.
        AdContext adConfig = AdRepository.buildAdConfig(this.key);
        ConsentResultAdapter consentResultAdapter = new ConsentResultAdapter(this.callback, adConfig);
        AdRepository.loadAdForConfig(this.activity, adConfig, 0, 1, null, consentResultAdapter);
        return Unit.INSTANCE;
    }
}
