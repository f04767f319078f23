package com.draratec.torralin.common.repository

import com.draratec.torralin.common.network.model.Gpt3dot5Body
import okhttp3.ResponseBody
import retrofit2.Call

/** Chat calls made outside the Ask chat: the deep dive of an answer streams in its own scene. */
object Apis {
    /**
     * The streamed deep dive of the answer [msgId], asked in [scene] ("expertdl"); [creditRule]
     * names the usage rule it is counted under (the request's source), none by default.
     */
    fun getDeepLearning(body: Gpt3dot5Body, scene: String, creditRule: String?, msgId: Long): Call<ResponseBody> =
        ChatApiClient.service.chatInScene(body.authorization, scene, msgId, creditRule, body)
}
