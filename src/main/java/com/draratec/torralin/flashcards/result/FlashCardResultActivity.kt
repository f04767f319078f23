/*
 * Shows the result of a flash card test. initIntentData copies four intent extras into
 * FlashCardResultViewModel, and initView logs an analytics event. initData starts
 * StartLoadAndFillDataCoroutine, which fills fcResult and is tied to loadingContentState. Taps
 * lead to three places: the back button finishes the screen, the result button runs tryAgain, and
 * item taps go to FlashCardResultHandler. Values sent on resultLiveData go to ActionHandler.
 * onDestroy releases fcResult.
 */
package com.draratec.torralin.flashcards.result

import com.caldazo.base.JsonCodec
import com.draratec.torralin.common.stat.AnalyticsReporter.logEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.caldazo.fcard.result.entity.FCardResultEntity
import com.caldazo.fcard.result.setOnFCardResultBtnClick
import com.caldazo.fcard.result.setOnFCardResultItemClick
import com.draratec.torralin.common.kts.StreamState
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.network.model.FlashCardExerciseCheckResult
import com.draratec.torralin.home.databinding.ActivityFlashcardResultBinding
import app.touch.DebouncedClickListener
import app.actions.ActionHandler

class FlashCardResultActivity : BaseViewModelActivity<ActivityFlashcardResultBinding, FlashCardResultViewModel>() {

    override fun initIntentData(intent: Intent, intentData: Bundle, isSavedInstanceState: Boolean) {
        super.initIntentData(intent, intentData, isSavedInstanceState)
        (viewModel as FlashCardResultViewModel).apply {
            // A missing extra leaves a default: null for the parcelable and the string, 0 for
            // position and false for isMock.
            checkResult = intent.getParcelableExtra<FlashCardExerciseCheckResult>("extra_mock_result")
            exerciseId = intent.getStringExtra("extra_setTitle")
            position = intent.getIntExtra("extra_setId", 0)
            isMock = intent.getBooleanExtra("extra_from_challenge", false)
        }
    }

    override fun initView() {
        val source = intent.getStringExtra("source")
        // When the source extra is absent, the event is still logged with an empty string as the
        // source value.
        logEvent(
            4,
            "source",
            source ?: "",
            "flashcard_test_result"
        )
    }

    override fun initListener() {
        binding.backIv.setOnClickListener(
            object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    finish()
                }
            }
        )

        binding.fcResult.setOnFCardResultBtnClick(
            ::tryAgain
        )

        binding.fcResult.setOnFCardResultItemClick {
            FlashCardResultHandler(this, 0).invoke(it)
        }
    }

    override fun initData() {
        val viewModel = viewModel as FlashCardResultViewModel
        // This load reports through loadingContentState. tryAgain uses loadingState instead.
        viewModel.launchOnLifecycleScope(
            viewModel.loadingContentState,
            isUseFirstSuspendState = true,
            coroutineName = null,
            block = StartLoadAndFillDataCoroutine(
                binding.fcResult,
                viewModel
            )
        )
    }

    override fun LifecycleOwner.initViewObserver() {
        // Inside this extension, this is the LifecycleOwner receiver, so the handler is given the
        // activity explicitly through this@FlashCardResultActivity.
        val lifecycleOwner = this
        val viewModel = viewModel as FlashCardResultViewModel
        viewModel.resultLiveData.observe(lifecycleOwner) { ActionHandler(this@FlashCardResultActivity, 1).invoke(it) }
    }

    /** Try again: a new mock test of the same set opens, and this result closes. */
    private fun tryAgain() {
        // finish is passed to FlashCardMockExerciseCoroutine as a callback, so this screen closes
        // only when that coroutine calls it.
        viewModel.launchOnLifecycleScope(viewModel.loadingState) { FlashCardMockExerciseCoroutine(viewModel) { finish() }() }
    }

    /**
     * coroutineName is accepted but ignored. block is called with no arguments, so it does not see
     * the coroutine scope.
     */
    private fun ViewModel.launchOnLifecycleScope(
        state: MutableLiveData<StreamState>?, isUseFirstSuspendState: Boolean, coroutineName: String?, block: StartLoadAndFillDataCoroutine,
    ) = launchOnLifecycleScope(state, isUseFirstSuspendState) { block() }

    override fun onDestroy() {
        super.onDestroy()
        // The result view is released after super.onDestroy(), which means binding must still be
        // readable at this point.
        binding.fcResult.release()
    }

}
