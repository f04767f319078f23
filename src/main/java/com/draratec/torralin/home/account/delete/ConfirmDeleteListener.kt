package com.draratec.torralin.home.account.delete

import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.sendValue

class ConfirmDeleteListener(private val activity: DeleteAccountActivity) : (String) -> Unit {
    override fun invoke(value: String) {
        val viewModel = activity.viewModel
        // The dialog's text argument is ignored; deletion runs under the view model's loading
        // state, and a failure is reported to the screen as a false delete event.
        viewModel.launchOnLifecycle(
            state = viewModel.loadingState,
            error = { viewModel.deleteEvent.sendValue(false) },
            block = { deleteAccount(viewModel) },
        )
    }
}
