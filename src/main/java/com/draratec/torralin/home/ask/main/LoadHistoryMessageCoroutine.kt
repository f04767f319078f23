/*
 * Loads the first page of history into messages and posts that page. sceneType is taken from the
 * first message's scene, but only when it is one of the listed OCR modes.
 */
package com.draratec.torralin.home.ask.main

import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.kts.sendValue
import com.caldazo.chatview.entity.ChatListMessage
import ocr.OcrMode

suspend fun AskViewModel.loadHistoryMessage(liveData: MutableLiveData<List<ChatListMessage>>) {
    val list = mutableListOf<ChatListMessage>()
    list.addAll(fetchMessages(true))
    // sceneType is reset first, so a scene left from an earlier load does not carry over.
    sceneType = ""
    val scene = list.firstOrNull()?.scene.orEmpty()
    // Default messages are shown only when there is no history and no pending scene.
    if (!hasPendingScene() && list.isEmpty()) {
        list.addAll(0, defaultMessages())
    } else if (list.isNotEmpty()) {
        if (scene == OcrMode.TRANSLATE.value || scene == OcrMode.ASKWRITEESSAY.value || scene == OcrMode.ASKGRAMMARCHECK.value || scene == OcrMode.CHATDOC.value) {
            sceneType = scene
        }
        if (scene == OcrMode.AP.value) {
            sceneType = scene
        }
    }
    messages.addAll(list)
    liveData.sendValue(list)
}
