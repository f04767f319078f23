package com.draratec.torralin.common.network.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * robotId and agentId are optional and stay null unless set.
 */
@Keep
data class CreateConversationBody(
    @JsonKey("isQuestion")
    var isQuestion:Boolean,
    /**
     * 机器人id
     */
    @JsonKey("robotId")
    var robotId:Long? = null,
    /**
     * 智能体ID
     */
    @JsonKey("agentId")
    var agentId:Int? = null,
)
