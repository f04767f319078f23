package com.draratec.torralin.common.livekit

import com.google.gson.annotations.SerializedName

/** What a participant publishes as its LiveKit metadata (JSON): device, ad id, timezone offset, avatar. */
data class ParticipantMeta(
    @SerializedName("deviceId") val deviceId: String = "",
    @SerializedName("adId") val adId: String = "",
    @SerializedName("offset") val offset: String = "",
    @SerializedName("avatar") val avatar: String = ""
)
