package com.caldazo.chatview.entity

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

/**
 * length and progress are non-null and start at 0.
 */
@Keep
data class ChatFile(
    @b_2("name")
    var name: String? = null,
    @b_2("type")
    var type: String? = null,
    @b_2("length")
    var length: Long = 0,
    @b_2("progress")
    var progress: Int = 0
) : Serializable
