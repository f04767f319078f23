/*
 * Starts ad setup for an activity by calling AdRepository.init with a PrefsManager, which loads an
 * ad keyed by ownerTag and reports the result to onDone.
 */
package com.draratec.torralin.common.repository;

import android.app.Activity;

import ad.LoadedAdResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConsentFormLauncher implements Function0<Unit> {
    public final Activity activity;
    public final String ownerTag;
    public final Function1<LoadedAdResult, Unit> onDone;

    public ConsentFormLauncher(Activity activity, String ownerTag, Function1<LoadedAdResult, Unit> onDone) {
        this.activity = activity;
        this.ownerTag = ownerTag;
        this.onDone = onDone;
    }

    @Override
    public final Unit invoke() {
        // Each invoke hands AdRepository.init a fresh PrefsManager built from the same activity,
        // tag and callback.
        AdRepository.INSTANCE.init(this.activity, new PrefsManager(this.activity, this.ownerTag, this.onDone));
        return Unit.INSTANCE;
    }
}
