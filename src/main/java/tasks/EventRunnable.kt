package tasks

import android.view.Surface
import androidx.camera.core.impl.I0
import com.draratec.torralin.common.network.model.Message
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.ask.main.ChatContextStore
import com.draratec.torralin.home.ask.main.PromptHelper
import com.ironsource.ft
import com.ironsource.zj
import com.unity3d.mediation.LevelPlayAdInfo
import com.caldazo.chatview.ChatListView
import com.caldazo.chatview.ChatListViewInterface
import com.caldazo.chatview.entity.ChatListEventClick
import com.caldazo.fcard.history.FCardHistoryInterface
import com.caldazo.fcard.history.entity.FCardHistoryEventEntity
import com.caldazo.history.HistoryListViewInterface
import com.caldazo.history.entity.HistoryEntity
import com.caldazo.learning.DeepLearningViewInterface
import com.caldazo.base.H5Event
import app.ui2.unboxLongOrZero
import io.openim.android.sdk.listener._ConnListener
import io.openim.android.sdk.listener._MessageKvInfoListener
import kotlin.Pair as Pair2
import pool.PlatformInfo
import java.util.concurrent.ConcurrentHashMap

/**
 * Runs one deferred call chosen by eventCase, with vararg and varargs as its two arguments. Each
 * case casts them to the types it needs, so a mismatch throws ClassCastException when run, not
 * when built.
 */
class EventRunnable(val eventCase: Int, val vararg: Any?, val varargs: Any?) : Runnable {
    override fun run() {
        when (eventCase) {
            0 -> {
                vararg as androidx.camera.core.f_2
                // The second target may be null; it is called only when present, after the first.
                varargs as androidx.camera.core.f_2?
                vararg.f()
                varargs?.f()
            }

            1 -> {
                vararg as PlatformInfo
                vararg.accept(SurfaceEvent(4, varargs as Surface))
            }

            2 -> {
                vararg as FCardHistoryInterface
                varargs as FCardHistoryEventEntity
                FCardHistoryInterface.invokeEditClick(vararg, varargs)
            }

            3 -> {
                vararg as HistoryListViewInterface
                varargs as HistoryEntity
                HistoryListViewInterface.longClickHistoryItem(vararg, varargs)
            }

            4 -> {
                vararg as DeepLearningViewInterface
                varargs as H5Event
                DeepLearningViewInterface.dispatchSimilarQuestion(vararg, varargs)
            }

            5 -> {
                vararg as AskFragment
                varargs as AskFragment.PendingAnswer
                // Loading stops before either branch updates the last message.
                vararg.binding.chatListView.stopLoading()
                val message = varargs.pendingMessage
                if(message == null) {
                    // With no pending answer, the last row is still updated, with null fields.
                    ChatListView.updateLastMessage(
                        vararg.binding.chatListView, null, null, true, 0L, false,
                        null, null, null, null, null, 4082
                    )
                } else {
                    AskFragment.updateLastMessage(
                        vararg,
                        message.copy(content = message.content, msgId = 0L),
                        true, null, null, null, 28
                    )
                    val histories: ConcurrentHashMap<String, List<Message>> = ChatContextStore.agentHistories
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
                    val isAIPrompt = vararg.viewModel.candidateMessage?.isAIPrompt() == true
                    AnalyticsReporter.logEvent(
                        "candidate_question_click",
                        kotlin.collections.F_2.p(
                            Pair2("msg_id", "0"),
                            Pair2("msg_id2", preMsgId),
                            Pair2("class", if (isAIPrompt) "2" else "1"),
                            Pair2("type", "2")
                        ),
                        4
                    )
                }
                // Cleared only after both branches and the log, so a later run sees null and takes
                // the first branch.
                varargs.pendingMessage = null
            }

            6 -> {
                vararg as ft
                varargs as String
                ft.b(vararg, varargs)
            }

            7 -> {
                vararg as zj
                varargs as LevelPlayAdInfo
                zj.q(vararg, varargs)
            }

            8 -> {
                vararg as ChatListViewInterface
                varargs as ChatListEventClick
                ChatListViewInterface.dispatchDeepLearningConcept(vararg, varargs)
            }

            9 -> {
                vararg as _ConnListener
                varargs as String
                _ConnListener.a(vararg, varargs)
            }

            10 -> {
                vararg as _MessageKvInfoListener
                varargs as List<*>
                _MessageKvInfoListener.a(vararg, varargs)
            }

            else -> {
                vararg as I0.d_2
                varargs as I0
                vararg.a(varargs)
            }
        }
    }
}
