/*
 * Spins three slot-machine text views through the challenge's unit names, then loads questions for
 * the unit the user taps. initView injects startChallenge through LRouter, splits the units across
 * the reels and starts a timer on each. It also posts a sound runnable for one second later.
 * Tapping viewStop stops the reels and cancels ivLottie. When ivLottie's animation ends, the same
 * stop happens, viewStop is hidden and the media player stops. Tapping a reel's container looks up
 * the unit by its shown name and launches GetQuestionsCoroutine on a fragment-scoped view model.
 * The media player is released in onDestroy.
 */
package com.draratec.torralin.home.hub.ap.challenge

import android.animation.Animator
import android.media.MediaPlayer
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import app.home.actions.SlotTimerTask
import com.draratec.torralin.home.hub.ap.challenge.ApChallengeRollSound
import app.touch.DebouncedClickListener
import com.aleyn.router.LRouter
import com.draratec.torralin.common.base.binding.BaseBindingFragment
import com.draratec.torralin.common.im.MultiCaseLambda
import com.draratec.torralin.common.kts.launchAction as launchOnLifecycle
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.network.model.ApStartChallenge
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.views.textView.SlotMachineTextView
import com.draratec.torralin.home.databinding.FragmentApChallengeRandomBinding
import com.draratec.torralin.home.hub.ap.challenge.question.ApChallengeQuestionViewModel
import com.draratec.torralin.home.hub.ap.challenge.question.GetQuestionsCoroutine
import java.util.Timer

class ApChallengeRandomFragment : BaseBindingFragment<FragmentApChallengeRandomBinding>() {

    @JvmField
    var startChallenge: ApStartChallenge? = null
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    @JvmField
    val textViews = arrayListOf<SlotMachineTextView>()
    /**
     * Scoped to this fragment, so it is a separate instance from the activity's
     * ApChallengeViewModel.
     */
    private val viewModel: ApChallengeQuestionViewModel by viewModels()
    /**
     * Set on every tap, even when no unit matches the name.
     */
    @JvmField
    var selectedUnitName: String = ""

    override fun initData() {

    }

    override fun initView() {
        binding.toolbar.setNavigationOnClickListener(ChallengeClickListener(this, 0))
        // Must run before startChallenge is read below; if it finds no argument, startChallenge
        // stays null and the reels get no text lists.
        LRouter.inject(this@ApChallengeRandomFragment)

        textViews.addAll(listOf(binding.tvOne, binding.tvTwo, binding.tvThree))
        startChallenge?.let { start ->
            val units = start.units.toList().chunked(((start.units.size + 2) / 3).coerceAtLeast(1))
            units.forEachIndexed { index, ap ->
                if (index < textViews.size) {
                    val textView = textViews[index]
                    textView.setTextList(ap.map { it.name })
                }
            }
            // Start animations
            textViews.forEach {
                // A reel without texts keeps its current text but is still started below.
                val texts = it.texts
                if (texts.isNotEmpty()) {
                    it.setText(texts.first())
                }
                it.stopAnimation()
                it.startTime = System.currentTimeMillis()
                it.isRolling = true
                it.timer = Timer()
                it.interval = it.initialInterval
                val task = SlotTimerTask(it)
                it.timerTask = task
                val interval = it.interval
                // The first tick comes after one interval, not immediately, and later ticks repeat
                // at that same interval.
                it.timer?.schedule(task, interval, interval)
            }
        }

        // Posted on the root view, so it runs on the main thread one second after initView.
        binding.root.postDelayed(ApChallengeRollSound(this, 3), 1000L)

        binding.ivLottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Touches binding and the reels only while the fragment is still added, because
                // the end callback can arrive later.
                if (isAdded && !isDetached) {
                    textViews.forEach { it.stopAnimation() }
                    binding.viewStop.setGone()
                    mediaPlayer?.stop()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }

    override fun initListener() {
        // Each tap target below uses a 200 ms DebouncedClickListener.
        binding.viewStop.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Stop animations
                textViews.forEach { it.stopAnimation() }
                binding.ivLottie.cancelAnimation()
            }
        })

        binding.clOne.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // Uses whatever name the reel shows at tap time, whether or not it is still
                // rolling.
                selectUnit(binding.tvOne.text.toString())
            }
        })

        binding.clTwo.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                selectUnit(binding.tvTwo.text.toString())
            }
        })

        binding.clThree.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                selectUnit(binding.tvThree.text.toString())
            }
        })
    }

    /**
     * Logs the event and records the name first. The lookup takes the first unit whose name
     * matches, so duplicate names resolve to the earliest one. No match, or a null startChallenge,
     * launches nothing. The call passes challengeId, unit.id and null.
     */
    private fun selectUnit(name: String) {
        AnalyticsReporter.logEvent("ap_challenge_unit")
        selectedUnitName = name
        startChallenge?.let { start ->
            val found = start.units.firstOrNull { it.name == name }
            found?.let { unit ->
                viewModel.launchOnLifecycle(
                    loadingState = viewModel.loadingContentState,
                    block = GetQuestionsCoroutine(viewModel, start.challengeId, unit.id, null)
                )
            }
        }
    }

    /**
     * Inside this extension, `this` is the LifecycleOwner receiver; the fragment itself is passed
     * explicitly to MultiCaseLambda.
     */
    override fun LifecycleOwner.initViewObserver() {
        // 加载问题
        viewModel.questionsResultLive.observe(this, MultiCaseLambda(this@ApChallengeRandomFragment, 4))
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.release()
        // Cleared after release, so a later onAnimationEnd finds null and skips stop on the
        // released player.
        mediaPlayer = null
    }
}
