package com.draratec.torralin.gamification.reward

import agent.AgentInfo
import android.os.Build
import com.caldazo.chatview.entity.ChatListMessage
import com.draratec.torralin.common.kts.showToast
import com.draratec.torralin.common.network.model.QuotaResponse
import com.draratec.torralin.home.ask2.ChatListFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** The chat page's session model is made for its agent (its "agent" argument). */
class FragmentParametersProvider(private val fragment: ChatListFragment, private val kind: Int) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        val args = fragment.requireArguments()
        val agent = if (Build.VERSION.SDK_INT >= 33) args.getParcelable("agent", AgentInfo::class.java)
        else @Suppress("DEPRECATION") args.getParcelable<AgentInfo>("agent")
        return parametersOf(agent)
    }
}

/** The counselor's greeting: it shows in the chat. */
class CounselorObserver(private val fragment: ChatListFragment, private val kind: Int) : (ChatListMessage) -> Unit {
    override fun invoke(message: ChatListMessage) = fragment.appendMessages(listOf(message))
}

/** More messages selected than can be shared: the limit is told. */
class MaxSelectObserver(private val fragment: ChatListFragment, private val kind: Int) : (Int) -> Unit {
    override fun invoke(max: Int) = showToast(fragment.getString(com.draratec.torralin.strings.R.string.ask_max_select, max))
}

/** The user's quota: the usage banner over the chat shows it. */
class QuotaObserver(private val fragment: ChatListFragment, private val kind: Int) : (QuotaResponse) -> Unit {
    override fun invoke(quota: QuotaResponse) = fragment.binding.quotaCl.resetState()
}

/** The deep-learning model's messages (the videos found for a concept): they show in the chat. */
class LearningMessagesObserver(private val fragment: ChatListFragment, private val kind: Int) : (List<ChatListMessage>) -> Unit {
    override fun invoke(messages: List<ChatListMessage>) = fragment.appendMessages(messages)
}
