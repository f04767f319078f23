/*
 * Error callback for purchase checks: it always ends the view model's loadingState, and passes the
 * error on to onError only when showError is set.
 */
package com.draratec.torralin.home.account.subscribe

import com.draratec.torralin.common.kts.StreamState

internal class PayErrorHandler(
    private val viewModel: UpgradeViewModel,
    private val showError: Boolean,
    private val onError: (Throwable) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.loadingState.postValue(StreamState.Ending)

        if (showError) {
            onError.invoke(e)
        }
    }
}
