package com.draratec.torralin.home.hub.select

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import app.ui2.TextUtils2
import com.caldazo.chatview.entity.ChatListMessage
import ocr.OcrMode as ChatScene

// The message selection's cases of the merged dispatchers (the knot: ask's history.SwitchActionLambda, app.actions.SwitchFunction1):
// their other cases call screens still out of the build, so SelectMessageActivity's imports name these classes, same arguments,
// until those compile.

/** SwitchActionLambda's selection case (3): the chosen message goes back to the caller as the question of a mock test. */
class SelectMessageNext(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val activity = target as SelectMessageActivity
        val intent = Intent()
        // The page holds message texts base64-encoded.
        intent.putExtra("mockQuestion", TextUtils2.base64Decode(activity.selectedMessage?.content ?: ""))
        intent.putExtra("mockRenderType", activity.selectedMessage?.type)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}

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
