/*
 * Creates the Retrofit ChatService once and forwards chat requests to it, choosing the endpoint
 * from AppSettings.
 */
package com.draratec.torralin.common.repository

import app.torralin.api.RetrofitClient
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.network.model.Gpt3dot5Body
import okhttp3.ResponseBody
import retrofit2.Call
import services.ChatService

object ChatApiClient {
    /**
     * Created when the object is first accessed, so RetrofitClient.retrofit must be ready by then.
     */
    val service: ChatService = RetrofitClient
        .retrofit
        .create(ChatService::class.java)

    fun requestChat(
        body: Gpt3dot5Body,
        gpt4: String,
        energy: Long?,
        lang: String?,
    ): Call<ResponseBody> {
        // The flag is read on every call. Both endpoints get the same authorization, arguments and
        // body, and the returned Call is not executed here.
        return if (AppSettings.enableGptVerify) {
            service.verifiedChat(body.authorization, gpt4, energy, lang, body)
        } else {
            service.chat(body.authorization, gpt4, energy, lang, body)
        }
    }

    fun gptRequestViaChatBotForSearch(
        body: Gpt3dot5Body,
        scene: String?,
        sceneId: Long?,
        source: String?,
    ): Call<ResponseBody> = service.chatInScene(body.authorization, scene, sceneId, source, body)
}
