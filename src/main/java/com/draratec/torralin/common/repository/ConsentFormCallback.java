/*
 * Handles the end of the consent form flow. It logs the error code, the message and whether ads
 * may be requested, then calls callback only when AdRepository's consent information allows ad
 * requests.
 */
package com.draratec.torralin.common.repository;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import timber.log.Timber;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConsentFormCallback implements ConsentForm.OnConsentFormDismissedListener {
    /**
     * May be null; it is checked before it is called.
     */
    public final Function0<Unit> callback;

    public ConsentFormCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        Timber.Tree logTree = Timber.tag("UserMessagingPlatform");
        StringBuilder sb2 = new StringBuilder("loadAndShowConsentFormIfRequired ");
        // With no error, both fields log as null, e.g. "loadAndShowConsentFormIfRequired null null
        // true".
        sb2.append(formError != null ? Integer.valueOf(formError.getErrorCode()) : null);
        sb2.append(' ');
        sb2.append(formError != null ? formError.getMessage() : null);
        sb2.append(' ');
        ConsentInformation consentInformation = AdRepository.consentInformation;
        sb2.append(consentInformation.canRequestAds());
        logTree.d(sb2.toString());
        // canRequestAds is read again here; if ads cannot be requested, the flow ends with no
        // callback.
        if (consentInformation.canRequestAds()) {
            Function0<Unit> function0 = this.callback;
            if (function0 != null) {
                function0.invoke();
            }
        }
    }
}
