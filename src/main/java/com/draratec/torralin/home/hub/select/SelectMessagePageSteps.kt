package com.draratec.torralin.home.hub.select

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import app.ui2.TextUtils2
import com.caldazo.chatview.entity.ChatListMessage
import ocr.OcrMode as ChatScene

// The message selection's cases of the merged dispatchers (the knot: app.actions.SwitchFunction1):
// their other cases call screens still out of the build, so SelectMessageActivity's imports name this class, same arguments,
// until those compile.

/** SwitchFunction1's selection case (10): older messages of the conversation go on the page; a document or PDF message can't be chosen. */
class SelectMessagesShown(private val target: Any, private val kind: Int) : Observer<List<ChatListMessage>> {
    override fun onChanged(value: List<ChatListMessage>) {
        val filtered = value.filter { it.scene != ChatScene.CHATDOC.value && it.scene != ChatScene.PDF.value }
        val activity = target as SelectMessageActivity
        // If filtering leaves nothing, the shown list is left unchanged.
        if (filtered.isNotEmpty()) {
            activity.binding.chatListView.addMessages(filtered.map { it.copy() }, 0, false)
        }
    }
}
