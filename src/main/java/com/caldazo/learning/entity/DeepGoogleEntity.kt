/*
 * Describes one result as seven nullable strings that Gson fills by name; being Serializable lets
 * DeepLearningEntity write each one into a Parcel through writeSerializable.
 */
package com.caldazo.learning.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class DeepGoogleEntity(

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("desc")
    var desc: String? = null,

    @SerializedName("url")
    var url: String? = null,

    @SerializedName("cite")
    var cite: String? = null,

    @SerializedName("time")
    var time: String? = null,

    @SerializedName("image")
    var image: String? = null,

    @SerializedName("videoUrl")
    var videoUrl: String? = null,
) : Serializable
