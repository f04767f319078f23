package com.draratec.torralin.flashcards.result

import app.actions.ActionHandler
import app.actions.DispatchAction
import analytics.logEvent
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.network.model.FlashCardExerciseCheckResult
import com.draratec.torralin.home.databinding.ActivityFlashcardResultBinding
import app.touch.DebouncedClickListener

class FlashCardResultActivity : BaseViewModelActivity<ActivityFlashcardResultBinding, FlashCardResultViewModel>() {

    override fun initIntentData(intent: Intent, intentData: Bundle, isSavedInstanceState: Boolean) {
        // The base handling runs first, then the view model fields are filled from the intent.
        super.initIntentData(intent, intentData, isSavedInstanceState)
        (viewModel as FlashCardResultViewModel).apply {
            checkResult = intent.getParcelableExtra<FlashCardExerciseCheckResult>("extra_mock_result")
            exerciseId = intent.getStringExtra("extra_setTitle")
            // An absent extra leaves position at 0.
            position = intent.getIntExtra("extra_setId", 0)
            // An absent extra treats the result as not coming from a challenge.
            isMock = intent.getBooleanExtra("extra_from_challenge", false)
        }
    }

    override fun initView() {
        // A missing source is logged as an empty string rather than skipped.
        val source = intent.getStringExtra("source")
        logEvent(
            4,
            "source",
            source ?: "",
            "flashcard_test_result"
        )
    }

    override fun initListener() {
        (binding as ActivityFlashcardResultBinding).backIv.setOnClickListener(
            object : DebouncedClickListener(200L) {
                override fun onDebouncedClick(v: View) {
                    finish()
                }
            }
        )

        (binding as ActivityFlashcardResultBinding).fcResult.setOnFCardResultBtnClick(
            DispatchAction(this, 2)
        )

        (binding as ActivityFlashcardResultBinding).fcResult.setOnFCardResultItemClick(
            FlashCardResultHandler(this, 0)
        )
    }

    override fun initData() {
        val viewModel = viewModel as FlashCardResultViewModel
        viewModel.launchOnLifecycleScope(
            viewModel.loadingContentState,
            isUseFirstSuspendState = true,
            coroutineName = null,
            block = StartLoadAndFillDataCoroutine(
                (binding as ActivityFlashcardResultBinding).fcResult,
                viewModel
            )
        )
    }

    override fun initViewObserver(lifecycleOwner: LifecycleOwner) {
        val viewModel = viewModel as FlashCardResultViewModel
        viewModel.resultLiveData.observe(
            lifecycleOwner,
            ActionHandler(this, 1)
        )
    }

    /**
     * The result view is released after the base teardown, while the binding is still reachable.
     */
    override fun onDestroy() {
        super.onDestroy()
        (binding as ActivityFlashcardResultBinding).fcResult.release()
    }

}
