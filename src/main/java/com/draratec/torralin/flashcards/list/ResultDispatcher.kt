/*
 * Sends one value to one of twelve handlers, chosen by the type code fixed at construction. Codes
 * 0 to 10 each cast owner to a specific screen, view model or LiveData, and any other code handles
 * the AP challenge clear screen. The class works both as a plain function and as a LiveData
 * Observer, because onChanged forwards to invoke. A mismatched owner or value type throws
 * ClassCastException, so each caller must pair the code with the right objects.
 */
package com.draratec.torralin.flashcards.list

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.draratec.torralin.common.kts.StreamState
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.showToast
import com.draratec.torralin.common.livekit.LiveKitManager
import com.draratec.torralin.common.network.response.GetRewardsResponse
import com.draratec.torralin.home.account.feedback.list.FeedbackListViewModel
import com.draratec.torralin.home.account.invite.InviteViewModel
import com.draratec.torralin.home.ask.main.dialog.OcrSuperAIDialog
import com.draratec.torralin.home.ask.main.dialog.SuperAIOptDialog
import com.draratec.torralin.home.hub.ap.challenge.ApChallengeViewModel
import com.draratec.torralin.home.hub.ap.challenge.clear.ApChallengeClearActivity
import com.draratec.torralin.home.hub.grade.SelectGradeActivity
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity
import com.draratec.torralin.home.orc.OcrFragment
import com.draratec.torralin.home.orc.crop.CropFragment
import com.draratec.torralin.manager.InviteManager
import com.draratec.torralin.splash.welcome.step.StepMainFragment
import com.draratec.torralin.strings.R
import java.util.concurrent.CancellationException
import ocr.PhotoOcrResult
import appcontext.AppContextHolder

class ResultDispatcher(val owner: Any, private val type: Int) : Function1<Any?, Unit>, Observer<Any?> {
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(p1: Any?) {
        if (type == 0) {
            val intValue = p1 as Int
            val viewModel = (owner as FlashCardListActivity).viewModel
            // pageIndex is stored before the load starts so the flashSets observer can tell
            // whether the data is the first page.
            viewModel.pageIndex = intValue
            viewModel.launchOnLifecycle(
                showLoading = true,
                onError = { viewModel.onLoadFailed() },
                block = { viewModel.getFlashSet(intValue) }
            )
        }
        else if (type == 1) {
            val throwable = p1 as Throwable
            (owner as FeedbackListViewModel).errorState.sendValue(throwable)
        }
        else if (type == 2) {
            val response = p1 as GetRewardsResponse?
            val resultState = (owner as InviteViewModel).rewardsState
            // A null response counts as failure: the network error toast shows and null is still
            // sent, so observers see that the request ended.
            if (response == null) {
                showToast(AppContextHolder.getApp().getString(R.string.net_work_error))
                resultState.sendValue(null)
            } else {
                // The response is cached in InviteManager before observers are told.
                InviteManager.rewardsResponse = response
                resultState.sendValue(response)
            }
        }
        else if (type == 3) {
            // Only a cancellation clears the state; any other value is ignored.
            if (p1 is CancellationException) {
                @Suppress("UNCHECKED_CAST")
                val resultState = owner as MutableLiveData<Any?>
                resultState.sendValue(null)
            }
        }
        else if (type == 4) {
            val dialog = owner as SuperAIOptDialog
            when (p1 as StreamState) {
                StreamState.Starting -> {
                    // Nothing is shown or dismissed while the dialog is not added or is detached.
                    if (dialog.isAdded && !dialog.isDetached) {
                        // For example, an OcrSuperAIDialog gets false and keeps its loading dialog
                        // open against back and outside taps, while other dialogs get true.
                        val cancelable = dialog !is OcrSuperAIDialog
                        dialog.loadingDialog.setCancelable(cancelable)
                        dialog.loadingDialog.setCanceledOnTouchOutside(cancelable)
                        dialog.loadingDialog.show()
                    }
                }
                StreamState.Ending -> {
                    if (dialog.isAdded && !dialog.isDetached) {
                        dialog.loadingDialog.dismiss()
                    }
                }
            }
        }
        else if (type == 5) {
            val bool = p1 as Boolean
            val activity = owner as SelectGradeActivity
            activity.hideLoading()
            if (bool) {
                // -1 is Activity.RESULT_OK; a false result only hides loading and keeps the screen
                // open.
                activity.setResult(-1)
                activity.finish()
            }
        }
        else if (type == 6) {
            val activity = owner as StudyGroupChatActivity
            activity.viewModel.sendMessage(LiveKitManager.getRoomId(), true)
        }
        else if (type == 7) {
            val fragment = owner as OcrFragment
            // Only Boolean true shows loading; false, null or any other value hides it.
            if (p1 == true) fragment.showLoading()
            else fragment.hideLoading()
        }
        else if (type == 8) {
            val result = p1 as PhotoOcrResult
            val viewModel = (owner as CropFragment).viewModel
            viewModel.launchOnLifecycle(
                onError = { viewModel.onOcrFailed(result) },
                block = { viewModel.uploadOcrResult(result) }
            )
        }
        else if (type == 9) {
            (owner as StepMainFragment).gotoNextStep()
        }
        else if (type == 10) {
            val msg = p1 as String
            // The toast uses the application context rather than the owner itself.
            Toast.makeText((owner as Context).applicationContext, msg, Toast.LENGTH_SHORT).show()
        }
        else {
            val intent = p1 as Boolean
            val activity = owner as ApChallengeClearActivity
            // A false value leaves the clear view and boolState unchanged.
            if (intent == false) return
            activity.binding.viewClear.visibility = View.GONE
            val viewModel = activity.viewModel as ApChallengeViewModel
            viewModel.boolState.sendValue(false)
        }
    }
}
