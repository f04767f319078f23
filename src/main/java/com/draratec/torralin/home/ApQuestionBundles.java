/*
 * Fetches the apQuestionParam entry from a Bundle as an ApQuestionParam, but exposes it only as
 * Object.
 */
package com.draratec.torralin.home;

import android.os.Bundle;

import com.draratec.torralin.common.network.model.ApQuestionParam;

public final class ApQuestionBundles {

    // Typed Bundle#getParcelable, available from API 33
    public static Object getApQuestionParam(Bundle bundle) {
        return bundle.getParcelable("apQuestionParam", ApQuestionParam.class);
    }
}
