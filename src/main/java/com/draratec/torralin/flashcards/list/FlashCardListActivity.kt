/*
 * Shows a paged list of flashcard sets in a card view and connects its events to the view model
 * and to other screens. Page loads go through ResultDispatcher code 0 and deletes go through
 * EventDispatcher code 0, and both run view-model calls. LiveData observers then push the results
 * back into the card view. In mock-test mode, taken from the extra_mock flag, the title changes,
 * the edit button hides, a one-time test dialog may show and the back callback is not added.
 * initView reads the mockExerciseState that initIntentData sets, so it relies on that call having
 * run first.
 */
package com.draratec.torralin.flashcards.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.flashcards.FlashcardsTestDialog
import com.draratec.torralin.home.databinding.ActivityFlashcardListBinding
import com.draratec.torralin.strings.R
import com.draratec.torralin.common.kts.showToast
import com.draratec.torralin.flashcards.edit.FlashCardSetEditActivity as EditFlashCardActivity
import com.draratec.torralin.flashcards.set.FlashCardSetActivity as FlashcardActivity
import com.draratec.torralin.flashcards.set.FlashCardSetActivity as GlobalFlashCardListActivity
import com.caldazo.fcard.list.setOnFCardListDeleteClick
import com.caldazo.fcard.list.setOnFCardListEditClick
import com.caldazo.fcard.list.setOnFCardListSubItemClick
import com.caldazo.fcard.list.setOnFCardLoadItem
import com.draratec.torralin.common.im.MultiCaseLambda

class FlashCardListActivity : BaseViewModelActivity<ActivityFlashcardListBinding, FlashCardListViewModel>() {

    /**
     * The dialog is created on first use, and it is used only when the mock-test dialog is shown.
     */
    private val testDialog by lazy { FlashcardsTestDialog() }

    /**
     * Copied from mockExerciseState in initView; it picks the branch a set tap takes.
     */
    var mockExercise = false

    override fun initData() {
        binding.cardView.setOnFCardLoadItem(ResultDispatcher(this, 0))
    }

    override fun initIntentData(intent: Intent, bundle: Bundle, isNewIntent: Boolean) {
        // A missing extra means normal mode.
        viewModel.mockExerciseState.value = intent.getBooleanExtra("extra_mock", false)
    }

    override fun initListener() {
        binding.backIv.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                onBackPressedDispatcher.onBackPressed()
            }
        })
        binding.tvEditCards.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                // A true loadingLiveData feeds setHasBackData and setBackPageLoading through the
                // observer in initObserver. backPressedCallback reads the same value to undo this
                // before it finishes the screen.
                viewModel.loadingLiveData.sendValue(true)
            }
        })
        binding.cardView.setOnFCardListEditClick { item ->
            val toId = item.id.toInt()
            // User-created sets open in the editor; every other set opens in FlashCardSetActivity,
            // the same screen that sub-item and select taps open.
            val target = if (item.isUserCreate()) {
                EditFlashCardActivity::class.java
            } else {
                GlobalFlashCardListActivity::class.java
            }

            // The Long id is narrowed to Int under KEY_ID, and the result comes back to
            // activityResultLauncher.
            activityResultLauncher.launch(Intent(this, target).putExtra(BaseActExtra.KEY_ID, toId))
        }
        binding.cardView.setOnFCardListDeleteClick { event ->
            EventDispatcher(0, this, event).invoke("")
        }
        binding.cardView.setOnFCardListSubItemClick { entity ->
            activityResultLauncher.launch(
                Intent(this, FlashcardActivity::class.java).putExtra(BaseActExtra.KEY_ID, entity.id.toInt())
            )
        }
        // A set tapped: picked for the mock test (MultiCaseLambda 1), else its cards open.
        binding.cardView.onFCardSelectItem = { event ->
            if (mockExercise) MultiCaseLambda(this, 1)(event)
            else event?.item?.let { activityResultLauncher.launch(Intent(this, FlashcardActivity::class.java).putExtra(BaseActExtra.KEY_ID, it.id.toInt())) }
        }
    }

    override fun initObserver() {
        viewModel.loadingLiveData.observe(this) {
            binding.cardView.setHasBackData(it)
            binding.cardView.setBackPageLoading(it)
        }

        viewModel.messageEvent.observe(this) {
            errorToast(it)
        }

        viewModel.flashSetsLiveData.observe(this) { entity ->
            binding.clEmpty.isVisible = viewModel.pageIndex == 1 && entity.isEmpty()
            // pageIndex was stored by ResultDispatcher code 0 before this load began.
            binding.cardView.setListData(entity, viewModel.pageIndex == 1, viewModel.isLoading)
        }

        viewModel.deleteResultEvent.observe(this) {
            // After any delete result, success or failure, hasMore is true, so finish returns
            // RESULT_OK with extraNeedUpdate.
            viewModel.hasMore = true
            errorToast(it)
        }
    }

    override fun finish() {
        if (viewModel.hasMore) {
            val intent = Intent().apply {
                putExtra("extraNeedUpdate", true)
            }
            setResult(RESULT_OK, intent)
        }

        super.finish()
    }

    override fun initView() {
        // Mock mode is fixed here for the activity's life, and later changes to mockExerciseState
        // are not read.
        mockExercise = viewModel.mockExerciseState.value == true
        binding.cardView.setParams(hashMapOf("mockExercise" to mockExercise))
        if (mockExercise) {
            binding.tvTitle.text = getString(R.string.flash_card_select_to_test)
        }

        binding.cardView.setButtonTexts(
            selectPlaceText = getString(R.string.flash_card_view),
            quizPlaceText = getString(R.string.flash_card_test),
            useNewCardForm = false
        )

        // AuthManager.showTestDialog is cleared after the first show, so the dialog appears once
        // until that flag is set true again elsewhere.
        val needAddTestDialog = viewModel.mockExerciseState.value == true
        if (needAddTestDialog) {
            val needShow = AuthManager.showTestDialog
            if (needShow) {
                testDialog.show(supportFragmentManager, testDialog.dialogTag())
                AuthManager.showTestDialog = false
            }
        }

        // In mock mode this callback is never added, so back skips the edit-state undo.
        if (!mockExercise) {
            onBackPressedDispatcher.addCallback(this, backPressedCallback)
        }

        binding.tvEditCards.isVisible = mockExercise.not()
    }

    /**
     * The callback is built as a field while the activity is constructed and is enabled from the
     * start.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            //编辑时，按了back按钮
            if (viewModel.loadingLiveData.value == true) {
                viewModel.loadingLiveData.sendValue(false)
            } else {
                // A second back press, once edit state is false, goes through the finish override
                // and its result.
                finish()
            }
        }
    }

    /**
     * The launcher is registered as a field initializer, which meets the AndroidX rule that
     * registerForActivityResult runs before the activity is started.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Only a RESULT_OK result whose extraNeedUpdate is true switches the buttons to
                // the new card form; every other result leaves them as they are.
                if (result.data?.getBooleanExtra("extraNeedUpdate", false) == true) {
                    binding.cardView.setButtonTexts(
                        selectPlaceText = getString(R.string.flash_card_view),
                        quizPlaceText = getString(R.string.flash_card_test),
                        useNewCardForm = true
                    )
                }
            }
        }

    /** A failed load (true) tells the network error. */
    private fun errorToast(failed: Boolean?) {
        if (failed == true) showToast(getString(R.string.net_work_error))
    }

    /** A delete result (set id, success): the set leaves the web list (ListActionLambda 0), or the error is told. */
    private fun errorToast(result: Pair<Int, Boolean>) {
        // ListActionLambda runs for every delete result, including a failed one.
        ListActionLambda(this, 0).invoke(result)
        if (!result.second) showToast(getString(R.string.net_work_error))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The card view is released before the back callback is removed.
        binding.cardView.release()
        backPressedCallback.remove()
    }

    /** The editor of a set opens for a result through this launcher. */
    val editLauncher get() = activityResultLauncher
}
