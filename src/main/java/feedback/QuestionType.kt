/*
 * A selectable feedback question that can be passed between Android components through a Parcel.
 * The id, text, chosen flag, report type and optional question id are written and read back in one
 * fixed order.
 */
package feedback

import android.os.Parcel
import android.os.Parcelable

data class QuestionType(
    val id: Int,
    val question: String,
    var isChoose: Boolean = false,
    val reportType: Int = 0,
    val questionId: Long? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<QuestionType> {
        override fun createFromParcel(source: Parcel): QuestionType {
            // Arguments are read in the same order writeToParcel writes them; the question is
            // written non-null, so the !! matches that write.
            return QuestionType(
                source.readInt(),
                source.readString()!!,
                source.readInt() != 0,
                source.readInt(),
                if (source.readInt() != 0) {
                    source.readLong()
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<QuestionType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(question)
        dest.writeInt(if (isChoose) 1 else 0)
        dest.writeInt(reportType)
        if (questionId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(questionId!!)
        }
    }
}
