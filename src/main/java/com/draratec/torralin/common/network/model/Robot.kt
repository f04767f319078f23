/*
 * Carries a robot's profile as Gson reads it from JSON, with the keys id and convId filling
 * robotId and conversationId. Every field is nullable with a null default, so absent keys leave
 * nulls, and Parcelize lets instances pass through Android bundles.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class Robot(
    @SerializedName("id")
    var robotId: Long? = null,
    @SerializedName("convId")
    var conversationId: Long? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("desc")
    var desc: String? = null,
    @SerializedName("scene")
    var scene: String? = null,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("chatAvatar")
    var chatAvatar: String? = null,
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("gender")
    var gender: Int? = null,
    @SerializedName("relation")
    var relation: Int? = null
) : Parcelable
