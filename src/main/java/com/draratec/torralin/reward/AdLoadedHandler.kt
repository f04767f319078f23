/*
 * Wraps a loaded ad as a one-argument function that passes it to the view model for showing, along
 * with the stored activity, callback, mode flag and delay.
 */
package com.draratec.torralin.reward

import ad.LoadedAdResult
import android.app.Activity

class AdLoadedHandler(
    private val delay: Int,
    private val activity: Activity,
    private val viewModel: EarnViewModel,
    private val callback: (String, Int) -> Unit,
    private val apMode: Boolean
) : (LoadedAdResult) -> Unit {
    override fun invoke(loadedAdResult: LoadedAdResult) {
        viewModel.showLoadedAd(loadedAdResult, activity, callback, apMode, delay)
    }
}
