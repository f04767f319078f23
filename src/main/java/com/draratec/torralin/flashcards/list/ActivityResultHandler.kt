/*
 * Routes an activity result to one of three host screens, chosen by the integer given at
 * construction, and casts the stored activity to the matching concrete type. Type 0 resets
 * flashcard paging and starts a reload. Type 1 appends recognized speech to a chat input. Any
 * other value hands the parsed school to the leaderboard. Each type must be paired with its
 * matching activity, or the cast throws ClassCastException.
 */
package com.draratec.torralin.flashcards.list

import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.base.mvvm.DispatchLambda
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.network.model.School
import com.draratec.torralin.home.account.edit.EditIntentExtras
import com.draratec.torralin.home.hub.ap.board.ApLeaderBoardActivity
import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupChatActivity

/**
 * Shared activity result callback:
 * 0 reloads the flashcard list, 1 appends recognized speech to the study group chat input,
 * any other type passes the picked school to the leaderboard.
 */
class ActivityResultHandler(
    val activity: BaseViewModelActivity<*, *>,
    val type: Int,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            0 -> {
                // The safe calls give null when no data or extras come back, and getBoolean gives
                // false for a missing key, so only an explicit true starts the reload.
                val needUpdate = result.data?.extras?.getBoolean("extraNeedUpdate")
                if (needUpdate == true) {
                    val flashCardListActivity = activity as FlashCardListActivity
                    // hasMore and pageIndex are reset before the launch so the list restarts from
                    // page 1, matching the page number handed to the fetch continuation.
                    flashCardListActivity.viewModel.hasMore = true
                    val viewModel = flashCardListActivity.viewModel
                    viewModel.pageIndex = 1
                    viewModel.launchOnLifecycle(
                        showLoading = true,
                        onError = DispatchLambda(viewModel, 2),
                        block = FetchFlashCardSetsContinuation(1, viewModel),
                    )
                }
            }
            1 -> {
                // -1 is the platform's RESULT_OK value, so a cancelled or failed recognition
                // leaves the input untouched.
                if (result.resultCode == -1) {
                    val data = result.data
                    if (data != null) {
                        val results = data.getStringArrayListExtra("android.speech.extra.RESULTS")
                        if (results != null && results.isNotEmpty()) {
                            // Only the first recognition candidate is appended, and an empty or
                            // missing list appends nothing.
                            val text = results[0]
                            val bottomView = (activity as StudyGroupChatActivity).binding.bottomView
                            val bottomBinding = bottomView.binding
                            bottomBinding.edit.append(text)
                            val edit = bottomBinding.edit
                            // Move the cursor to the end of the appended text
                            edit.setSelection(edit.text.toString().length)
                        }
                    }
                }
            }
            else -> {
                val data = result.data
                var school: School? = null
                if (data != null) {
                    // From API 33 the school is read through the EditIntentExtras helper. Older
                    // releases use the untyped getParcelableExtra with a safe cast, which turns a
                    // value of another type into null.
                    school = if (Build.VERSION.SDK_INT >= 33) {
                        EditIntentExtras.getSchoolExtra(data) as School?
                    } else {
                        data.getParcelableExtra<Parcelable>("school") as? School
                    }
                }
                (activity as ApLeaderBoardActivity).showSchoolDialog(school)
            }
        }
    }
}

/** The school picked in the search goes to the leaderboard's school prompt (this version's name for it). */
private fun ApLeaderBoardActivity.showSchoolDialog(school: School?) = updateSchool(school)
