package com.caldazo.learning.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable

/**
 * Serializable because DeepLearningEntity parcels each video with writeSerializable; every field
 * is nullable, so absent keys stay null.
 */
@Keep
data class DeepGoogleEntity(

    @JsonKey("title")
    var title: String? = null,

    @JsonKey("desc")
    var desc: String? = null,

    @JsonKey("url")
    var url: String? = null,

    @JsonKey("cite")
    var cite: String? = null,

    @JsonKey("time")
    var time: String? = null,

    @JsonKey("image")
    var image: String? = null,

    @JsonKey("videoUrl")
    var videoUrl: String? = null,
) : Serializable
