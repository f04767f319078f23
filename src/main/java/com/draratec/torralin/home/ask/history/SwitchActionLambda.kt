/*
 * Implements one function object whose kind, fixed at construction, picks the callback it runs and
 * how it casts target and the argument. Kinds 0, 1 and any kind outside 0 to 4 treat the argument
 * as a Throwable, kind 2 as a Pair, kind 4 as a TaskReward, and kind 3 ignores it. A target or
 * argument of the wrong type throws ClassCastException, and every branch returns Unit.
 */
package com.draratec.torralin.home.ask.history

import android.content.Intent
import app.api.ApiError
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.TaskReward
import com.draratec.torralin.home.challenge.ChallengeViewModel
import com.draratec.torralin.home.hub.ap.ApHeartManager
import com.draratec.torralin.home.hub.ap.challenge.ApChallengeStartFragment
import com.draratec.torralin.home.hub.select.SelectMessageActivity
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupRewardDialog
import com.draratec.torralin.home.orc.crop.CropViewModel
import com.draratec.torralin.strings.R
import ocr.OcrMode
import ocr.PhotoOcrResult
import app.ui2.TextUtils2
import app.util.MiscUtils

class SwitchActionLambda : (Any?) -> Any {

    /**
     * Its type depends on kind: HistoryItemViewModel, ChallengeViewModel,
     * ApChallengeStartFragment, SelectMessageActivity, StudyGroupChatActivity or CropViewModel.
     */
    private val target: Any;
    private val kind: Int;

    constructor(target: Any, kind: Int) {
        this.target = target;
        this.kind = kind;
    }

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                (target as HistoryItemViewModel).let { vm ->
                    var throwable = p1 as Throwable
                    throwable.printStackTrace()
                    // After printing the error, sets selectAllEvent to true.
                    vm.selectAllEvent.value = true
                }
                return Unit;
            }
            1 -> {
                val throwable = p1 as Throwable
                val model = target as ChallengeViewModel
                // An ApiError is reported with its response code, e.g. (false, 404); any other
                // error is reported as (false, 0).
                if (throwable is ApiError) {
                    model.expPair.sendValue(false to throwable.responseCode.toLong())
                } else {
                    model.expPair.sendValue(false to 0L)
                }
                return Unit;
            }
            2 -> {
                val pair = p1 as Pair<*, *>
                // A negative second value ends the call without touching the countdown or the
                // view.
                if ((pair.second as Number).toLong() < 0L) return Unit
                (target as ApChallengeStartFragment).let { frag ->
                    // VIP users always refresh the content; others only when the first value is positive
                    var stateChanged = true
                    if (UserInfoUtils.isCurrentUserVip()) {
                        ApHeartManager.stopCountdown()
                    } else {
                        // Example: a non-VIP pair (0, 30) starts a countdown with 30 but leaves
                        // content visibility unchanged.
                        stateChanged = (pair.first as Number).toInt() > 0
                        ApHeartManager.startCountdown((pair.second as Number).toLong())
                    }
                    if (stateChanged) {
                        frag.updateContentVisibility()
                    }
                }
                return Unit;
            }
            3 -> {
                // p1 is not read here; the result comes only from the activity's selected message.
                val intent = Intent()
                (target as SelectMessageActivity).let { activity ->
                    intent.putExtra(
                        "mockQuestion",
                        TextUtils2.base64Decode(activity.selectedMessage?.content ?: "")
                    )
                    intent.putExtra("mockRenderType", activity.selectedMessage?.type)
                    // With no selected message the question extra is the decoding of an empty
                    // string; -1 is Activity.RESULT_OK, and finish follows so the caller receives
                    // it.
                    activity.setResult(-1, intent)
                    activity.finish()
                }
                return Unit;
            }
            4 -> {
                val reward = p1 as TaskReward
                // An unsuccessful reward returns at once, so no dialog is shown and tasks aren't
                // refreshed.
                reward.success || return Unit
                val fragment = target as StudyGroupChatActivity
                StudyGroupRewardDialog.StudyGroupRewardDialogLauncher.show(
                    fragment.requireActivity,
                    fragment.getString(
                        R.string.group_study_invite_success,
                        "15",
                        MiscUtils.getSuperAiLabel(fragment)
                    ),
                    UserInfoUtils.isCurrentUserVip(),
                )
                fragment.earnViewModel.refreshTasks()
                return Unit;
            }
            else -> {
                // Any kind not handled above lands here and posts an ERROR OCR result with no
                // content.
                var throwable = p1 as Throwable
                throwable.printStackTrace()
                (target as CropViewModel).ocrResultEvent.setValue(
                    PhotoOcrResult(
                        content = null,
                        ocrType = OcrMode.ERROR
                    )
                )
                return Unit;
            }
        }
    }
}
