/*
 * Adapts a ViewCallbackLambda to the Mobile Ads OnInitializationCompleteListener interface and
 * passes the InitializationStatus to the callback unchanged.
 */
package com.draratec.torralin.common.repository

import com.draratec.torralin.ViewCallbackLambda
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class InitCompleteListener(val callback: ViewCallbackLambda) :
    OnInitializationCompleteListener {

    override fun onInitializationComplete(status: InitializationStatus) {
        callback.invoke(status)
    }

}
