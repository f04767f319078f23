package com.caldazo.chatview.entity

import androidx.annotation.Keep
import java.io.Serializable
import o7.b_2

/**
 * stop is non-null and defaults to false.
 */
@Keep
data class ChatListEventBtn(
    @b_2("stop")
    var stop: Boolean = false
) : Serializable
