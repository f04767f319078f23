/*
 * Mention marker with no fields, whose prefix is the 11-character "@Answer.AI " and whose
 * highlight is a foreground color span.
 */
package app.studygroup.meetinguser

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.style.ForegroundColorSpan
import mention.MentionData
import mention.MentionStyle

class QuavaRoMarker() : MentionData(), MentionStyle {

    /**
     * SendClick strips exactly 11 characters, so changing this prefix's length breaks it.
     */
    override val prefix: String = "@Answer.AI "

    override val highlightSpan: ForegroundColorSpan = ForegroundColorSpan(Color.parseColor("#6216FF"))

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads back exactly this one int, which keeps the parcel position aligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<QuavaRoMarker> {
        override fun createFromParcel(parcel: Parcel): QuavaRoMarker {
            parcel.readInt()
            return QuavaRoMarker()
        }

        override fun newArray(size: Int): Array<QuavaRoMarker?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuavaRoMarker> = Creator()
    }
}
