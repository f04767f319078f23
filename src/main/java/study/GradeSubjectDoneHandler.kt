package study

import com.caldazo.chatview.entity.ChatListEventClick
import com.draratec.torralin.home.ask2.ChatListFragment

/** The study card's grade and subject chosen: a mock exercise for them is made. */
class GradeSubjectDoneHandler(private val fragment: ChatListFragment, private val kind: Int) : (ChatListEventClick) -> Unit {
    override fun invoke(event: ChatListEventClick) {
        val grade = event.options?.getOrNull(0)?.value.orEmpty()
        val subject = event.options?.getOrNull(1)?.value.orEmpty()
        fragment.chatViewModel.sendMockQuestion("$grade $subject".trim(), true, null, "mock")
    }
}
