/*
 * Gson request body for creating a conversation, where only isQuestion must be given and robotId
 * and agentId default to null.
 */
package com.draratec.torralin.common.network.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CreateConversationBody(
    @SerializedName("isQuestion")
    var isQuestion:Boolean,
    /**
     * 机器人id
     */
    @SerializedName("robotId")
    var robotId:Long? = null,
    /**
     * 智能体ID
     */
    @SerializedName("agentId")
    var agentId:Int? = null,
)
