/*
 * Handles a failed invite-code fill: it clears InviteManager.lastFillCode, reports failure to the
 * caller with a reward of 0, and, unless the fill came from home, shows a toast chosen by the
 * error's response code.
 */
package com.draratec.torralin.manager

import app.api.ApiError
import appcontext.AppContextHolder
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.strings.R

internal class FillCodeErrorHandler(
    private val callback: (Boolean,Long) -> Unit,
    private val fromHome: Boolean
) : (Throwable) -> Unit{
    override fun invoke(throwable: Throwable) {
        InviteManager.lastFillCode = ""
        callback(false,0)
        if (!fromHome) {
            // Codes 1006 and 1008 each pick their own message; any other error, including a
            // throwable that is not an ApiError, falls back to the network-error toast.
            if (throwable is ApiError && throwable.responseCode == 1006) {
                ToastUtils.showToast(AppContextHolder.getApp().getString(R.string.invite_fill_code_error))
            } else if (throwable is ApiError && throwable.responseCode == 1008) {
                ToastUtils.showToast(AppContextHolder.getApp().getString(R.string.invite_has_invited))
            } else {
                ToastUtils.showToast(AppContextHolder.getApp().getString(R.string.net_work_error))
            }
        }
    }
}
