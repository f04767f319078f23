/*
 * Shows one flash card as a read-only preview by reusing FlashCardSetActivity. initIntentData
 * reads the card from the intent extras and finishes the screen when the card is missing. initView
 * hides ivCard. initData starts StartLoadPreviewFlashCard on the view model's lifecycle scope,
 * tied to loadingContentState. The cards it produces come back through cardsResult and go to
 * CallbackHandler.
 */
package com.draratec.torralin.flashcards.preview

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.kts.setInvisible
import com.draratec.torralin.common.network.model.FlashCard
import com.draratec.torralin.flashcards.set.FlashCardSetActivity
import com.draratec.torralin.flashcards.set.FlashCardSetViewModel
import com.draratec.torralin.flashcards.set.StartLoadPreviewFlashCard
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.draratec.torralin.common.kts.StreamState
import app.handlers.CallbackHandler
import app.handlers.ParcelableCompat

class FlashCardPreviewActivity : FlashCardSetActivity() {

    var flashCard: FlashCard? = null

    override fun initIntentData(intent: Intent, intentData: Bundle, isSavedInstanceState: Boolean) {
        // On API 33 and above the card is read through ParcelableCompat. Below that it is read by
        // the key extra_flash_card_preview, and a value of the wrong type gives null because of
        // the safe cast.
        flashCard = if (Build.VERSION.SDK_INT >= 33) {
            ParcelableCompat.getParcelable(intentData) as FlashCard?
        } else {
            intentData.getParcelable<Parcelable>("extra_flash_card_preview") as? FlashCard
        }
        // finish() does not stop the rest of setup, but initData starts no load while flashCard is
        // null.
        if (flashCard == null) {
            finish()
        }
    }

    override fun initView() {
        binding.ivCard.setInvisible()
    }

    override fun initData() {
        // The var is copied into a local so that let works on a stable value.
        val card = flashCard
        card?.let {
            val viewModel = viewModel
            viewModel.launchOnLifecycleScope(
                viewModel.loadingContentState,
                isUseFirstSuspendState = true,
                coroutineName = null,
                block = StartLoadPreviewFlashCard(
                    binding.cardView,
                    it,
                    viewModel
                )
            )
        }
    }

    override fun initObserver() {
        val viewModel = viewModel as FlashCardSetViewModel
        // The cards shown as a question (front) and its answer (back), not editable.
        viewModel.cardsResult.observe(
            this,
            Observer { CallbackHandler(this, 0)(it) }
        )
    }

    /**
     * Adapts the call to the shared launchOnLifecycleScope: coroutineName is ignored, and block
     * gets the launched coroutine's scope as its argument.
     */
    private fun ViewModel.launchOnLifecycleScope(
        state: MutableLiveData<StreamState>?, isUseFirstSuspendState: Boolean, coroutineName: String?, block: StartLoadPreviewFlashCard,
    ) = launchOnLifecycleScope(state, isUseFirstSuspendState) { block(this) }
}
