package com.draratec.torralin.home.account.invite

import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.strings.R
import appcontext.AppContextHolder

/**
 * Error callback that shows a network error toast when [showErrorToast] is set.
 */
class ErrorToastHandler(
    private val showErrorToast: Boolean,
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        // A non-Throwable argument throws here, even when no toast would be shown.
        p1 as Throwable
        if (showErrorToast) {
            val network_error =
                AppContextHolder.getContext().getString(R.string.net_work_error)
            ToastUtils.showToast(network_error)
        }
        return Unit
    }
}
