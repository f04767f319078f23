package tasks

import com.draratec.torralin.common.network.model.Message
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.ask.main.ChatContextStore
import com.draratec.torralin.home.ask.main.PromptHelper
import com.caldazo.chatview.ChatListView
import app.ui2.unboxLongOrZero
import java.util.concurrent.ConcurrentHashMap

/**
 * Runs one deferred call chosen by eventCase, with vararg and varargs as its two arguments. Each
 * case casts them to the types it needs, so a mismatch throws ClassCastException when run, not
 * when built. Only the Ask page's case is kept: the others called SDK or camera internals, or
 * bridge members that the H5 interfaces now run inline.
 */
class EventRunnable(val eventCase: Int, val vararg: Any?, val varargs: Any?) : Runnable {
    override fun run() {
        when (eventCase) {
            5 -> {
                vararg as AskFragment
                varargs as AskFragment.PendingAnswer
                // Loading stops before either branch updates the last message.
                vararg.binding.chatListView.stopLoading()
                val message = varargs.pendingMessage
                if(message == null) {
                    // With no pending answer, the last row is still updated, with null fields.
                    ChatListView.updateLastMessage(vararg.binding.chatListView, state = null, isDone = true)
                } else {
                    vararg.updateLastMessage(
                        message.copy(content = message.content, msgId = 0L),
                        true
                    )
                    val histories: ConcurrentHashMap<String, MutableList<Message>> = ChatContextStore.agentHistories
                    // The message is added to the scene history before candidate questions are
                    // built from it.
                    ChatContextStore.addToHistory(message, true, vararg.scene)
                    vararg.showCandidateQuestions(message, PromptHelper.messagesForScene(message))
                }

                val message1 = vararg.viewModel.candidateMessage
                // A null candidate counts as not a prompt, so nothing is logged.
                if (message1?.isPromptMessage() == true) {
                    // A missing preMsgId is reported as "0".
                    val preMsgId = vararg.viewModel.candidateMessage?.preMsgId.unboxLongOrZero().toString()
                    val isAIPrompt = vararg.viewModel.candidateMessage?.isAIPrompt == true
                    AnalyticsReporter.logEvent(
                        "candidate_question_click",
                        mapOf(
                            "msg_id" to "0",
                            "msg_id2" to preMsgId,
                            "class" to if (isAIPrompt) "2" else "1",
                            "type" to "2"
                        ),
                        4
                    )
                }
                // Cleared only after both branches and the log, so a later run sees null and takes
                // the first branch.
                varargs.pendingMessage = null
            }
        }
    }
}
