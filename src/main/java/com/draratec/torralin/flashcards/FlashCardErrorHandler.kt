/*
 * Turns a flash-card failure into user feedback. An ApiError with code 1035 opens an upgrade
 * dialog on the current activity, 1036 shows a limit toast, and any other code shows a generic
 * failure toast. Other throwables get the same generic toast unless currentJob, which
 * FlashCardRetryAction sets, has been cancelled.
 */
package com.draratec.torralin.flashcards

import app.api.ApiError
import androidx.fragment.app.FragmentActivity
import com.draratec.torralin.common.kts.showToast
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.strings.R
import kotlinx.coroutines.Job
import app.ask.callback.NavigationCallback
import appcontext.AppContextHolder
import util.StringResolver

object FlashCardErrorHandler {

    /**
     * Holds only the most recent job FlashCardRetryAction launched, so an older job's state is no
     * longer seen here.
     */
    var currentJob: Job? = null

    fun handleError(throwable: Throwable) {
        if (throwable is ApiError) {
            when (throwable.responseCode) {
                1035 -> {
                    AppContextHolder.requireActivity().let {
                        // The current activity must be a FragmentActivity, or the cast throws. The
                        // quota shown falls back to 1000 when there is no cached subscription
                        // data.
                        ConfirmDialog.Builder.show(
                            activity = it as FragmentActivity,
                            title = StringResolver.getString(
                                R.string.flash_card_upgrade_title,
                            ),
                            content = StringResolver.getString(
                                R.string.flash_card_upgrade_content,
                                SubscribeHelper.cachedSubscriptionData?.rewards?.flashCard
                                    ?: 1000L,
                            ),
                            confirmText = StringResolver.getString(R.string.common_upgrade),
                            onConfirm = NavigationCallback(3),
                        )
                    }
                }

                1036 -> {
                    showToast(
                        StringResolver.getString(
                            R.string.flash_card_vip_limit,
                            SubscribeHelper.cachedSubscriptionData?.rewards?.flashCard ?: 1000L,
                        ),
                    )
                }

                else -> showToast(StringResolver.getString(R.string.main_scan_recognize_failed))
            }
        } else {
            // Checks the job's state, not the throwable's type: a null or still active job still
            // lets the toast show.
            currentJob?.let {
                if (it.isCancelled) {
                    return
                }
            }
            showToast(StringResolver.getString(R.string.main_scan_recognize_failed))
        }
    }
}
