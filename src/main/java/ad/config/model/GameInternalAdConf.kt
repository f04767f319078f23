/*
 * Holds an optional list of game creatives, each made of five optional strings (title, content,
 * button text, deeplink, background), and copies them across a Parcel. The outer writer emits a
 * presence flag, a count and then each GameCreative's strings. The outer reader loops that count
 * and calls GameCreative.CREATOR each time, so both nested methods must keep the same field order.
 */
package ad.config.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GameInternalAdConf(
    @SerializedName("creatives")
    val creatives: List<GameCreative>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null writes only 0, while an empty list writes 1, 0 and reads back as an empty
        // ArrayList, so null and empty stay distinct.
        if (creatives == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(creatives.size)
            for (element in creatives) {
                element.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<GameInternalAdConf> {
        override fun createFromParcel(source: Parcel): GameInternalAdConf {
            return GameInternalAdConf(
                if (source.readInt() == 0) {
                    null
                } else {
                    val size1 = source.readInt()
                    val iv = ArrayList<GameCreative>(size1)
                    var ii = 0
                    while (ii != size1) {
                        iv.add(GameCreative.CREATOR.createFromParcel(source))
                        ii++
                    }
                    iv
                }
            )
        }

        override fun newArray(size: Int): Array<GameInternalAdConf?> {
            return arrayOfNulls(size)
        }
    }

    data class GameCreative(
        @SerializedName("title")
        val title: String?,
        @SerializedName("content")
        val content: String?,
        @SerializedName("buttonText")
        val buttonText: String?,
        @SerializedName("deeplink")
        val deeplink: String?,
        @SerializedName("background")
        val background: String?
    ) : Parcelable {
        /**
         * The no-argument constructor yields a creative with all five fields null.
         */
        constructor() : this(null, null, null, null, null)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeString accepts null and readString returns null for it, so every field
            // round-trips even when absent. The five calls must stay in the same order as the
            // reader's constructor arguments.
            dest.writeString(title)
            dest.writeString(content)
            dest.writeString(buttonText)
            dest.writeString(deeplink)
            dest.writeString(background)
        }

        companion object CREATOR : Parcelable.Creator<GameCreative> {
            override fun createFromParcel(source: Parcel): GameCreative {
                return GameCreative(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<GameCreative?> {
                return arrayOfNulls(size)
            }
        }
    }
}
