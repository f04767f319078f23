/*
 * Bridges the Play Billing connection callbacks into a suspended coroutine. It resumes with true
 * only when setup finishes with an OK response, and with false on any other response code or on a
 * disconnect.
 */
package com.draratec.torralin.common.utils.pay

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.draratec.torralin.common.kts.logTagged
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class BillingConnectionListener(
    private val continuation: CancellableContinuation<Boolean>
) : BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
        logTagged("Billing service disconnected", "Google Pay")
        // The isActive check stops a second resume, which would otherwise throw; a disconnect can
        // arrive after setup has already resumed the continuation.
        if (continuation.isActive) continuation.resume(false)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                if (continuation.isActive) continuation.resume(true)
            }
            else -> {
                if (continuation.isActive) continuation.resume(false)
            }
        }
    }
}
