package com.draratec.torralin.home.hub.ap.challenge

import android.media.MediaPlayer
import androidx.lifecycle.Observer
import app.model.addFragment
import appcontext.AppContextHolder
import bundles.BundleBuilder
import com.aleyn.router.LRouter
import com.draratec.torralin.common.R
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.ApChallengeQuestionsResult
import com.draratec.torralin.common.network.model.ApStartChallenge

// The AP challenge picker's case of the merged app.runnables.MediaRunnable (3): its other cases are library internals, so the
// file stays out of the build and ApChallengeRandomFragment imports this under that name.

/** MediaRunnable 3: the picker's rolling sound; a sound that can't play is skipped. */
class ApChallengeRollSound(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val fragment = target as ApChallengeRandomFragment
        try {
            fragment.mediaPlayer = MediaPlayer.create(fragment.requireContext(), R.raw.ap_challenge_random)
            fragment.mediaPlayer?.setVolume(1.0f, 1.0f)
            fragment.mediaPlayer?.start()
        } catch (e: Throwable) {
        }
    }
}
