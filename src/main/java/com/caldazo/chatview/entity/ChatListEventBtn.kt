package com.caldazo.chatview.entity

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

/**
 * stop is non-null and defaults to false.
 */
@Keep
data class ChatListEventBtn(
    @b_2("stop")
    var stop: Boolean = false
) : Serializable
