/*
 * Shows one flash card set and tells its caller whether the set changed. initIntentData copies the
 * launch extras into the view model, and initData runs FlashCardSetViewModel.loadExercises, which
 * reads those ids to pick its source. The two LiveData it fills are observed in initViewObserver.
 * Taps on the card view and the card icon go to callbacks and to activityLauncher, and finish()
 * turns the view model's needUpdate flag into the activity result.
 */
package com.draratec.torralin.flashcards.set

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import appcontext.AppContextHolder
import com.aleyn.router.LRouter
import com.draratec.torralin.ai.ChatEventHandler
import com.draratec.torralin.common.auth.DispatchingCallback
import com.draratec.torralin.common.auth.UiEventHandler
import com.caldazo.fcard.history.setOnFCardHistoryCentered
import com.caldazo.fcard.history.setOnFCardHistoryClose
import com.caldazo.fcard.history.setOnFCardHistoryEditClick
import com.caldazo.fcard.history.setOnFCardHistoryMockBtnClick
import com.draratec.torralin.flashcards.set.FlashCardSetResultCallback
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.network.model.FlashCardExerciseResult
import com.draratec.torralin.flashcards.edit.FlashCardEditCallback
import com.draratec.torralin.flashcards.set.FlashCardSetTaskAction
import com.draratec.torralin.flashcards.set.FlashCardSetUiCallback
import com.draratec.torralin.home.databinding.ActivityFlashcardSlideBinding
import app.touch.DebouncedClickListener

open class FlashCardSetActivity : BaseViewModelActivity<ActivityFlashcardSlideBinding, FlashCardSetViewModel>() {

    val lazyValue = lazy(FlashCardSetTaskAction(this, 0))

    override fun finish() {
        // A result is set only when needUpdate is true, and it must be set before super.finish()
        // for the caller to receive it; otherwise nothing is set here.
        if (viewModel.needUpdate) {
            val intent = Intent().apply {
                putExtra("extraNeedUpdate", true)
            }
            setResult(Activity.RESULT_OK, intent)
        }
        super.finish()
    }

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        FlashCardSetResultCallback(this)
    )

    override fun initIntentData(
        intent: Intent,
        bundle: Bundle,
        isFirstCreate: Boolean
    ) {
        viewModel.setId = intent.getIntExtra("extra_setId", 0)
        viewModel.setTitle = intent.getStringExtra("extra_setTitle") ?: ""
        // The mock exercise comes from the bundle, not the intent. From API 33 the typed
        // getParcelable is used; below that the untyped one is used with a safe cast, so a value
        // of another type gives null.
        viewModel.exerciseResult = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable("extra_flashcards_mock_exercise", FlashCardExerciseResult::class.java)
        } else {
            bundle.getParcelable<Parcelable>("extra_flashcards_mock_exercise") as? FlashCardExerciseResult
        }
        viewModel.fromChallenge = intent.getBooleanExtra("extra_from_challenge", false)
        viewModel.source = intent.getStringExtra("source") ?: ""
        // toLong throws on a missing or non-numeric id. "42" gives 42L, but an absent extra gives
        // "", the exception is swallowed, and exerciseId stays 0, so loadExercises takes the setId
        // path.
        runCatching {
            viewModel.exerciseId = intent.getStringExtra("exercise_id").orEmpty().toLong()
        }
    }

    override fun initView() {
        binding.tvTitle.text = intent.getStringExtra("extra_setTitle")
    }

    override fun initData() {
        viewModel.launchOnLifecycleScope(viewModel.loadingContentState, true) {
            FlashCardSetViewModel.loadExercises(viewModel)
        }
    }

    override fun initListener() {
        // Click listners
        binding.backIv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                onBackPressedDispatcher.onBackPressed()
            }
        })
        binding.ivCard.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // In mock mode the tap does nothing. Otherwise the list opens through
                // activityLauncher, so its result comes back to this activity.
                if (!viewModel.isMockMode) {
                    LRouter.build("/quavaro/FlashCardList")
                        .withBoolean("extra_mock", false)
                        .withActivityLaunch(activityLauncher)
                        .navigation(AppContextHolder.getContext())
                }
            }
        })
        binding.cardView.setOnFCardHistoryEditClick(FlashCardSetUiCallback(this, 0))
        binding.cardView.setOnFCardHistoryCentered(ChatEventHandler(2))
        binding.cardView.setOnFCardHistoryClose(ApCloseActionInvoker(this, 0))
        binding.cardView.setOnFCardHistoryMockBtnClick(DispatchingCallback(this, 1))
    }


    /**
     * Inside this extension, this is the lifecycle owner, so the activity itself is passed to the
     * handlers as this@FlashCardSetActivity.
     */
    override fun LifecycleOwner.initViewObserver() {
        viewModel.exerciseLiveData.observe(this, UiEventHandler(this@FlashCardSetActivity, 1))
        viewModel.cardsResult.observe(this, Observer(FlashCardEditCallback(this@FlashCardSetActivity, 1)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs after super.onDestroy(), and binding is still read here to release the card
        // view's web view.
        binding.cardView.destroyWebView()
    }

    /** The finish dialog of a mock test, made on first use ([lazyValue]). */
    @Suppress("UNCHECKED_CAST")
    val finishMockDialog: Lazy<com.draratec.torralin.flashcards.FinishMockDialog> get() = lazyValue as Lazy<com.draratec.torralin.flashcards.FinishMockDialog>

    /** The editor is started through it, so its result reaches FlashCardSetResultCallback. */
    val launcher get() = activityLauncher
}
