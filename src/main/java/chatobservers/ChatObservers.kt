package chatobservers

import com.caldazo.chatview.entity.ChatListMessage
import com.draratec.torralin.common.network.request.FileStatusResult
import com.draratec.torralin.common.network.request.SummaryResult
import com.draratec.torralin.home.ask2.ChatListFragment
import com.draratec.torralin.home.ask2.SendState

// Observers of the second chat's page (ChatListFragment) on its session and PDF models.

/** An answer's related questions: they show under it once the answer is the last one sent. */
class CandidateQuestionsObserver(private val fragment: ChatListFragment, private val kind: Int) : (Pair<Long, List<ChatListMessage>>) -> Unit {
    override fun invoke(pair: Pair<Long, List<ChatListMessage>>) {
        if (pair.first == 0L) return
        val answer = fragment.chatViewModel.messages.lastOrNull { it.msgId == pair.first && !it.isMine } ?: return
        fragment.loadCandidateQuestions(answer, ArrayList(pair.second))
    }
}

/** A PDF's processing state: the upload row ends when its summary is ready. */
class PdfStatusObserver(private val fragment: ChatListFragment, private val kind: Int) : (Pair<FileStatusResult, SummaryResult>) -> Unit {
    override fun invoke(status: Pair<FileStatusResult, SummaryResult>) {
        val summary = status.second.summary ?: return
        fragment.appendMessages(listOf(ChatListMessage(content = summary, isDone = true)))
    }
}

/** A PDF's page progress (done, total): the last row shows it. */
class PdfResultObserver(private val fragment: ChatListFragment, private val kind: Int) : (Pair<Int, Int>) -> Unit {
    override fun invoke(progress: Pair<Int, Int>) {
        if (progress.second > 0) {
            fragment.binding.chatListView.updateMessageFileProgress(fragment.chatViewModel.messages.size, progress.first * 100 / progress.second)
        }
    }
}

/** The send state: the attach bar and the input's send button follow it. */
class SendStateObserver(private val fragment: ChatListFragment, private val kind: Int) : (SendState?) -> Unit {
    override fun invoke(state: SendState?) {
        fragment.updateAttachVisibility()
    }
}
