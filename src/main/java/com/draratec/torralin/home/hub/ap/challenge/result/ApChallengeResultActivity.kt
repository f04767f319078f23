/*
 * Shows the outcome of an AP challenge submit passed in the intent and plays a finishing sound.
 * initIntentData reads the submit result and the finished flag before initView fills in the
 * counts, each line's XP and their total; without a result the screen closes at once. The combo
 * line is hidden, then scaled in after a delay. The sound's player is kept in a field and released
 * in onDestroy. Finish closes the screen, while next opens the leaderboard and then closes it.
 */
package com.draratec.torralin.home.hub.ap.challenge.result

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.core.content.IntentCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.aleyn.router.LRouter
import com.draratec.torralin.common.R
import com.draratec.torralin.common.base.binding.BaseBindingActivity
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.common.network.model.ApChallengeSubmitResult
import com.draratec.torralin.home.databinding.ActivityApChallengeResultBinding

/**
 * The end of an AP challenge (`/quavaro/ApChallengeResult`, extra `extra_challenge_result`): the questions answered
 * right, the best combo and the rounds cleared, each with the XP it earned, and their total counting up.
 */
class ApChallengeResultActivity : BaseBindingActivity<ActivityApChallengeResultBinding>() {

    private var result: ApChallengeSubmitResult? = null
    /**
     * Defaults to true, so an intent without the flag shows the congratulations text.
     */
    private var finished = true
    private var mediaPlayer: MediaPlayer? = null

    override fun initIntentData(intent: Intent, bundle: Bundle, isNewIntent: Boolean) {
        result = IntentCompat.getParcelableExtra(intent, EXTRA_RESULT, ApChallengeSubmitResult::class.java)
        finished = intent.getBooleanExtra(EXTRA_FINISHED, true)
    }

    override fun initView() {
        // return finish() returns Unit from initView, so nothing below runs when the extra was
        // missing.
        val submit = result ?: return finish()
        val exp = submit.result
        binding.tvQuestionValue.text = exp.correct.count.toString()
        binding.tvQuestionExp.text = "+${exp.correct.exp}"
        binding.tvComboValue.text = exp.combo.count.toString()
        binding.tvComboExp.text = "+${exp.combo.exp}"
        binding.tvClearValue.text = exp.roundClear.count.toString()
        binding.tvClearExp.text = "+${exp.roundClear.exp}"
        binding.tvCongratulations.isVisible = finished
        binding.ivPr.isVisible = submit.newComboRecord
        // The total is the sum of the three lines' XP, e.g. 30 + 20 + 50 gives "100", passed to
        // the counter view as a string.
        binding.exp.setNumberString((exp.correct.exp + exp.combo.exp + exp.roundClear.exp).toString())
        // The combo line comes in after the others, growing into place.
        binding.tvComboValue.isInvisible = true
        // isInvisible keeps the views' space in the layout, so the other lines don't shift when
        // the combo line appears.
        binding.tvComboExp.isInvisible = true
        binding.root.postDelayed({
            binding.tvComboValue.setVisible()
            binding.tvComboExp.setVisible()
            scaleInView(binding.tvComboValue)
            scaleInView(binding.tvComboExp)
        }, COMBO_DELAY)
        playSound()
    }

    override fun initData() {}

    override fun initListener() {
        binding.tvFinish.setOnClickListener { finish() }
        binding.tvNext.setOnClickListener {
            // The leaderboard opens with extra_challenge_back set to true, and this screen
            // finishes right after, so it is not left on the back stack.
            LRouter.build("/quavaro/ApLeaderBoard").withBoolean("extra_challenge_back", true).navigation(this)
            finish()
        }
    }

    private fun playSound() {
        runCatching {
            // MediaPlayer.create can return null, in which case nothing starts; runCatching drops
            // any exception, so a sound that can't play does not stop the screen.
            mediaPlayer = MediaPlayer.create(this, R.raw.ap_challenge_finish_round)?.apply { start() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player's resources once the screen is destroyed.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    companion object {
        /**
         * These alias the keys toResultScreen writes, so sender and reader share one string.
         */
        const val EXTRA_RESULT = EXTRA_CHALLENGE_RESULT
        const val EXTRA_FINISHED = EXTRA_CHALLENGE_FINISHED
        private const val COMBO_DELAY = 600L

        /** Grows [view] from nothing to its size. */
        @JvmStatic
        fun scaleInView(view: View) {
            // Scale is reset to 0 first so the 300 ms animation always grows from nothing, even if
            // the view was shown before.
            view.scaleX = 0f
            view.scaleY = 0f
            view.animate().scaleX(1f).scaleY(1f).setDuration(300L).start()
        }
    }
}
