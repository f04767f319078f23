/*
 * Requests a mock exercise for one question in the exercise scene through ChatRepository, passing
 * the sceneId as chat id and the source as exercise section. Once the response arrives, its quota
 * type is counted on the view model before the response goes to handleResult.
 */
package com.draratec.torralin.home.ask2

import com.draratec.torralin.common.network.model.Message
import com.draratec.torralin.common.repository.ChatRepository
import com.draratec.torralin.common.utils.handleResult
import scene.ChatScene

internal class MockExerciseLoader(
    private val mockQuestion: String,
    private val isGpt4: Boolean,
    private val sceneId: Long?,
    private val source: String,
    private val model: ChatSessionViewModel
) {

    suspend fun load() {
        val response = ChatRepository.requestMockExercise(
            scene = ChatScene.EXERCISE.value,
            message = Message(content = mockQuestion),
            isGpt4 = isGpt4,
            chatId = sceneId,
            exerciseSection = source
        )
        model.countFreeUsage(response.quotaType)
        handleResult(response)
    }
}
