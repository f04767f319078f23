package com.draratec.torralin.home.hub.tutor

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.model.ContentType
import com.caldazo.base.JsonCodec
import com.caldazo.tutor.entity.TutorEntity
import com.caldazo.tutor.entity.TutorEventEntity
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.kts.gone
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.visible
import com.draratec.torralin.home.account.pack.SuperAiPackDialogs
import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog
import com.draratec.torralin.home.hub.game.GameViewModel
import com.draratec.torralin.strings.R
import logging.AppLogger

// The math tutor screen's cases of the merged dispatchers (the knot: flashcards' FlashCardResultHandler/FlashCardSetUiCallback,
// ActivityEventDispatcher, ScreenEventHandler, ViewCallbackLambda, common.auth.UiActionHandler, account's edit.DispatchingCallback
// and invite.InviteActionHandler, callbacks.CardActionCallback, ActionLambda): their other cases call screens still out of the
// build, so MathTutorActivity's imports name these classes, same arguments, until those compile.

/** The screen's debounced click: its listeners override `onSingleClick`. */
abstract class TutorSingleClick(interval: Long) : app.touch.DebouncedClickListener(interval) {
    abstract fun onSingleClick(v: View)
    override fun onDebouncedClick(v: View) = onSingleClick(v)
}

/** FlashCardResultHandler's tutor case: a failed request shows the network error. */
class TutorErrorToast(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val act = target as MathTutorActivity
        act.showToast(act.getString(R.string.net_work_error), 0)
    }
}

/** ActivityEventDispatcher's tutor case: the tutor's steps fill the page. */
class TutorFillPage(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val entity = p1 as TutorEntity
        (target as MathTutorActivity).binding.tutorView.evaluateJsWhenReady(
            "window.tutor.fillData('${JsonCodec.toJson(entity.encodeData())}');", null
        )
    }
}

/**
 * ViewCallbackLambda's tutor case: the saved share image. The share dialog (ask's ShareMessageDialog) is not in the build yet,
 * so the loading the export started ends and the file's path is logged.
 */
class TutorShareImageSaved(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val path = p1 as String?
        (target as MathTutorActivity).hideLoading()
        AppLogger.tag("MathTutor").log("share image $path")
    }
}

/** ScreenEventHandler's tutor case: the bottom buttons follow the tutor's status. */
class TutorStatusButtons(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val activity = target as MathTutorActivity
        val vm = activity.viewModel
        val binding = activity.binding
        val status = vm.tutorStatus.value
        // The answer button shows only before the tutor starts.
        binding.answerTv.visibility = if (status == TutorStatus.NOT_START.value) View.VISIBLE else View.GONE
        when (status) {
            TutorStatus.COMPLETE.value -> {
                binding.bottomLc.visible()
                binding.revealStepTv.text = activity.getString(R.string.ask_share)
                binding.nextStepTv.text = activity.getString(R.string.tutor_next_question)
                AppLogger.tag("MathTutor").log("index=" + vm.gameIndex)
                val type = vm.contentType
                // Normal mode always shows "next", Socratic never, game mode only while stages remain
                var nextUnitId = vm.gameUnitId
                val showNext = when (type) {
                    ContentType.NORMAL.value -> true
                    ContentType.GAME.value -> {
                        val game = ViewModelProvider(activity)[GameViewModel::class.java].localCacheGameInfo
                            ?.gameSubjectList?.find { it.subjectId == activity.subjectId }
                        val unitList = game?.unitList.orEmpty()
                        val unitIndex = unitList.indexOfFirst { it.unitId == vm.gameUnitId }
                        // Example: in a unit of 3 stages at gameIndex 2, the next index is 3: play moves on to the
                        // following unit at index 0 when there is one, else next is hidden.
                        var nextIndex = vm.gameIndex + 1
                        var unit = unitList.getOrNull(unitIndex)
                        if (unit != null && unitIndex + 1 < unitList.size && nextIndex == unit.unitStageNum) {
                            unit = unitList[unitIndex + 1]
                            nextIndex = 0
                        }
                        if (unit != null) nextUnitId = unit.unitId
                        unit != null && nextIndex < unit.unitStageNum
                    }
                    else -> false
                }
                binding.nextStepTv.visibility = if (showNext) View.VISIBLE else View.GONE
                // Moving to another unit starts its stages again (the next index is gameIndex + 1 = 0).
                if (nextUnitId != vm.gameUnitId) vm.gameIndex = -1
                vm.gameUnitId = nextUnitId
            }
            TutorStatus.NOT_START.value -> binding.bottomLc.gone()
            else -> {
                binding.bottomLc.visible()
                binding.nextStepTv.visible()
                binding.revealStepTv.text = activity.getString(R.string.tutor_reveal_step)
                binding.nextStepTv.text = activity.getString(R.string.tutor_next_step)
            }
        }
    }
}

/** CardActionCallback's tutor case: a step answered (or not) keeps the buttons in step with the status. */
class TutorStepDone(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) = TutorStatusButtons(target, kind).invoke(p1)
}

/** FlashCardSetUiCallback's tutor case: the server's business code of a failed load picks the prompt. */
class TutorErrorCode(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val activity = target as MathTutorActivity
        when (p1 as Int?) {
            1046 -> {
                // User info is refreshed before the ready dialog is shown.
                UserManager.refreshUserInfo()
                SuperAIReadyDialog().show(activity.supportFragmentManager, "SuperAIReadyDialog")
            }
            1047 -> SuperAiPackDialogs.show(activity)
            1041 -> activity.showToast(activity.getString(R.string.ask_gpt_comminity_norms), 0)
            1040 -> activity.showToast(activity.getString(R.string.ask_gpt_empty_error), 0)
            1016 -> activity.showToast(activity.getString(R.string.ask_gpt_rate_limit), 0)
            else -> activity.showToast(activity.getString(R.string.net_work_error), 0)
        }
    }
}

/** ActionLambda's tutor case: a message of the tutor is shown as a toast. */
class TutorMessage(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (target as MathTutorActivity).showToast(p1 as String?, 0)
    }
}
