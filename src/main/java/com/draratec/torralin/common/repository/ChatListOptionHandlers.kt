package com.draratec.torralin.common.repository

import com.caldazo.chatview.entity.ChatListEventClick
import com.caldazo.learning.entity.DeepGoogleEntity
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.home.ask2.ChatListFragment

/** A video of a deep-dive answer: it plays in its page. */
class DeepLearningVideoHandler(private val kind: Int) : (DeepGoogleEntity) -> Unit {
    override fun invoke(video: DeepGoogleEntity) {
        val url = video.videoUrl ?: video.url ?: return
        AppActions.openUrl(appcontext.AppContextHolder.get(), url)
    }
}

/** An option of a study exercise card: it is asked as the answer. */
class StudyExercisesOptionHandler(private val fragment: ChatListFragment, private val kind: Int) : (ChatListEventClick) -> Unit {
    override fun invoke(event: ChatListEventClick) {
        val text = event.option?.text ?: event.option?.value ?: return
        fragment.sendMessage(text, useAdvanced = fragment.binding.gpt4ToggleView.toggle, parentMsgId = event.message?.msgId ?: 0L)
    }
}
