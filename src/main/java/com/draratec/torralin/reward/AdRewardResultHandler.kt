/*
 * Turns an ad's reward flag into a result for the callback. When the flag is true, it checks
 * connectivity and then launches a reward session on the view model's lifecycle. The callback gets
 * the ad-error string and 0 if the device is offline or the session fails. When the flag is false,
 * the callback gets a not-rewarded message, using the AP wording when apMode is set.
 */
package com.draratec.torralin.reward

import android.app.Activity
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.strings.R as StringsR
import com.blankj.utilcode.util.NetworkUtils

class AdRewardResultHandler(
    private val delay: Int,
    private val activity: Activity,
    private val viewModel: EarnViewModel,
    private val callback: (String, Int) -> Unit,
    private val apMode: Boolean
) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        when {
            status -> {
                if (!NetworkUtils.isConnected()) {
                    callback.invoke(
                        activity.getString(StringsR.string.task_earn_reward_ad_error),
                        0
                    )
                    // Returning here means no reward session is launched while offline.
                    return
                }
                viewModel.launchOnLifecycle(
                    error = { callback(activity.getString(StringsR.string.task_earn_reward_ad_error), 0) },
                    block = EarnViewModel.RewardAdSession(viewModel, callback, activity, apMode, delay)
                )
            }

            else -> {
                callback.invoke(
                    activity.getString(
                        if (apMode) StringsR.string.ap_ad_not_rewarded else StringsR.string.task_earn_reward_ad_not_rewarded
                    ),
                    0
                )
            }
        }
    }
}
