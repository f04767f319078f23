/*
 * Holds one streamed AI chat message, mapped by Gson through the SerializedName keys and passed
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must handle
 * the seven fields in the same order, with the nullable useGpt4 stored as a presence int and then
 * its value.
 */
package com.draratec.torralin.common.im.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.draratec.torralin.common.auth.UserInfoUtils
import com.google.gson.annotations.SerializedName

@Keep
data class AIStreamMessage(
    /**
     * 流式消息 ID
     */
    @SerializedName("id") val streamId: String?,
    /**
     * 消息内容
     */
    @SerializedName("text") var text: String?,
    /**
     * 消息是谁发送的
     */
    @SerializedName("fromUid") var fromUid: String?,
    /**
     * 是否使用了 AI GPT4 语言模型
     */
    @SerializedName("useGpt4") var useGpt4: Boolean?,
    /**
     * 是否结束流式了
     */
    @SerializedName("isDone") var isDone: Boolean = false,
    /**
     * 分类 ID
     */
    @SerializedName("classifyId") val classifyId: String? = null,
    /**
     * 场景类型
     */
    @SerializedName("scene") val scene: String? = null,

    ) : Parcelable {

    /**
     * Any change to this read order must be matched in writeToParcel, or every later field is read
     * from the wrong slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt() != 0
        },
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
    )

    val fromMe: Boolean
        get() = fromUid == UserInfoUtils.getUserId()

    /**
     * A null streamId hashes like an empty string, so all such messages share one value, and the
     * Int hash is only widened to Long.
     */
    val streamIdHashCode: Long
        get() = (streamId ?: "").hashCode().toLong()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(streamId)
        parcel.writeString(text)
        parcel.writeString(fromUid)
        val useGpt4 = this.useGpt4
        if (useGpt4 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (useGpt4) 1 else 0)
        }
        parcel.writeInt(if (isDone) 1 else 0)
        parcel.writeString(classifyId)
        parcel.writeString(scene)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AIStreamMessage> {
        override fun createFromParcel(parcel: Parcel): AIStreamMessage {
            return AIStreamMessage(parcel)
        }

        override fun newArray(size: Int): Array<AIStreamMessage?> {
            return arrayOfNulls(size)
        }
    }
}
