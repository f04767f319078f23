/*
 * Carries an optional int score, a score string, text and a button label, which Gson maps by JSON
 * name and which travel through a Parcel. writeToParcel and the creator must agree on the order:
 * scoreInt with its presence marker, then score, text and button.
 */
package com.caldazo.chatview.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 人类化效果
 */
@Keep
data class Humanizer(
    @SerializedName("scoreInt") val scoreInt: Int? = null,
    @SerializedName("score") val score: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("button") val button: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading marker tells whether scoreInt is present, so null survives the round trip; for
        // example, 7 writes 1 then 7, while null writes only 0.
        if (scoreInt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(scoreInt)
        }
        dest.writeString(score)
        dest.writeString(text)
        dest.writeString(button)
    }

    class HumanizerCreator : Parcelable.Creator<Humanizer> {
        override fun createFromParcel(parcel: Parcel): Humanizer {
            // The marker is read before the value, as it was written; a zero marker means no int
            // follows, so no value is read.
            val scoreInt: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            var score = parcel.readString()
            var text = parcel.readString()
            // The third string read is button, because the parcel holds score, text and button in
            // that order.
            return Humanizer(scoreInt, score, text, parcel.readString())
        }

        override fun newArray(size: Int): Array<Humanizer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Humanizer> = HumanizerCreator()
    }
}
