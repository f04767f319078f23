/*
 * Handles a debounced tap on the send control, dispatching on kind, where only kind 0 has a
 * branch. A dimmed control ignores the tap, and while a reply is being generated the tap acts as
 * stop. Otherwise the question goes to the fragment by one of three paths: similar mode, text with
 * an optional quote, or an image flow run as a coroutine.
 */
package app.askinput

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.model.AttachmentType
import app.touch.DebouncedClickListener
import app.ui2.TextUtils2
import com.draratec.torralin.common.auth.UiEventHandler
import com.draratec.torralin.common.kts.launchSafely
import com.draratec.torralin.common.network.model.Attachment
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.StatClickType
import com.draratec.torralin.home.ask.main.AskViewModel
import com.draratec.torralin.home.ask.main.CreateConversationAndSaveMessageCoroutine
import com.draratec.torralin.home.ask.main.view.AskInputView
import ocr.OcrMode
import app.ui2.TextUtils2.base64Decode

// kind 0: send button of an AskInputView (kind 1, the mic button of a study group's title bar, is left with that bar)
internal class SendClickListener private constructor(
    val kind: Int,
    val target: ConstraintLayout,
    delay: Long,
) : DebouncedClickListener(delay) {

    /**
     * Only public constructor: fixes kind at 0 and the debounce at 500 ms, longer than the 200 ms
     * used by the other input buttons.
     */
    constructor(view: AskInputView) : this(0, view, 500L)


    override fun onDebouncedClick(v: View) {
        when (kind) {
            0 -> {
                val view = target as AskInputView
                // Alpha below 1 is treated as disabled, so the tap is ignored; only full opacity
                // lets it through.
                if (!(view.binding.sendCl.alpha < 1f)) {
                    val vm = view.askViewModel
                    // The same button doubles as stop: in SENDING state it logs STOP_GENERATING
                    // with msg_id "0" and resets chat state instead of sending.
                    if (vm.sendState.value == AskViewModel.SendState.SENDING) {
                        val map = LinkedHashMap<String, String>()
                        map["class"] = StatClickType.STOP_GENERATING.value
                        map["msg_id"] = "0"
                        AnalyticsReporter.logEvent("message_menu_click", map)
                        view.askFragment.resetChatState(true)
                    } else {
                        val vm2 = view.askViewModel
                        // Similar mode sends only the typed text with the SIMILAR scene, ignoring
                        // any quote or selected image.
                        if (vm2.isSimilarMode) {
                            val text = view.binding.edit.text.toString()
                            val isToggled = view.askFragment.binding.gpt4ToggleView.toggle
                            view.askFragment.sendQuestion(text, questionScene = OcrMode.SIMILAR.value, useSuperAi = isToggled)
                        } else {
                            val text2 = view.binding.edit.text.toString()
                            val selectImage = view.selectImageUrl
                            if (selectImage == null || selectImage.length == 0) {
                                val vm4 = view.askViewModel
                                // Scene precedence is the SIMILAR code, then the QUOTE code when a
                                // quote exists, else null.
                                val ocrMode =
                                    if (vm4.isSimilarMode) OcrMode.SIMILAR.code else if (view.quoteMessage != null) OcrMode.QUOTE.code else null
                                val isToggled = view.askFragment.binding.gpt4ToggleView.toggle
                                val quoteMsgId = view.quoteMessage?.msgId
                                val hasSelectImage = view.selectImageUrl != null
                                // A quote becomes an Attachment keyed by its message id as text,
                                // with its content base64-decoded.
                                val quoteContent = view.quoteMessage?.let {
                                    Attachment(
                                        it.msgId.toString(),
                                        AttachmentType.QUOTE.code,
                                        content = (view.quoteMessage?.content).base64Decode(),
                                    )
                                }
                                view.askFragment.sendQuestion(
                                    text2,
                                    questionScene = ocrMode,
                                    useSuperAi = isToggled,
                                    attachment = quoteContent,
                                    preMsgId = quoteMsgId ?: 0L,
                                )
                                // The quote is cleared after sending so the next question does not
                                // reuse it.
                                view.quoteMessage = null
                            } else {
                                // With an image selected, loading is shown and the view model
                                // creates the conversation and saves the message in a coroutine.
                                // Failures are passed to a UiEventHandler built from the view
                                // model and 7.
                                view.askFragment.showLoading()

                                val vm3 = view.askViewModel
                                val value = view.selectImageUrl
                                vm3.launchSafely(
                                    onError = { UiEventHandler(vm3, 7).invoke(it) },
                                    block = { CreateConversationAndSaveMessageCoroutine(vm3, text2, value.orEmpty()).run() },
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
