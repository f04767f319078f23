/*
 * Reacts to a successful consent information update. When asked to, it either reports at once that
 * ads may be requested or loads and shows the consent form, and in both cases ConsentFormCallback
 * decides whether onFinished runs.
 */
package com.draratec.torralin.common.repository;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Activity activity;
    public final Function0<Unit> onFinished;
    /**
     * When false, the success callback does nothing and onFinished is never called.
     */
    public final boolean shouldShowForm;

    public ConsentUpdateListener(boolean shouldShowForm, Activity activity, Function0<Unit> onFinished) {
        this.shouldShowForm = shouldShowForm;
        this.activity = activity;
        this.onFinished = onFinished;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        if (this.shouldShowForm) {
            // Built before the check so both branches share the same logging and canRequestAds
            // test.
            ConsentFormCallback formCallback = new ConsentFormCallback(this.onFinished);
            ConsentForm.OnConsentFormDismissedListener dismissedListener = formCallback;
            Activity activity = this.activity;
            // Ads may already be requested: report straight away without showing a form
            if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
                // Passing null means no form error, so the log prints null for the code and the
                // message.
                formCallback.onConsentFormDismissed(null);
                return;
            }
            // formCallback's check runs when the form flow reports back.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, dismissedListener);
        }
    }
}
