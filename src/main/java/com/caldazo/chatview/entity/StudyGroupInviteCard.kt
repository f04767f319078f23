/*
 * Parcelable card text, serialized by Gson under its field names, with a step that swaps each
 * non-null field for its Base64 form in place.
 */
package com.caldazo.chatview.entity

import android.os.Parcelable

import androidx.annotation.Keep

import com.caldazo.base.encodeBase64

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class StudyGroupInviteCard(
    @SerializedName("btnText")
    var btnText: String? = null,
    @SerializedName("btnTip")
    var btnTip: String? = null,
    @SerializedName("tip")
    var tip: String? = null,
    @SerializedName("title")
    var title: String? = null
) : Parcelable {
    /**
     * Overwrites the fields themselves, so the card holds encoded text from then on; null fields
     * stay null.
     */
    fun encode() {
        this.btnText = btnText?.encodeBase64()
        this.btnTip = btnTip?.encodeBase64()
        this.tip = tip?.encodeBase64()
        this.title = title?.encodeBase64()
    }
}
