package com.draratec.torralin.common.auth

import androidx.lifecycle.ViewModel
import com.draratec.torralin.common.kts.showToast

/** A request of [viewModel] failed: its message shows as a toast. */
class ErrorToastHandler(private val viewModel: ViewModel, private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        showToast(error.message)
    }
}
