/*
 * Describes one text span together with its start, end and flags as a Parcelable value. Equality
 * and the hash cover all four fields. writeToParcel writes the span and then the three ints, and
 * the creator reads them back in that exact order. Reading the span checks that it is a TextSpan,
 * through TypedParcelReader on API 34 and above or a manual instance check below that.
 */
package app.textspan

import app.parcel.TypedParcelReader

import android.os.BadParcelableException
import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import app.span.TextSpan

class TextSpanInfo(
    val span: TextSpan,
    val spanStart: Int,
    val spanEnd: Int,
    val spanFlags: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextSpanInfo) return false
        if (span != other.span) return false
        if (spanStart != other.spanStart) return false
        if (spanEnd != other.spanEnd) return false
        if (spanFlags != other.spanFlags) return false
        return true
    }

    /**
     * Example: a span hash of 1 with start 2, end 5 and flags 33 gives ((1*31+2)*31+5)*31+33 =
     * 31901.
     */
    override fun hashCode(): Int = (((span.hashCode() * 31 + spanStart) * 31) + spanEnd) * 31 + spanFlags

    override fun toString(): String = "TextSpanInfo(span=$span, spanStart=$spanStart, spanEnd=$spanEnd, spanFlags=$spanFlags)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // These writes must stay in the same order as the reads in TextSpanInfoCreator; reordering
        // them would mix up the offsets and flags.
        parcel.writeParcelable(span, flags)
        parcel.writeInt(spanStart)
        parcel.writeInt(spanEnd)
        parcel.writeInt(spanFlags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextSpanInfo> = TextSpanInfoCreator()
    }

    class TextSpanInfoCreator : Parcelable.Creator<TextSpanInfo> {
        override fun createFromParcel(parcel: Parcel): TextSpanInfo {
            val loader = TextSpan::class.java.classLoader
            val parcelable = if (Build.VERSION.SDK_INT >= 34) {
                TypedParcelReader.readParcelable(parcel, loader, TextSpan::class.java)
            } else {
                val value = parcel.readParcelable<Parcelable>(loader)
                // A null value passes this check, but the cast to TextSpan below then throws, so a
                // span must always have been written.
                if (value == null || TextSpan::class.java.isInstance(value)) {
                    value
                } else {
                    // A parcelable of any other class is rejected here rather than being cast
                    // later.
                    throw BadParcelableException(
                        "Parcelable " + value.javaClass + " is not a subclass of required class " +
                            TextSpan::class.java.name + " provided in the parameter"
                    )
                }
            } as TextSpan
            // Named arguments are evaluated in the order written, so the three readInt calls fill
            // start, end and flags in parcel order.
            return TextSpanInfo(
                span = parcelable,
                spanStart = parcel.readInt(),
                spanEnd = parcel.readInt(),
                spanFlags = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TextSpanInfo?> = arrayOfNulls(size)
    }
}
