/*
 * Routes one untyped callback value to a typed overload picked by the kind fixed at construction.
 * The argument is cast to Boolean, Number or a list of chat messages, so a value of the wrong type
 * for the kind throws.
 */
package com.draratec.torralin.home.ask.main

import com.draratec.torralin.home.ask.agent.pager.AgentPagerFragment
import com.draratec.torralin.home.databinding.FragmentAgentPagerBinding
import com.caldazo.chatview.entity.ChatListMessage

// Kind 0 toggles paging of the parent agent pager, kind 1 refreshes the attachment view, other kinds set the chat messages.
public final class AskAgentPagerCallback(val fragment: AskFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (this.kind) {
            0 -> {
                return invoke(value as Boolean)
            }
            1 -> {
                // Any Number is accepted and widened to Long, although the Long overload ignores
                // the value.
                return invoke((value as Number).toLong())
            }
            else -> {
                return invoke((value as kotlin.collections.List<com.caldazo.chatview.entity.ChatListMessage>))
            }
        }
    }

    public  fun invoke(it: Boolean) {
        val parent = fragment.getParentFragment()
        // This has an effect only inside an AgentPagerFragment: true disables swiping between
        // pages and false enables it again.
        if (parent is AgentPagerFragment) {
            (parent.binding as FragmentAgentPagerBinding).viewPager.setUserInputEnabled(!it)
        }
    }

    public  fun invoke(it: Long) {
        fragment.updateAttachVisibility()
    }

    public  fun invoke(it: kotlin.collections.List<ChatListMessage>) {
        fragment.setChatMessages(it)
    }
}
