package com.draratec.torralin.home.ask2

import android.webkit.ValueCallback
import androidx.lifecycle.LifecycleOwner
import com.caldazo.base.H5View
import com.caldazo.chatview.ChatListView
import com.caldazo.chatview.entity.ChatOptions
import com.caldazo.chatview.entity.DeepDive
import com.caldazo.chatview.entity.Questionnaire
import com.caldazo.chatview.entity.ScholarshipAdvisor

// The chat list's calls under the names the second chat's page uses.

fun H5View.runJs(script: String, callback: ValueCallback<String>?) = evaluateJsWhenReady(script, callback)

fun H5View.onReady(owner: LifecycleOwner, callback: () -> Unit) = doWithInitFinish(owner, callback)

/** Ends the greeting being typed out. */
fun ChatListView.stopTyping() = clearPending()

fun ChatListView.exitSelectMode() = cancelSelect()

fun ChatListView.updateUploadProgress(index: Int, progress: Int) = updateMessageFileProgress(index, progress)

/** Loads the page with its settings (type, sharing, selection limit, background). */
fun ChatListView.setConfig(config: Map<String, Any>) = loadWithParams(config)

fun ChatListView.destroy() = destroyWebView()

fun ChatListView.updateMessage(index: Int, state: Int) = ChatListView.updateMessage(this, index, state = state)

/** The last row shows the answer: [finished] ends it, [upgradeTip] offers the upgrade, [suggestions] are its follow-up options. */
fun ChatListView.updateLastMessage(
    content: String? = null,
    state: Int? = null,
    finished: Boolean? = null,
    msgId: Long? = null,
    upgradeTip: Boolean = false,
    suggestions: List<Any?>? = null,
    extras: ArrayList<Any?>? = null,
    type: Int? = null,
    scholarships: List<ScholarshipAdvisor>? = null,
    questionnaire: Questionnaire? = null,
    deepDive: DeepDive? = null,
) = ChatListView.updateLastMessage(
    this, content, state, finished, msgId, upgradeTip, suggestions?.filterIsInstance<ChatOptions>(),
    newType = type, scholarships = scholarships, questionnaire = questionnaire, deepDive = deepDive,
)
