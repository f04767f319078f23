/*
 * Describes one chat option as five nullable fields, which Gson reads and writes under fixed JSON
 * keys.
 */
package com.caldazo.chatview.entity

import androidx.annotation.Keep

import java.io.Serializable

import com.google.gson.annotations.SerializedName

@Keep
data class ChatOptions(
   @field:SerializedName("icon") var icon: String? = null,
   @field:SerializedName("text") var text: String? = null,
   @field:SerializedName("value") var value: String? = null,
   @field:SerializedName("index") var index: Int? = null,
   @field:SerializedName("type") var type: String? = null
) : Serializable {
    /**
     * Prints all five properties in declaration order, and null ones show as null.
     */
    override fun toString(): String {
        return "ChatOptions(icon=$icon, text=$text, value=$value, index=$index, type=$type)"
    }
}
