/*
 * Describes one feedback-list event that Gson parses from web messages: an item index, the index
 * of a tapped picture, an image URL, every picture and the feedback record. It is also a
 * Parcelable, and its fields are written and read back in the same order.
 */
package com.caldazo.feedback

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.caldazo.chatview.entity.ChatFeedback
import com.google.gson.annotations.SerializedName

/**
 * Class: [FeedbackListEvent]
 *
 */
@Keep
data class FeedbackListEvent(
    @SerializedName("index")
    var index: Int = 0,

    @SerializedName("imageIndex")
    var imageIndex: Int = 0,

    @SerializedName("imageUrl")
    val imageUrl: String? = null,

    @SerializedName("imagePics")
    var imagePics: List<String>? = emptyList(),

    @SerializedName("feedback")
    var feedback: ChatFeedback? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(index)
            writeInt(imageIndex)
            writeString(imageUrl)
            // A null imagePics list is written as a marker that createStringArrayList turns back
            // into null, so null stays null instead of becoming an empty list.
            writeStringList(imagePics)
            writeSerializable(feedback)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedbackListEvent> {
            override fun createFromParcel(parcel: Parcel): FeedbackListEvent {
                return FeedbackListEvent(
                    index = parcel.readInt(),
                    imageIndex = parcel.readInt(),
                    imageUrl = parcel.readString(),
                    imagePics = parcel.createStringArrayList(),
                    feedback = parcel.readSerializable() as ChatFeedback?
                )
            }

            override fun newArray(size: Int): Array<FeedbackListEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
