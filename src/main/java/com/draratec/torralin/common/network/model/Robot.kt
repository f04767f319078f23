package com.draratec.torralin.common.network.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so absent keys stay null. The key "id" fills robotId and "convId"
 * fills conversationId.
 */
@Keep
@Parcelize
data class Robot(
    @b_2("id")
    var robotId: Long? = null,
    @b_2("convId")
    var conversationId: Long? = null,
    @b_2("name")
    var name: String? = null,
    @b_2("desc")
    var desc: String? = null,
    @b_2("scene")
    var scene: String? = null,
    @b_2("avatar")
    var avatar: String? = null,
    @b_2("chatAvatar")
    var chatAvatar: String? = null,
    @b_2("color")
    var color: String? = null,
    @b_2("gender")
    var gender: Int? = null,
    @b_2("relation")
    var relation: Int? = null
) : Parcelable
