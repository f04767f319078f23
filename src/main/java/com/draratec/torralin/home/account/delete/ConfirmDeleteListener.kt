package com.draratec.torralin.home.account.delete

import com.draratec.torralin.common.kts.launchOnLifecycle
import serialdescriptor.ViewActionLambda

class ConfirmDeleteListener(private val activity: DeleteAccountActivity) : (String) -> Unit {
    override fun invoke(value: String) {
        val viewModel = activity.viewModel
        // The dialog's text argument is ignored; deletion runs under the view model's loading
        // state, and errors go to ViewActionLambda.
        viewModel.launchOnLifecycle(
            loadingState = viewModel.loadingState,
            onError = ViewActionLambda(viewModel, 3),
            block = { deleteAccount(viewModel) },
        )
    }
}
