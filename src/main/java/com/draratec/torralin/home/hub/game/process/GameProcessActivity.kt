/*
 * Shows one game subject's unit path, opens a unit's tutor when a unit step is tapped, and redraws
 * the path when new data arrives. The subject comes from the launching intent and is stored in
 * subject. refreshSubject is the one method that draws it: initData, and initIntentData on reInit,
 * call it with true, and each observer calls it with false. A tap goes through openTutor. A unit
 * with tutorId 0 first fetches a tutor and posts it through progressData; any other unit starts
 * the tutor screen through launcher, whose result syncs game info on gameViewModel.
 */
package com.draratec.torralin.home.hub.game.process

import com.draratec.torralin.common.auth.DispatchFunction0
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import appcontext.AppContextHolder
import app.briravio.GameProgressItem
import app.model.ContentType
import app.touch.DebouncedClickListener
import callbacks.CardActionCallback
import com.aleyn.router.LRouter
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.launchOnLifecycle as launch
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.GameSubject
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.home.account.edit.EditIntentExtras
import com.draratec.torralin.home.databinding.ActivityGameProcessBinding
import com.draratec.torralin.home.hub.game.GameViewModel

class GameProcessActivity : BaseViewModelActivity<ActivityGameProcessBinding, GameProcessViewModel>() {

    companion object

    /**
     * Scoped to this activity and created on first access. It supplies the loading dialog state,
     * the game results and the unit updates observed below.
     */
    private val gameViewModel : GameViewModel by viewModels()
    var subject: GameSubject? = null


    override fun initIntentData(intent: Intent, bundle: Bundle, reInit: Boolean) {
        // On API 33 and above the subject is read through EditIntentExtras. Below that, a missing
        // or differently typed "extra_subject" leaves subject null.
        subject = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) EditIntentExtras.getSubjectExtra(intent) as GameSubject? else intent.getParcelableExtra<Parcelable>("extra_subject") as? GameSubject
        if (reInit) {
            refreshSubject(true)
        }
    }



    override fun initView() {
    }

    override fun initData() {
        binding.gameProcess.onScrollShowTopBanner = {
            binding.topBanner.showOrHide(it)
        }
        // The first draw passes true, so the path scrolls to the current unit.
        refreshSubject(true)
    }

    override fun initListener() {
        binding.backIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                finish()
            }
        })
        binding.topBanner.onCopyClick = { DispatchFunction0(2)() }

        binding.gameProcess.onUnitStepClick = {
            openTutor(it)
        }
    }

    override fun LifecycleOwner.initViewObserver() {
        initLoadingDialogObserver(gameViewModel.loadingState)
        // The observers pass replace = false, updating the shown subject in place instead of
        // rebuilding it. A unit update only redraws: posting progressData again would open the tutor.
        viewModel.progressData.observe(this) {
            refreshSubject(false)
            CardActionCallback(this@GameProcessActivity, 13)(it)
        }
        gameViewModel.gameResult.observe(this) {
                refreshSubject(false)
        }
        gameViewModel.gameUnitUpdates.observe(this) {
            refreshSubject(false)
        }
    }

    /**
     * Registered as a property so the launcher exists before the activity starts, as the result
     * API requires. Whatever the tutor screen returns, game info is synced again with no loading
     * state and an empty error handler.
     */
    internal val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        gameViewModel.launch(state = null, error = {}) {
            gameViewModel.syncGameInfoData()
        }
    }


    fun openTutor(item: GameProgressItem) {
        // 1. a unit without a tutor loads one first
        val tutorId = item.tutorId
        val unitId = item.unit.unitId
        // A tutorId of 0 means the unit has no tutor yet. One is fetched and posted through
        // progressData, whose observer opens it (CardActionCallback 13).
        if (tutorId == 0L) {
            // With no subject the id sent is 0. For example, index 3 with no subject calls
            // getTutorGame(3, 0, unitId).
            val subjectId = subject?.subjectId ?: 0L
            val index = item.index
            viewModel.launch(state = viewModel.loadingState, error = {}) {
                val tutor = QuavaRoRepository.getTutorGame(
                    index,
                    subjectId,
                    unitId
                )
                // progress is set before the post, so it already holds this index when
                // progressData emits.
                viewModel.progress = index
                viewModel.progressData.sendValue(Triple(subjectId, unitId, tutor.tutorId))
            }
            // Returning here keeps the route below from starting with tutorId 0.
            return
        }
        // 2. route to tutor
        LRouter.build("/quavaro/MathTutor")
            .withLong("extra_tutor_id", tutorId)
            .withLong("extra_subject_id", subject?.subjectId ?: 0L)
            .withLong("extra_unit_id", unitId)
            .withInt("extra_tutor_mode", ContentType.GAME.value)
            .withInt("extra_index", item.index)
            .withActivityLaunch(launcher)
            .navigation(AppContextHolder.get())


    }

    fun refreshSubject(replace: Boolean) {
        // A null subject clears the title and binds null to the path view.
        binding.tvSubjectTitle.text = subject?.subjectDesc ?: ""
        binding.gameProcess.bindSubject(
            subject = subject,
            scrollToCurrent = replace,
            learningPathText = null
        )

    }

    /** A unit's progress item picked: its tutor opens (loaded first when the unit has none). */
    fun showGameProgress(item: GameProgressItem) = openTutor(item)

    /** The subject the game shows ([subject]). */
    var gameSubject: GameSubject?
        get() = subject
        set(value) { subject = value }

    /** Shows the game of [gameSubject] again ([refreshSubject]). */
    fun setupGame(replace: Boolean) = refreshSubject(replace)
}
