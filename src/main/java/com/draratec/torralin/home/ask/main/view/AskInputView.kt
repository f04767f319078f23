/*
 * Input bar for the Ask page that shows typed text, an attached image or a quoted message, and
 * draws the send/stop button from AskViewModel send states. Setting selectImageUrl or quoteMessage
 * toggles the preview row, re-lays out the bar through updateInputLayout, then calls
 * updateSendButton, which pushes ENABLE or EMPTY into askViewModel.sendState. applySendState draws
 * whichever state it is given. The sendAnimating flag is shared by the ENABLE and EMPTY branches,
 * so the send animation plays once each time the input goes from empty to typed. The companion
 * switches the voice recording dialog's panels for a VoiceState.
 */
package com.draratec.torralin.home.ask.main.view

import com.blankj.utilcode.util.Utils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.ui2.TextUtils2.base64Decode
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.config.PromoPluginType
import com.draratec.torralin.common.kts.gone
import com.draratec.torralin.common.kts.loadUrl
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.visible
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.ask.main.AskViewModel
import com.draratec.torralin.home.ask.main.AskVoiceViewModel
import com.draratec.torralin.home.ask.main.dialog.voice.VoiceRecordDialog
import com.draratec.torralin.home.ask.main.history.ChatHistoryFragment
import com.draratec.torralin.home.databinding.ViewAskInputBinding
import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatListMessage
import density.DensityUtils

/**
 * Input bar that serves as its own LifecycleOwner: CREATED on construction, STARTED on attach,
 * back to CREATED on detach (the page re-attaches the same bar, and a DESTROYED owner can't start again). askFragment and askViewModel must be assigned before selectImageUrl,
 * quoteMessage or any update method runs, because those read them.
 */
class AskInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), LifecycleOwner {

    /**
     * Initialized first because property initializers run in declaration order, and edit reads
     * binding.edit during construction.
     */
    val binding: ViewAskInputBinding =
        ViewAskInputBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Lazy, but the init block reads it, so it is created during construction; the result is cast
     * to LifecycleRegistry, and any other type would throw ClassCastException at that point.
     */
    private val lifecycleRegistry by lazy { com.draratec.torralin.home.hub.studygroup.chat.ChatStateSupplier(this, 3)() as LifecycleRegistry }
    /**
     * Private, so the companion's updateVoiceDialogState reaches it through the instance it is
     * given; first access creates the dialog.
     */
    private val voiceDialog by lazy { VoiceRecordDialog() }
    lateinit var askFragment: AskFragment

    /**
     * True means the next ENABLE with non-blank text plays the send Lottie. ENABLE clears it after
     * one play or when the text is blank, and EMPTY sets it again.
     */
    var sendAnimating = true
    /**
     * Default scene; the scene property reads and writes this same field.
     */
    var currentModel = "answer-ai"

    /** The page's scene, which the input sends under (the same as currentModel). */
    var scene: String
        get() = currentModel
        set(value) { currentModel = value }

    /** The Ask page that hosts this bar. */
    var fragment: AskFragment
        get() = askFragment
        set(value) { askFragment = value }

    init {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * The initializer sets the backing field without running the setter, so lcFeature keeps its
     * layout visibility until the flag is assigned; updateInputLayout also reads this flag and can
     * override what the setter showed.
     */
    var startIconVisible = true
        set(value) {
            field = value
            binding.lcFeature.visibility = if (value) View.VISIBLE else View.GONE
        }

    // region 输入框相关
    /**
     * 获取输入框对象
     */
    val edit = binding.edit

    /**
     * 相机按钮回调
     */
    var camera: () -> Unit = {}

    /**
     * 图片按钮回调
     */
    var picture: () -> Unit = {}
    // endregion

    lateinit var askViewModel: AskViewModel

    /**
     * 图片地址
     */
    var selectImageUrl: String? = null
        set(value) {
            field = value
            // Null and empty string both count as no image, the same test hasInput uses.
            if (value.isNullOrEmpty()) {
                binding.clImage.gone()
                updateInputLayout(true)
            } else {
                binding.clImage.visible()
                val application = Utils.getApp()
                // Passes 12dp converted to pixels with the application context as the second
                // argument of loadUrl.
                binding.ivImage.loadUrl(value, DensityUtils.dpToPx(application, 12))
                updateInputLayout(false)
            }
            // Runs last, so an image alone is enough for ENABLE even when the text field is empty.
            updateSendButton()
        }

    var quoteMessage: ChatListMessage? = null
        set(value) {
            field = value
            if (value == null) {
                binding.clQuote.gone()
                updateInputLayout(true)
            } else {
                // Clears any image first so a quote and an image never show together. That nested
                // setter runs updateInputLayout(true) and updateSendButton while clQuote may still
                // be gone; the calls below then hide the feature icons and post the send state
                // again.
                selectImageUrl = null
                binding.clQuote.visible()
                // The content is passed through base64Decode before it is shown.
                binding.tvQuote.text = value.content.base64Decode()
                updateInputLayout(false)
            }
            updateSendButton()
        }

    companion object {
        /**
         * Same value as View.VISIBLE; updateInputLayout compares child visibility against it.
         */
        private const val VISIBLE = 0

        @JvmStatic
        fun updateVoiceDialogState(inputView: AskInputView, state: AskVoiceViewModel.VoiceState?) {
            val dialog = inputView.voiceDialog
            // Only an active dialog is updated, and a null state leaves it unchanged.
            if (!dialog.isActive) return

            state?.apply {
                dialog.binding.run {
                    when (state) {
                        AskVoiceViewModel.VoiceState.Normal -> {
                            normalLc.visible()
                            cancelLc.gone()
                            countDownLc.gone()
                        }

                        AskVoiceViewModel.VoiceState.Cancel -> {
                            normalLc.gone()
                            cancelLc.visible()
                            countDownLc.gone()
                        }

                        else -> {
                            normalLc.gone()
                            cancelLc.gone()
                            // Any state other than Normal and Cancel shows the countdown panel,
                            // with this fixed text as the format argument of
                            // ask_recording_will_stop.
                            val timeStr = "8\""
                            countDownTv.text = dialog.getString(
                                R.string.ask_recording_will_stop,
                                timeStr
                            )
                            countDownLc.visible()
                        }
                    }
                }
            }
        }
    }

    /**
     * Exposes the registry that init, attach and detach drive.
     */
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * 判断是否有输入（即输入框存在文本 || 已选图片）
     * @return Boolean
     */
    fun hasInput(): Boolean = edit.text.toString().trim().isNotEmpty() || !selectImageUrl.isNullOrEmpty()

    /**
     * 更新输入框的布局
     * @param isNowState Boolean
     */
    fun updateInputLayout(isNowState: Boolean) {
        // 有图片|有引用 — 去掉加号
        if (binding.clImage.visibility == VISIBLE || binding.clQuote.visibility == VISIBLE) {
            // With an image or quote shown, the feature area is hidden whatever startIconVisible
            // says.
            binding.lcFeature.visibility = View.GONE

            // 取消发送按钮的顶部约束
            val set = ConstraintSet()
            // clone copies the current constraints of editCl's children, so applyTo changes only
            // the send button's top edge and keeps the rest.
            set.clone(binding.editCl)
            set.clear(binding.sendCl.id, ConstraintSet.TOP)
            set.applyTo(binding.editCl)
        } else {
            // 原本状态：发送按钮顶部与输入框顶部对齐
            val set = ConstraintSet()
            set.clone(binding.editCl)
            set.connect(binding.sendCl.id, ConstraintSet.TOP, binding.clEdit.id, ConstraintSet.TOP)
            set.applyTo(binding.editCl)

            // Hidden on the history page or when startIconVisible is false.
            binding.lcFeature.visibility =
                if (askFragment is ChatHistoryFragment) View.GONE else if (!startIconVisible) View.GONE else View.VISIBLE

            // Example: EMPTY passes hasInput(), which is false when EMPTY came from
            // updateSendButton. The bar then shows camera and photo instead of the add icon.
            if (isNowState) {
                binding.ivAdd.visible()
                binding.ivCamera.gone()
                binding.ivPhoto.gone()
            } else {
                binding.ivAdd.gone()
                binding.ivCamera.visible()
                binding.ivPhoto.visible()
            }
        }
    }

    /**
     * 更新发送/停止按钮状态
     */
    fun applySendState(state: AskViewModel.SendState) {
        when (state) {
            // Shows the stop icon on a fully opaque button and hides the send icon, the Lottie and
            // the input-type icon.
            AskViewModel.SendState.SENDING -> {
                binding.apply {
                    stopIv.visible()
                    sendIv.gone()
                    // Records the current time into askViewModel.last each time the state changes
                    // to SENDING, ENABLE or EMPTY.
                    askViewModel.last.sendValue(System.currentTimeMillis())

                    sendCl.visible()
                    sendCl.alpha = 1f
                    sendLottie.gone()
                    inputTypeIv.gone()
                }
            }

            AskViewModel.SendState.IDLE -> {
                // Draws nothing itself; it re-derives ENABLE or EMPTY from the current input
                // through sendState.
                updateSendButton()
            }

            AskViewModel.SendState.ENABLE -> {
                binding.apply {
                    inputTypeIv.gone()
                    stopIv.gone()
                }
                askViewModel.last.sendValue(System.currentTimeMillis())

                // 发送动画播放中时不处理
                if (binding.sendLottie.isAnimating) return

                // Reached only when the Lottie is not playing; the early return above leaves
                // sendCl's visibility and alpha as they were.
                binding.sendCl.visible()
                binding.sendCl.alpha = 1f

                // Blank text here means an image alone enabled sending. The plain icon then shows
                // at 0.4 alpha, and the one-time animation is used up.
                if (edit.text.toString().trim().isEmpty()) {
                    binding.apply {
                        sendAnimating = false
                        sendLottie.gone()
                        sendIv.visible()
                        sendCl.alpha = 0.4f
                    }

                } else {
                    // Example: after EMPTY sets the flag, the first typed character plays the
                    // Lottie and clears it, so later keystrokes show the static icon.
                    if (sendAnimating) {
                        binding.apply {
                            sendIv.gone()
                            sendLottie.visible()
                            sendLottie.playAnimation()
                        }
                        sendAnimating = false
                    } else {
                        binding.apply {
                            sendLottie.gone()
                            sendIv.visible()
                        }
                    }
                }
            }

            AskViewModel.SendState.EMPTY -> {
                binding.apply {
                    stopIv.gone()
                    sendIv.visible()
                    askViewModel.last.sendValue(System.currentTimeMillis())
                    sendCl.gone()
                    // Re-arms the one-time send animation for the next time text is typed.
                    sendAnimating = true

                    // The input-type icon shows only if the config list holds an item whose name
                    // is the ASK_VOICE value with optionId 2.
                    val voiceConfig = ConfigManager.getConfigItems(ConfigManager.getConfigSource())
                        .find { item -> item.name == PromoPluginType.ASK_VOICE.value && item.optionId == 2L }
                    inputTypeIv.visibility = if (voiceConfig == null) View.GONE else View.VISIBLE
                }

                // Runs after sendCl is hidden, so the left icons match the empty bar.
                updateInputLayout(hasInput())
            }
        }
    }

    /**
     * 更新发送按钮状态
     */
    fun updateSendButton() {
        // Only posts a state to sendState; drawing happens when applySendState is called with that
        // state.
        if (hasInput()) {
            askViewModel.sendState.sendValue(AskViewModel.SendState.ENABLE)
        } else {
            askViewModel.sendState.sendValue(AskViewModel.SendState.EMPTY)
        }
    }

    /** The send/stop button for the page's send state. */
    fun updateSendState(state: AskViewModel.SendState) = applySendState(state)
}
