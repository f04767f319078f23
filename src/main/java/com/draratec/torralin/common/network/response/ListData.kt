/*
 * Wraps a JSON "list" field as a nullable generic list that Gson can fill and Java serialization
 * can store.
 */
package com.draratec.torralin.common.network.response

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
data class ListData<Data>(@SerializedName("list") var list: List<Data>? = null) :
    Serializable
