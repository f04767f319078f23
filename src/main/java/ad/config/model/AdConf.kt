/*
 * Holds one ad configuration whose fields Gson fills from JSON keys and which can be passed
 * through an Android Parcel. writeToParcel and AdConfCreator.createFromParcel share one fixed
 * layout, so both must change together. The layout is enabled as an int, then each nullable field
 * as an int flag (0 for null, 1 for present) followed by its value. Nested types write their own
 * data and are read back through their own CREATOR.
 */
package ad.config.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdConf
    (
        @field:SerializedName("enabled") val enabled: Boolean,
        @field:SerializedName("closeBtn") val closeBtn: InternalAdCloseButton?,
        @field:SerializedName("frequency") val frequency: AdFrequency?,
        @field:SerializedName("creatives") val creatives: List<Creative>?,
        @field:SerializedName("groupId") val groupId: Long?,
        @field:SerializedName("dedupType") val dedupType: Int?
) : Parcelable {

    // @JvmField exposes CREATOR as a static field, which is where Android's Parcelable machinery
    // looks for it.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdConf> = AdConfCreator()
    }

    class AdConfCreator : Parcelable.Creator<AdConf> {
        override fun newArray(size: Int): Array<AdConf?> {
            return Array(size) { null }
        }

        override fun createFromParcel(parcel: Parcel): AdConf {
            // Read before the rest because it was written first; any nonzero int counts as true.
            val enabled = parcel.readInt() != 0
            // Kotlin evaluates arguments left to right, so each readInt takes the next null flag
            // in the same order writeToParcel wrote them.
            return AdConf(
                enabled,
                if (parcel.readInt() == 0) null else InternalAdCloseButton.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else AdFrequency.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<Creative>(size).apply {
                        // Flag 1 with size 0 gives an empty list, not null, so an empty list and a
                        // missing one stay distinct.
                        repeat(size) { add(Creative.CREATOR.createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (enabled) 1 else 0)
        if (closeBtn == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            closeBtn.writeToParcel(dest, flags)
        }
        if (frequency == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            frequency.writeToParcel(dest, flags)
        }
        if (creatives == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // For three creatives this writes 1, then 3, then three Creative records, which is the
            // order the reader expects.
            dest.writeInt(creatives.size)
            for (e in creatives) {
                e.writeToParcel(dest, flags)
            }
        }
        if (groupId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(groupId)
        }
        if (dedupType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dedupType)
        }
    }

    // Returns 0 because none of the written fields is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "InternalAdConf(enabled=$enabled, closeBtn=$closeBtn, frequency=$frequency, " +
                "creatives=$creatives, groupId=$groupId, dedupType=$dedupType)"
    }
}
