/*
 * Edits the cards of one flash card set in a single list made of a title row and card rows,
 * sending add, back and load actions to the view model. initIntentData copies two intent extras
 * into the view model, and initData attaches the back callback and asks for the cards. LiveData
 * observers push each item list into the adapter, show or hide a loading dialog, show error and
 * auto-save toasts, and finish the screen only when exitLiveData emits. addingCard connects an
 * add-button click to the next list update, which then scrolls to the last row.
 */
package com.draratec.torralin.flashcards.edit

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.CardActionCallback
import flashcards.adapter.FlashCardDiffCallback
import flashcards.adapter.FlashCardSetAdapter
import flashcards.adapter.FlashCardSetTitleAdapter
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.network.model.FlashCard
import com.draratec.torralin.common.network.model.FlashCardsResult
import com.draratec.torralin.home.databinding.ActivityFlashCardSetEditBinding
import list.adapter.MultiTypeListAdapter
import list.adapter.MultiTypeListAdapter.Companion.submitList
import listener.EventListenerImpl
import app.touch.DebouncedClickListener
import com.blankj.utilcode.util.KeyboardUtils
import util.StringResolver as ResUtils
import com.draratec.torralin.strings.R
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FlashCardSetEditActivity : BaseViewModelActivity<ActivityFlashCardSetEditBinding, FlashCardSetEditViewModel>() {
    /**
     * The single adapter for both row types; initView maps each item class to its row adapter, and
     * the items observer submits whole lists to it.
     */
    internal val adapter = MultiTypeListAdapter<Any>(FlashCardDiffCallback())

    /**
     * Written by both visibility callbacks with the last view that reported true.
     */
    var anchorView: View? = null

    /**
     * True from an add-button click until the next itemsUpdateLiveData emission, which clears it
     * and scrolls to the end.
     */
    var addingCard: Boolean = false

    /**
     * Enabled from creation, so system back never finishes directly: it drops the KeyboardUtils
     * subscription, then asks the view model to exit, and finish() runs only from exitLiveData.
     */
    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            KeyboardUtils.unregisterSoftInputChangedListener(window)
            viewModel.finishActivity()
        }
    }

    override fun initData() {
        onBackPressedDispatcher.addCallback(backCallback)

        // Results arrive through the observers set up in initViewObserver.
        viewModel.getFlashCards()
    }

    override fun initIntentData(intent: Intent, bundle: Bundle, isFirstInit: Boolean) {
        super.initIntentData(intent, bundle, isFirstInit)
        // A missing extra defaults to 0, and the same applies on the next line.
        viewModel.currentPage = intent.getIntExtra("extra_setId", 0)
        viewModel.totalCount = intent.getIntExtra("extra_cardId", 0)
    }

    override fun initListener() {
        // Uses the same two steps as backCallback, so the toolbar arrow and system back both reach
        // finish() only through exitLiveData.
        binding.backIv.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                KeyboardUtils.unregisterSoftInputChangedListener(window)
                viewModel.finishActivity()
            }
        })

        binding.clAddBtn.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(v: View) {
                // Set before addNewCard so that the next list update scrolls to the end.
                addingCard = true
                viewModel.addNewCard()
            }
        })

        // Paired with KeyboardUtils.unregisterSoftInputChangedListener in both back paths.
        KeyboardUtils.registerSoftInputChangedListener(this, EventListenerImpl(this))
    }

    override fun initView() {
        // Rows are dispatched by item class: FlashCardsResult uses the title adapter and FlashCard
        // uses the card adapter, and both receive callbacks that toggle clAddBtn.
        adapter.register(
            FlashCardsResult::class.java,
            FlashCardSetTitleAdapter(
                AddButtonVisibilityListener(this)
            )
        )
        adapter.register(
            FlashCard::class.java,
            FlashCardSetAdapter(
                AddButtonVisibilityHandler(this),
                CardActionCallback(this, 2)
            )
        )
        binding.recyclerView.run {
            adapter = this@FlashCardSetEditActivity.adapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    override fun LifecycleOwner.initViewObserver() {
        val lifecycleOwner = this

        viewModel.itemsUpdateLiveData.observe(lifecycleOwner) {
            this@FlashCardSetEditActivity.adapter.submitList(it)
            // Every emission applies the submitted list and then a full rebind of all rows.
            this@FlashCardSetEditActivity.adapter.notifyDataSetChanged()
            if (addingCard) {
                addingCard = false

                // Scroll to the newly added card at the end of the list
                binding.recyclerView.adapter!!.itemCount.run {
                    // The recyclerView's adapter is the same object as adapter. With 5 items the
                    // scroll targets index 4, and an empty list skips the scroll.
                    if (this >= 1) {
                        binding.recyclerView.smoothScroll2Position(this - 1)
                    }
                }
            }
        }

        viewModel.isLoadingLiveData.observe(lifecycleOwner) {
            setLoadingDialogVisible(isLoading = it)
        }

        viewModel.errorLiveData.observe(lifecycleOwner) { res ->
            res.showRespErrorTip(this@FlashCardSetEditActivity, "FlashCardEditActivity")
        }

        viewModel.saveSuccessLiveData.observe(lifecycleOwner) {
            // A saved change tells the set screen to reload its cards.
            if (it) setResult(RESULT_OK, Intent().putExtra("extraNeedUpdate", true))
            launchMain { showToast(ResUtils.getString(R.string.auto_saved), 0) }
        }

        viewModel.exitLiveData.observe(lifecycleOwner) {
            // The only call to finish() in this class.
            finish()
        }
    }

    private fun setLoadingDialogVisible(isLoading: Boolean) {
        if (isLoading) showLoading(null, true) else hideLoading()
    }

    /** true: the set is at its 50-card limit; false: the cards could not be loaded. */
    private fun Boolean.showRespErrorTip(activity: FlashCardSetEditActivity, tag: String) {
        // Picks the limit message when the receiver is true and the network message when it is
        // false; tag plays no part in the choice.
        activity.showToast(activity.getString(if (this) R.string.flash_card_set_new_card_over_size_toast else R.string.net_work_error), 0)
    }

    /**
     * Launched coroutines run on the main dispatcher and are cancelled when the activity is
     * destroyed.
     */
    private fun launchMain(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch(block = block)

    /**
     * Wraps smoothScrollToPosition and is used only for the add-card scroll.
     */
    private fun RecyclerView.smoothScroll2Position(position: Int) = smoothScrollToPosition(position)

    companion object {
    }
}
