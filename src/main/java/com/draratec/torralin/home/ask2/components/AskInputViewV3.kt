/*
 * Holds the chat page's input bar, which tracks the draft as typed text, an attached image or a
 * quoted message. The view acts as its own LifecycleOwner, which follows window attach and detach.
 * Setting selectImageUrl or quoteMessage shows or hides its preview pane, recomputes the add
 * button's visibility, closes the menu and reports ENABLE or EMPTY to the view model. askFragment
 * and askViewModel are lateinit, so the host must assign both before any setter,
 * updateAddButtonVisibility, updateSendEnabled or checkLoginAndRecord runs. The add button is a
 * Compose icon that rotates with the menu state.
 */
package com.draratec.torralin.home.ask2.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import coil3.load
import coil3.request.transformations
import com.blankj.utilcode.util.Utils
import com.draratec.torralin.common.auth.AuthManager as LoginHelper
import app.ui2.TextUtils2.base64Decode as decodeAttachment
import com.draratec.torralin.common.kts.dpToPx
import com.draratec.torralin.common.kts.gone
import com.draratec.torralin.common.kts.toast
import com.draratec.torralin.common.kts.sendValue as updateState
import com.draratec.torralin.common.kts.visible
import com.draratec.torralin.common.network.response.MessageHint
import com.draratec.torralin.home.ask.main.view.CustomEditText
import com.draratec.torralin.home.ask2.ChatListFragment
import com.draratec.torralin.home.ask2.ChatSendState
import com.draratec.torralin.home.ask2.ChatSessionViewModel
import com.draratec.torralin.home.databinding.ViewAskInputV3Binding
import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatListMessage
import image.ImageMetadata
import util.StringResolver.getString as stringOf
import coil3.transform.RoundedCornersTransformation
import widget.DrawableImage

class AskInputViewV3(
    context: Context,
    attr: AttributeSet?,
) : ConstraintLayout(context, attr), LifecycleOwner {
    val binding = ViewAskInputV3Binding.inflate(LayoutInflater.from(context), this)

    private val lifecycleRegistry by lazy { LifecycleRegistry(this) }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * The lifecycle starts at CREATED, moves to STARTED on attach and to DESTROYED on detach, so
     * observers tied to this owner only get STARTED-level updates while the view is in a window.
     */
    init {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        binding.ivAdd.setContent { AddButton() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    /**
     * Text counts only if it is non-blank after trimming, so a draft of spaces with no image
     * returns false; a null or empty image URL counts as no image.
     */
    fun hasContent(): Boolean {
        return edit.text.toString().trim().isNotEmpty() ||
                (selectImageUrl?.isNotEmpty() ?: false)
    }

    private var enabled = true
    val edit: CustomEditText = binding.edit
    var camera: () -> Unit = {}
    var picture: () -> Unit = {}
    var onPromptClicked: (MessageHint) -> Unit = {}

    /**
     * A non-empty URL shows the image pane with 12dp rounded corners and closes the menu; null or
     * "" hides the pane. Both branches recompute the add button's visibility and the send state.
     */
    var selectImageUrl: String? = null
        set(value) {
            field = value
            if (!value.isNullOrEmpty()) {
                binding.clImage.visible()
                binding.ivImage.load(value) {
                    transformations(RoundedCornersTransformation(Utils.getApp().dpToPx(12).toFloat()))
                }
                updateAddButtonVisibility()
                setMenuShown(false)
            } else {
                binding.clImage.gone()
                updateAddButtonVisibility()
            }
            updateSendEnabled()
        }


    var imageMetadata: ImageMetadata? = null
    /**
     * Kept as Compose state so that AddButton recomposes; setMenuShown writes the same value to
     * bottomMenu so that the two stay in step.
     */
    private var showMenu by mutableStateOf(false)

    fun setMenuShown(shown: Boolean) {
        showMenu = shown
        binding.bottomMenu.showMenu = shown
    }

    // Add button icon, turned by 45 degrees while the menu is shown
    @Composable
    fun AddButton() {
        // Animates between 0 and 45 degrees whenever showMenu flips.
        val rotation = animateFloatAsState(if (showMenu) 45f else 0f)
        val iconModifier = Modifier.size(20.dp)
        val angle = rotation.value
        // The rotation layer is added only while the angle is non-zero; a tap flips the menu
        // through setMenuShown.
        DrawableImage(
            com.draratec.torralin.common.R.drawable.ic_btn_add,
            (if (angle != 0f) iconModifier.graphicsLayer(rotationZ = angle) else iconModifier)
                .composed { clickable { setMenuShown(!showMenu) } },
            null,
        )
    }

    /**
     * A non-null quote first clears selectImageUrl and imageMetadata, so an image and a quote
     * never stay attached together; the quoted content is shown after passing through
     * decodeAttachment.
     */
    var quoteMessage: ChatListMessage? = null
        set(value) {
            field = value
            if (value == null) {
                binding.clQuote.gone()
                updateAddButtonVisibility()
            } else {
                selectImageUrl = null
                imageMetadata = null
                binding.clQuote.visible()
                binding.tvQuote.text = decodeAttachment(value.content)
                updateAddButtonVisibility()
                setMenuShown(false)
            }
            updateSendEnabled()
        }

    fun updateAddButtonVisibility() {
        val showAdd: Boolean
        // The button shows only on the ask fragment when no image or quote pane is visible and
        // lastTimestamp is 0. With no panes visible and lastTimestamp 0 it shows; if lastTimestamp
        // is 5 it hides.
        if (askFragment.isAskFragment() && (binding.clImage.visibility == VISIBLE || binding.clQuote.visibility == VISIBLE)) {
            showAdd = false
        } else {
            showAdd = askFragment.isAskFragment() && lastTimestamp == 0.toLong()
        }
        binding.ivAdd.isVisible = showAdd

    }

    fun updateSendEnabled() {
        if (hasContent()) {
            askViewModel.setState(com.draratec.torralin.home.ask2.ChatSendState.ENABLE)
        } else {
            askViewModel.setState(com.draratec.torralin.home.ask2.ChatSendState.EMPTY)
        }
    }

    var lastTimestamp = 0L

    /**
     * While a reply is SENDING, this only shows a toast. Otherwise, when the login check passes,
     * it clears isAnswering and posts the current time to flashCardIdLive. requireActivity throws
     * if the fragment is not attached.
     */
    fun checkLoginAndRecord() {
        if (askViewModel.sendState.value == com.draratec.torralin.home.ask2.ChatSendState.SENDING) {
            toast(stringOf(R.string.ask_generating_not_complete, null))
            return
        }
        val activity = askFragment.requireActivity()
        val login = LoginHelper.checkLogin(activity)
        if (login) {
            askViewModel.isAnswering = false
            askViewModel.flashCardIdLive.updateState(System.currentTimeMillis())
        }
    }

    lateinit var askFragment: ChatListFragment
    lateinit var askViewModel: ChatSessionViewModel

    // What the chat page sets and asks of its input bar.
    /** The agent the input asks (its key). */
    var agentKey: String = ""
    /**
     * Reads and writes askFragment directly; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    var fragment: ChatListFragment
        get() = askFragment
        set(value) { askFragment = value }
    /** The agent's tools: the bottom menu offers them. */
    var featureConfig: config.FeatureConfig? = null
        set(value) {
            // Passes the value on to the bottom menu, which builds its entries from it.
            field = value
            binding.bottomMenu.featureConfig = value
        }

    /** This input has no call (voice) mode of its own; voice opens its own page. */
    fun isCallMode(): Boolean = false

}
