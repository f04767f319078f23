/*
 * Shows the screen after a finished round: it plays a finish sound and offers two actions through
 * ApChallengeClearView. Continue calls startApChallengeCoroutine, and its startChallenge result
 * routes to the next round and closes this activity. If the start fails, boolState is set to true,
 * which runs ActionRunner. See result calls setApChallengeCompleteCoroutine, and submitResult then
 * opens the result screen and closes this activity. Star data switches the clear view's enabled
 * state, and back presses go through a leave-confirmation dialog.
 */
package com.draratec.torralin.home.hub.ap.challenge.clear

import android.media.MediaPlayer
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.draratec.torralin.common.R
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.launchAction
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.ApChallengeSubmitResult
import com.draratec.torralin.common.network.model.ApStartChallenge
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.home.databinding.ActivityApChallengeClearBinding
import com.draratec.torralin.home.hub.ap.ApHeartManager
import com.draratec.torralin.home.hub.ap.challenge.ApChallengeViewModel
import com.draratec.torralin.home.hub.ap.challenge.setApChallengeCompleteCoroutine
import com.draratec.torralin.home.hub.ap.challenge.startApChallengeCoroutine
import com.draratec.torralin.strings.R as StringsR
import com.aleyn.router.LRouter
import com.draratec.torralin.common.audio.record.ActionRunner
import com.draratec.torralin.home.hub.ap.challenge.result.toResultScreen

class ApChallengeClearActivity :
    BaseViewModelActivity<ActivityApChallengeClearBinding, ApChallengeViewModel>() {

    /**
     * The autowired injector assigns this from the extra_challenge_id extra when that extra is
     * present, and otherwise it stays 0.
     */
    var challengeId: Long = 0

    private var mediaPlayer: MediaPlayer? = null

    override fun initView() {

        // Once registered, the system back action shows the confirm dialog instead of closing at
        // once, and onDestroy removes the callback.
        onBackPressedDispatcher.addCallback(backPressCallback)

        binding.apply {
            toolbar.setNavigationOnClickListener {
                // The toolbar calls the same handler, so both ways of leaving show the dialog.
                backPressCallback.handleOnBackPressed()
            }

            viewClear.continueChallenge = {
                viewModel.launchAction(
                    loadingState = viewModel.loadingContentState,
                    onError = { viewModel.boolState.sendValue(true) }
                ) {
                    viewModel.startApChallengeCoroutine(challengeId)
                }
            }

            // This action has no onError, so a failed submit leaves boolState unchanged.
            viewClear.seeResult = {
                viewModel.launchAction(loadingState = viewModel.loadingContentState) {
                    viewModel.setApChallengeCompleteCoroutine(challengeId)
                }
            }

            // Plays the round-finished sound; the player is released if anything fails.
            val assetFileDescriptor = resources.openRawResourceFd(R.raw.ap_challenge_finish_round)
            runCatching {
                val player = mediaPlayer
                if (player == null) {
                    mediaPlayer = MediaPlayer()
                } else {
                    // setDataSource is only valid on an idle MediaPlayer, and reset returns a
                    // player that already exists to that state.
                    player.reset()
                }
                mediaPlayer?.setDataSource(
                    assetFileDescriptor.fileDescriptor,
                    assetFileDescriptor.startOffset,
                    assetFileDescriptor.length
                )
                // prepare blocks until the sound is ready, so start can follow it directly.
                mediaPlayer?.prepare()
                mediaPlayer?.setVolume(1f, 1f)
                mediaPlayer?.start()
            }.onFailure {
                // releaseInner also sets the field to null, so the later release in onDestroy does
                // nothing.
                releaseInner()
            }
            // The descriptor is closed on both success and failure. MediaPlayer allows the caller
            // to close it once setDataSource has returned.
            assetFileDescriptor.close()
        }

        AnalyticsReporter.logEvent("ap_challenge_round_finish")
    }

    override fun initData() = Unit

    override fun LifecycleOwner.initViewObserver() {
        ApHeartManager.starData.observe(this) { handleStarData(ApHeartManager.ChallengeState.of(it)) }
        viewModel.boolState.observe(this, Observer(::handleLoadingState))
        viewModel.startChallenge.observe(this, Observer(::handleStartChallengeResult))
        viewModel.submitResult.observe(this, Observer(::handleSubmitResult))
    }

    private fun handleSubmitResult(it: ApChallengeSubmitResult?) {
        it ?: return
        // The challenge is closed: its result screen.
        it.toResultScreen(this, true)
        // Finishing keeps back navigation from returning to this cleared round.
        finish()
    }

    private fun handleStartChallengeResult(it: ApStartChallenge?) {
        it ?: return
        // The next round: its unit picker.
        LRouter.build("/quavaro/ApChallenge").withParcelable("extra_start_ap", it).navigation(this)
        finish()
    }

    private fun handleLoadingState(isHeartEmpty: Boolean?) {
        if (isHeartEmpty != true) return
        // No round could start (no hearts): the challenge's start screen.
        ActionRunner(this, 8)()
    }

    private fun handleStarData(it: ApHeartManager.ChallengeState?) {
        it ?: return
        // While the hearts are not ready, the clear view is disabled.
        binding.viewClear.isEnabled = it.isReady
    }

    /**
     * The callback is created when the activity is constructed, so it already exists when initView
     * registers it. Passing true enables it from the start.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AnalyticsReporter.logEvent("ap_challenge_leave")
            ConfirmDialog.show(
                this@ApChallengeClearActivity,
                title = getString(StringsR.string.ap_challenge_leave),
                content = getString(StringsR.string.ap_challenge_leave_desc),
                confirmText = getString(StringsR.string.ap_leave),
                cancelText = getString(StringsR.string.ap_continue),
                onConfirm = {
                    finish()
                },
                onCancel = {},
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        backPressCallback.remove()
        releaseInner()
    }

    /**
     * The first call releases the player and sets the field to null, so repeat calls do nothing.
     */
    private fun releaseInner() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
