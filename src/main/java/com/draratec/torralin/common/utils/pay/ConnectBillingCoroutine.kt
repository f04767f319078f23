/*
 * Suspends until the shared billing client is connected. If the client already reports connected,
 * it returns true at once; otherwise it starts a connection and lets the listener supply the
 * answer. runCatching turns any thrown error, cancellation included, into false.
 */
package com.draratec.torralin.common.utils.pay

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun connectBillingClient(): Boolean = runCatching {
    suspendCancellableCoroutine { continuation: CancellableContinuation<Boolean> ->
        if (PayHelper.getBillingClient().connectionState == 2) { // BillingClient.ConnectionState.CONNECTED
            if (continuation.isActive) continuation.resume(true)
            return@suspendCancellableCoroutine
        }
        PayHelper.getBillingClient()
            .startConnection(BillingConnectionListener(continuation))
    }
}.getOrDefault(false)
