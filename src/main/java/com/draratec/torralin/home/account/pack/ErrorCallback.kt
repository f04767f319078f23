/*
 * One callable error handler serves two view models; the constructor used fixes kind, and kind
 * decides how invoke reads the shared fields. For the purchase model it ends the loading state and
 * forwards the throwable to the stored callback only when flag is set. For the crop model it sends
 * error code, stored text and flag to mathResultEvent.
 */
package com.draratec.torralin.home.account.pack

import app.api.ApiError
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.kts.StreamState
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.home.orc.crop.CropViewModel

/**
 * Error handler shared by [PurchaseViewModel] (kind 0) and [CropViewModel] (kind 1).
 */
class ErrorCallback : (Throwable) -> Unit {
    @JvmField
    val kind: Int
    @JvmField
    val viewModel: BaseViewModel
    @JvmField
    val flag: Boolean
    /**
     * Holds the callback for kind 0 or the event text for kind 1; invoke casts it back by kind.
     */
    @JvmField
    val any: Any

    constructor(viewModel: PurchaseViewModel, flag: Boolean, callback: (Throwable) -> Unit) {
        this.kind = 0
        this.viewModel = viewModel
        this.flag = flag
        this.any = callback
    }

    constructor(viewModel: CropViewModel, mathResultEvent: String, flag: Boolean) {
        this.kind = 1
        this.viewModel = viewModel
        this.any = mathResultEvent
        this.flag = flag
    }

    override fun invoke(p1: Throwable) {
        when (kind) {
            0 -> {
                val viewModel = this.viewModel as PurchaseViewModel
                viewModel.loadingState.setValue(StreamState.Ending)
                // Forward the error only when requested
                if (flag) {
                    @Suppress("UNCHECKED_CAST")
                    (this.any as (Throwable) -> Unit).invoke(p1)
                }
            }
            else -> {
                val viewModel = this.viewModel as CropViewModel
                val mathResultEvent = any as String
                // API errors carry their own code; anything else reports 0
                if (p1 is ApiError) {
                    // An ApiError with responseCode 404 therefore sends Triple(404,
                    // mathResultEvent, flag).
                    sendValue(
                        viewModel.mathResultEvent,
                        Triple(p1.responseCode, mathResultEvent, flag)
                    )
                } else {
                    sendValue(viewModel.mathResultEvent, Triple(0, mathResultEvent, flag))
                }
            }
        }
    }
}
