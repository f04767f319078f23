package com.draratec.torralin.common.base

import androidx.fragment.app.Fragment
import com.draratec.torralin.common.base.mvvm.BaseViewModelFragment
import com.draratec.torralin.common.kts.StreamState
import com.draratec.torralin.common.kts.sendValue

/** Shows a fragment's loading dialog: the one its view model's loadingState drives, until its next request ends. */
object LoadingDialog {
    fun show(fragment: Fragment, text: String) {
        (fragment as? BaseViewModelFragment<*, *>)?.viewModel?.loadingState?.sendValue(StreamState.Starting)
    }
}
