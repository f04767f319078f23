/*
 * Asks InviteManager for an invite code and, when a non-empty one comes back, sends it into the
 * view model's rewards value. A null or empty code counts as a failure and shows the network error
 * toast only when showToast is set.
 */
package com.draratec.torralin.home.account.invite

import appcontext.AppContextHolder
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.manager.InviteManager
import com.draratec.torralin.strings.R
import kotlinx.coroutines.CoroutineScope

internal class FetchInviteCodeCoroutine(
    private val viewModel: InviteViewModel,
    private val showToast: Boolean
) {
    suspend operator fun invoke() {
        val code = InviteManager.fetchInviteCode()
        // Null and empty are treated the same, so rewards never receives an empty code.
        if (code.isNullOrEmpty()) {
            if (showToast) {
                ToastUtils.showToast(AppContextHolder.getContext().getString(R.string.net_work_error))
            }
        } else {
            viewModel.rewards.sendValue(code)
        }
    }
}

/** The code fetch as the block that launchOnLifecycle takes (for InviteViewModel's Java constructor). */
fun fetchInviteCodeBlock(viewModel: InviteViewModel, showToast: Boolean): suspend CoroutineScope.() -> Unit =
    { FetchInviteCodeCoroutine(viewModel, showToast)() }
