/*
 * Describes an ad's enter button, with its colours, link, text and an animation switch, mapped by
 * Gson and passable through a Parcel. The four strings are private, so Kotlin generates no getters
 * for them and the explicit get methods are the only way to read them. The Parcel layout puts
 * animation first, then color, link, background and text, and the creator reads them back in that
 * order.
 */
package ad.config.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdEnterButton(
        @field:SerializedName("color") private val color: String,
        @field:SerializedName("link") private val link: String,
        @field:SerializedName("background") private val background: String,
        @field:SerializedName("text") private val text: String,
        @field:SerializedName("animation") val animation: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdEnterButton> = AdEnterButtonCreator()
    }

    class AdEnterButtonCreator : Parcelable.Creator<AdEnterButton> {

        override fun newArray(size: Int): Array<AdEnterButton?> {
            return Array(size) { null }
        }

        override fun createFromParcel(parcel: Parcel): AdEnterButton {
            // Kept in a local because it is read first but is the constructor's last argument.
            val animation = parcel.readInt() != 0
            return AdEnterButton(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    animation
            )
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (animation) 1 else 0)
        dest.writeString(color)
        dest.writeString(link)
        dest.writeString(background)
        dest.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Hashes animation first, not in constructor order
    override fun hashCode(): Int {
        // 1231 and 1237 are the values java.lang.Boolean.hashCode gives for true and false. Each
        // later step multiplies by 31 before adding a string's hash. The generated equals compares
        // all five fields, so equal objects still hash alike.
        var result = if (animation) 1231 else 1237
        result = result * 31 + color.hashCode()
        result = result * 31 + link.hashCode()
        result = result * 31 + background.hashCode()
        return result * 31 + text.hashCode()
    }

    override fun toString(): String {
        return "InternalAdEnterButton(animation=$animation, color=$color, link=$link, " +
                "background=$background, text=$text)"
    }

    fun getBackground(): String {
        return background
    }

    fun getColor(): String {
        return color
    }

    fun getLink(): String {
        return link
    }

    fun getText(): String {
        return text
    }

}
