/*
 * Holds one feedback entry parsed by Gson, with an optional source message, and turns it into
 * display text. getFeedbackContent strips step markers from content. getReportContent builds a
 * question-and-answer text from srcMessage and then strips step markers from it. writeToParcel and
 * FeedbackCreator must write and read the fields in the same order.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.draratec.torralin.strings.R
import app.feedback.FeedbackMessages
import app.ui2.TextUtils2.stripStepMarkers
import com.google.gson.annotations.SerializedName
import util.StringResolver

@Keep
data class Feedback(
    @SerializedName("feedbackId")
    var id: Long = 0,
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("pics")
    var pics: List<String>? = null,
    @SerializedName("createdAt")
    var feedbackTime: Long? = null,
    @SerializedName("reply")
    var reply: String? = null,
    @SerializedName("replyTime")
    var replyTime: Long? = null,
    @SerializedName("srcMessage")
    var srcMessage: FeedbackSrcMessage? = null
) : Parcelable
{

    fun getFeedbackContent():String?{
        return content?.stripStepMarkers()
    }

    // Returns null when srcMessage is missing, or when message and reply are both blank. That
    // early return leaves the whole function and skips stripStepMarkers.
    fun getReportContent():String?{
        return srcMessage?.run {
            if (message.isNullOrBlank() && reply.isNullOrBlank()) {
                return null
            }
            // A non-blank pic takes precedence over message. The question then becomes the
            // localized expand-image label followed by a markdown image line, and message is
            // dropped.
            val question = if (pic.isNullOrBlank().not()) {
                (StringResolver.getString(R.string.feedback_expand_image, null) + "\n![](" + pic + ")")
            } else {
                message ?: ""
            }
            "Q: " + question + "\nA: " + (reply?: "")
        }?.stripStepMarkers()
    }


    // The label comes from FeedbackMessages, keyed by the numeric type.
    fun getTypeText() = FeedbackMessages.feedbackMessageFor(type)

    override fun describeContents() = 0

    // Every nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeInt(type)
            writeString(content)
            // writeStringList encodes a null list by itself, so pics needs no presence flag.
            // createStringArrayList, at the matching position, reads it back.
            writeStringList(pics)
            when (val time = feedbackTime) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeLong(time)
                }
            }
            writeString(reply)
            when (val time = replyTime) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeLong(time)
                }
            }
            when (val message = srcMessage) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    message.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Feedback> = FeedbackCreator()
    }

    class FeedbackCreator : Parcelable.Creator<Feedback> {
        override fun createFromParcel(parcel: Parcel): Feedback {
            // id and type are non-null and are read without flags. The nullable Longs and
            // srcMessage each check a presence flag first, following the order used by
            // writeToParcel.
            return Feedback(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else FeedbackSrcMessage.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Feedback?> {
            return arrayOfNulls(size)
        }
    }
}
