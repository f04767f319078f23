package com.draratec.torralin.common.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs callback once the consent form flow ends, but only if ads may then be requested.
 */
public final class ConsentFormCallback implements e6.b_2.a_2 {
    public final Function0<Unit> callback;

    public ConsentFormCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void a(e6.e_2 formError) {
        S9.a_2.b_2 logTree = S9.a_2.a;
        StringBuilder sb2 = android.gov.nist.javax.sip.message.a_2.d(logTree, "UserMessagingPlatform", "loadAndShowConsentFormIfRequired ");
        // formError may be null, as when the form is skipped. Code and message then log as null.
        sb2.append(formError != null ? Integer.valueOf(formError.a) : null);
        sb2.append(' ');
        sb2.append(formError != null ? formError.b : null);
        sb2.append(' ');
        e6.c_2 consentInformation = AdRepository.consentInformation;
        sb2.append(consentInformation.canRequestAds());
        logTree.a(sb2.toString());
        // If ads still cannot be requested, callback never runs.
        if (consentInformation.canRequestAds()) {
            Function0<Unit> function0 = this.callback;
            if (function0 != null) {
                function0.invoke();
            }
        }
    }
}
