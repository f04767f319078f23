/*
 * Builds a cold flow that uploads a recorded audio file and then clears the recorder cache
 * directory. It wraps the returned URL as the voice message and sends it, with the conversation
 * context, as a streaming chat request. The blocking response is stored on the view model, and
 * each body line is emitted until the stream ends or the given scope stops being active.
 */
package com.draratec.torralin.home.ask.voice

import com.blankj.utilcode.util.FileUtils
import com.draratec.torralin.common.audio.record.AudioRecorderManager
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.network.model.Gpt3dot5Body
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.repository.ChatApiClient
import com.draratec.torralin.home.ask.main.ChatContextStore
import com.caldazo.chatview.entity.ChatListMessage
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

internal fun uploadAndAskGptStream(
    path: String,
    viewModel: VoiceViewModel,
    scope: CoroutineScope
): Flow<String> = flow {
    // A null result becomes an empty string, so the chat request is still sent with an empty
    // question.
    val downloadFileUrl = QuavaRoRepository.uploadSpeechAudio(
        "file", path
    ) ?: ""
    FileUtils.deleteAllInDir(AudioRecorderManager.audioCacheDir)
    viewModel.voiceMessage = ChatListMessage(
        content = downloadFileUrl,
        question = downloadFileUrl
    )
    // Context messages are built before the user token is fetched
    val messages = ChatContextStore.buildContextMessages(
        viewModel.voiceMessage!!, viewModel.contextKey
    )
    val body = Gpt3dot5Body(
        UserManager.syncUser(),
        vpMode = true,
        convId = viewModel.convId,
        messages = messages,
        stream = true
    )
    val call = ChatApiClient.requestChat(body, "voice2", null, null)
    viewModel.chatResponse = call.execute()
    val response = viewModel.chatResponse ?: throw IOException("response is null")
    if (!response.raw().isSuccessful) {
        throw IOException(response.raw().message)
    }
    // Cleared only after a successful status, so the waiting flag stays set when an error is
    // thrown above.
    viewModel.answerState().waitingResponse = false
    val inputStream = response.body()?.byteStream()
        ?: throw IOException(response.raw().message)
    inputStream.bufferedReader().use { reader ->
    while (scope.isActive) {
        val line = reader.readLine() ?: break
        emit(line)
    }
    }
}
