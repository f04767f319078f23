/*
 * Carries one A/B test assignment (test id, name, chosen option id) that Gson fills from JSON and
 * that Android can pass through a Parcel. writeToParcel and createFromParcel must keep the same
 * long, string, long order.
 */
package ad.config.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** A/B test info. */
data class AbTestInfo(
    @SerializedName("testId")
    val testId: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("optionId")
    val optionId: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(testId)
        parcel.writeString(name)
        parcel.writeLong(optionId)
    }

    companion object CREATOR : Parcelable.Creator<AbTestInfo> {
        override fun createFromParcel(source: Parcel): AbTestInfo {
            // The !! means a parcel holding null where name belongs fails with
            // NullPointerException instead of building an object.
            return AbTestInfo(source.readLong(), source.readString()!!, source.readLong())
        }

        override fun newArray(size: Int): Array<AbTestInfo?> {
            return arrayOfNulls(size)
        }
    }
}
