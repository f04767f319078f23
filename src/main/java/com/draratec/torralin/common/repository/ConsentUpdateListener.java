package com.draratec.torralin.common.repository;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbi;
import com.google.android.gms.internal.consent_sdk.zzbk;
import com.google.android.gms.internal.consent_sdk.zzco;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * When consent info updates, optionally shows the consent form and reaches onFinished through
 * ConsentFormCallback.
 */
public final class ConsentUpdateListener implements e6.c_2.b_2 {
    public final Activity activity;
    public final Function0<Unit> onFinished;
    public final boolean shouldShowForm;

    public ConsentUpdateListener(boolean shouldShowForm, Activity activity, Function0<Unit> onFinished) {
        this.shouldShowForm = shouldShowForm;
        this.activity = activity;
        this.onFinished = onFinished;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // When shouldShowForm is false, nothing happens here and onFinished is never called.
        if (this.shouldShowForm) {
            ConsentFormCallback formCallback = new ConsentFormCallback(this.onFinished);
            e6.b_2.a_2 dismissedListener = formCallback;
            Activity activity = this.activity;
            // Ads may already be requested: report straight away without showing a form
            if (zza.zza(activity).zzb().canRequestAds()) {
                // Passing null tells ConsentFormCallback there was no form error.
                formCallback.a(null);
                return;
            }
            zzbk formLoader = zza.zza(activity).zzc();
            zzco.zza();
            zzbi showRequest = new zzbi(activity, formCallback);
            // formCallback is handed over both in the show request and as the listener, so its
            // check runs when the loader reports back.
            formLoader.zzb(showRequest, dismissedListener::a);
        }
    }
}
