package com.draratec.torralin.gamification.reward.views

import com.draratec.torralin.home.ask2.ChatListFragment

/** The page's first-visit guide: the guide row shows in the chat. */
class AskGuideCallback(private val fragment: ChatListFragment, private val kind: Int) : () -> Unit {
    override fun invoke() = fragment.appendGuideMessage()
}

/** A similar question of a deep-dive answer: it is asked. */
class DeepLearningSimilarHandler(private val fragment: ChatListFragment, private val kind: Int) : (String) -> Unit {
    override fun invoke(question: String) = fragment.sendMessage(question, useAdvanced = fragment.binding.gpt4ToggleView.toggle)
}

/** Touching a scholarship card: the pages around the chat do not take the swipe meanwhile. */
class ScholarshipTouchHandler(private val fragment: ChatListFragment, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(touching: Boolean) {
        fragment.binding.chatListView.parent?.requestDisallowInterceptTouchEvent(touching)
    }
}
