/*
 * A compact chat input bar that also acts as its own LifecycleOwner, moving from CREATED to
 * STARTED on attach and to DESTROYED on detach. Setting a quoted message or an image URL shows
 * that preview, hides the feature row, releases the send button's bottom constraint, and pushes a
 * send state to the view model. Clearing either preview rebuilds the feature row from
 * FeatureConfig and the hosting fragment type. The lateinit featureConfig, askViewModel and
 * askFragment must be assigned before either preview is set, because every setter reaches them.
 */
package com.draratec.torralin.home.ask2.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.draratec.torralin.common.kts.dpToPx
import com.draratec.torralin.common.kts.hide
import com.draratec.torralin.common.kts.loadUrl
import app.ui2.TextUtils2.base64Decode
import com.draratec.torralin.common.kts.show
import com.draratec.torralin.home.ask2.ChatListFragment
import com.draratec.torralin.home.ask2.ChatSessionViewModel
import com.draratec.torralin.home.ask2.SendState
import com.draratec.torralin.home.ask2.history.fragment.ChatHistoryFragmentV2
import com.draratec.torralin.home.databinding.ViewAskInputBinding
import com.caldazo.chatview.entity.ChatListMessage
import config.FeatureConfig
import com.blankj.utilcode.util.Utils

class AskInputViewV2(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    LifecycleOwner {

    val binding = ViewAskInputBinding.inflate(LayoutInflater.from(context), this)

    private var initialized = true
    override val lifecycle: Lifecycle get() = lifecycleRegistry
    /**
     * Lazy, so the init block below can use it even though it is declared after the binding is
     * inflated.
     */
    private val lifecycleRegistry by lazy { LifecycleRegistry(this) }


    init {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    val edit = binding.edit
    var timestamp: Long = 0
    /**
     * Toggles the feature row directly, even while a preview is showing; updateFeatureVisibility
     * re-reads this value only when no preview is visible.
     */
    var startIconVisible = true
        set(value) {
            field = value
            binding.lcFeature.isVisible = value
        }

    var camera: () -> Unit = {}

    var picture: () -> Unit = {}

    var quoteMessage: ChatListMessage? = null
        set(value) {
            field = value
            if (value == null) {
                binding.clQuote.hide()
                updateFeatureVisibility(true)
            } else {
                // Runs the image setter first, and that setter makes its own
                // updateFeatureVisibility call. The quote preview is shown only afterwards, so the
                // later call with false is the one that settles the layout.
                selectImageUrl = null
                binding.clQuote.show()
                binding.tvQuote.text = value.content.base64Decode()

                updateFeatureVisibility(false)
            }

            updateSendEnabled()
        }


    var selectImageUrl: String? = null
        set(value) {
            field = value
            // Both null and "" count as no image.
            if (value.isNullOrEmpty()) {
                binding.clImage.hide()
                updateFeatureVisibility(true)
            } else {
                binding.clImage.show()
                binding.ivImage.loadUrl(value, Utils.getApp().dpToPx(12))
                updateFeatureVisibility(false)
            }
            updateSendEnabled()
        }


    fun hasContent(): Boolean {
        // A quote alone does not count as content. For example, text "  " with no image trims to
        // empty, so the result is false and the send state becomes EMPTY.
        return edit.text.toString().trim().isNotEmpty() || !selectImageUrl.isNullOrEmpty()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    lateinit var featureConfig: FeatureConfig
    lateinit var askViewModel: ChatSessionViewModel
    lateinit var askFragment: ChatListFragment

    /**
     * isScroll only matters when no preview is visible. true collapses camera and photo into the
     * single add icon, shown if either feature is on, while false shows each icon per its own
     * flag.
     */
    fun updateFeatureVisibility(isScroll: Boolean) {
        // Visibility of the preview containers is read here, so callers must show or hide them
        // before calling.
        if (binding.clImage.isVisible || binding.clQuote.isVisible) {
            binding.lcFeature.isVisible = false

            // While a preview is shown, the send button is released from the bottom
            val cset = ConstraintSet()
            cset.clone(binding.editCl)
            cset.clear(binding.sendCl.id, ConstraintSet.BOTTOM)
            cset.applyTo(binding.editCl)
        } else {
            // Without a preview, the send button is aligned to the bottom of the input
            val cset = ConstraintSet()
            cset.clone(binding.editCl)
            cset.connect(
                binding.sendCl.id,
                ConstraintSet.BOTTOM, binding.clEdit.id, ConstraintSet.BOTTOM
            )
            cset.applyTo(binding.editCl)
            // The history screen never shows the feature row, whatever startIconVisible says.
            if (askFragment is ChatHistoryFragmentV2) {
                binding.lcFeature.isVisible = false
            } else {
                binding.lcFeature.isVisible = startIconVisible
            }
            if (isScroll) {
                binding.ivAdd.isVisible =
                    featureConfig.camera || featureConfig.photo
                binding.ivCamera.hide()
                binding.ivPhoto.hide()
            } else {
                binding.ivAdd.hide()
                binding.ivCamera.isVisible = featureConfig.camera
                binding.ivPhoto.isVisible = featureConfig.photo
            }
        }

    }

    fun updateSendEnabled() {
        // Called from both preview setters, so the send state follows every change to the quote or
        // the image.
        askViewModel.setSendState(if (hasContent()) SendState.ENABLE else SendState.EMPTY)
    }




}
