/*
 * A RectF that can be written to a Parcel, with a flag marking boxes produced by detection.
 */
package com.draratec.torralin.ai

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AiRect @JvmOverloads constructor(
    @JvmField var left: Float,
    @JvmField var top: Float,
    @JvmField var right: Float,
    @JvmField var bottom: Float,
    @JvmField var isAiDetect: Boolean = false
) : RectF(left, top, right, bottom), Parcelable {

    /**
     * Writes the four edges and then the flag as 1 or 0. createFromParcel reads them back in this
     * exact order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(left)
        dest.writeFloat(top)
        dest.writeFloat(right)
        dest.writeFloat(bottom)
        dest.writeInt(if (isAiDetect) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AiRect> {
        override fun createFromParcel(`in`: Parcel): AiRect =
            AiRect(
                `in`.readFloat(),
                `in`.readFloat(),
                `in`.readFloat(),
                `in`.readFloat(),
                `in`.readInt() != 0
            )

        override fun newArray(size: Int): Array<AiRect?> {
            return arrayOfNulls(size)
        }
    }
}
