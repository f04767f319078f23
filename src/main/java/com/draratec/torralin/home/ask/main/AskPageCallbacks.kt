package com.draratec.torralin.home.ask.main

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.fragment.app.FragmentActivity
import app.actions.ChatEventAction
import appcontext.AppContextHolder
import bundles.BundleBuilder
import com.caldazo.chatview.ChatListView
import com.caldazo.chatview.entity.ChatListEventClick
import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.chatview.entity.ChatOptions
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.dpToPx
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.toast
import com.draratec.torralin.common.network.interceptor.DailyLimitDialog
import app.model.CreateFlashCardResult
import com.draratec.torralin.common.network.response.MessageHint
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.DialogType
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.common.views.dialog.LongTapMessageDialog
import com.draratec.torralin.common.views.mask.CropMaskView
import com.draratec.torralin.home.account.pack.SuperAiPackDialogs
import com.draratec.torralin.home.account.subscribe.dialog.UsageRecommendDialog
import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog
import com.draratec.torralin.home.ask.main.view.AskInputView
import com.draratec.torralin.strings.R
import ocr.OcrMode
import util.AppProvider
import util.StringResolver

// The Ask page's cases of the merged dispatchers (common.auth.UiEventHandler, ui.callbacks.ViewStateCallback, ...): their
// other cases call screens of other areas, so the page's imports name these classes, one per dispatcher, same arguments.

/** Reopens the conversation returned by the launched page. */
fun AskFragment.conversationResultCallback(): ActivityResultCallback<ActivityResult> = ActivityResultCallback {
    val extras = it.data?.extras
    if (extras != null) {
        loadConversation(Pair(extras.getLong("conversationId"), extras.getLong("questionId")), true)
    }
}

/** Shows the grade options for the grade picked on the grade screen, at the returned index. */
fun AskFragment.gradeResultCallback(): ActivityResultCallback<ActivityResult> = ActivityResultCallback {
    val extras = it.data?.extras
    if (extras != null) {
        val gradeId = extras.getInt("gradeId")
        binding.chatListView.updateMessageOptions(extras.getInt("index"), listOf(ChatOptions(text = getString(R.string.learning_grade),
            value = com.draratec.torralin.splash.welcome.step.SubjectCatalog.gradeLabel(gradeId, true), index = gradeId)))
    }
}

/** ViewStateCallback's Ask cases: 3 a long tap on a message, 4 a failed request of the view model. */
class AskViewStateCallback(private val target: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        if (kind == 4) {
            (target as AskViewModel).loading.sendValue(false)
            ToastUtils.showToast(StringResolver.resolve(R.string.net_work_error, null))
            return Unit
        }
        val event = p1 as ChatListEventClick
        val f = target as AskFragment
        if (f.viewModel.sendState.value == AskViewModel.SendState.SENDING) return Unit
        val message = event.message ?: return Unit
        LongTapMessageDialog(f.requireContext(), message, AskEventHandler(0, f, event), QuoteMessageAction(f, message),
            ChatEventAction(1, f, event)).show()
        return Unit
    }
}

/** HomeActionCallback's Ask cases: 1 the chat entered or left the select (share) mode, 2 a hint of the function menu was clicked. */
class AskHomeActionCallback(private val owner: Any, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(param1: Any?, param2: Any?): Any? {
        if (kind == 2) {
            (owner as FunctionMenuWindow).itemClick?.invoke(param1 as MessageHint)
            return Unit
        }
        val askFragment = owner as AskFragment
        val isShareMode = param1 as Boolean
        val msg = param2 as ChatListMessage?
        askFragment.setShareMode(isShareMode)
        if (isShareMode && askFragment.viewModel.isClickCommonShare) {
            AnalyticsReporter.logEvent("message_menu_click", mapOf(
                "class" to com.draratec.torralin.common.stat.StatClickType.SHARE.value, "msg_id" to (msg?.msgId ?: 0L).toString()))
        }
        askFragment.viewModel.isClickCommonShare = false
        return Unit
    }
}

/** ui.callbacks.UiActionHandler's Ask case 2: the user's info changed, the page refreshes. */
class AskRefreshHandler(private val target: Any, private val type: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        (target as AskFragment).viewModel.refresh()
        return Unit
    }
}

/** ViewCallbackLambda's Ask case (as its case 9 for the tutor page): the exported share image opens the share dialog. */
class AskShareImageCallback(private val target: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val path = p1 as String?
        val fragment = target as AskFragment
        fragment.loadingDialog?.dismiss()
        // Only a path whose file exists opens the dialog.
        if (!path.isNullOrBlank() && java.io.File(path).exists()) {
            val dialog = com.draratec.torralin.home.ask.main.dialog.ShareMessageDialog()
            dialog.arguments = BundleBuilder.build(Pair("EXTRA_PATH", path))
            dialog.show(fragment.childFragmentManager, dialog.getLogTag())
        }
        return Unit
    }
}

/** The bottom inset of the host's window (the keyboard, or else the navigation bar): the Ask page pads its bottom by it. */
fun FragmentActivity.getBottomInset(): Int {
    val insets = androidx.core.view.ViewCompat.getRootWindowInsets(window.decorView) ?: return 0
    return insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.ime() or
        androidx.core.view.WindowInsetsCompat.Type.navigationBars()).bottom
}

/** While the keyboard is up the host's bottom navigation (the view tagged "bottom_nav", if any) gives way to the input bar. */
fun FragmentActivity.setKeyboardVisible(visible: Boolean) {
    window.decorView.findViewWithTag<View>("bottom_nav")?.visibility = if (visible) View.GONE else View.VISIBLE
}

/** ProfileActionInvoker's Ask case 1: "similar questions" asks again with the message's question. */
class AskSimilarAction(private val receiver: Any, private val kind: Int) : (ChatListMessage, Boolean) -> Unit {
    override fun invoke(first: ChatListMessage, second: Boolean) {
        val askFragment = receiver as AskFragment
        askFragment.sendQuestion(first.question ?: "", false, questionScene = OcrMode.SIMILAR2.value,
            useSuperAi = askFragment.binding.gpt4ToggleView.toggle)
    }
}

/** FragmentRunnable's Ask case 2: a picked PDF over the size limit is not sent. */
class AskPdfTooLargeRunnable(private val context: Any, private val kind: Int) : Runnable {
    override fun run() {
        (context as AskFragment).showToast(StringResolver.getString(R.string.ask_pdf_too_large, null), 0)
    }
}

