/*
 * Carries a game subject with an optional list of units and the current unit id, and writes it to
 * and reads it from an Android Parcel field by field. writeToParcel puts the description, subject
 * id, a presence flag, the list size and each unit, then the current unit id; createFromParcel
 * reads them back in that same order, so the two methods must change together. Each unit is
 * handled by GameUnit's own parcel methods.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class GameSubject(
    @SerializedName("subjectDesc")
    var subjectDesc: String,
    @SerializedName("subjectId")
    var subjectId: Long,
    @SerializedName("unitList")
    var unitList: List<GameUnit>?,
    @SerializedName("currentUnitId")
    var currentUnitId: Long
): Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable framework looks up by
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GameSubject> = GameSubjectCreator()
    }

    class GameSubjectCreator : Parcelable.Creator<GameSubject> {
        override fun createFromParcel(parcel: Parcel): GameSubject {
            var str = parcel.readString()
            var num = parcel.readLong()
            var arrayList: ArrayList<GameUnit>? = null
            // A zero flag means the unit list was null
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                arrayList = ArrayList<GameUnit>(size)
                var index = 0
                // Reads exactly size units; each GameUnit.CREATOR call consumes that unit's bytes,
                // keeping later reads aligned.
                while (index != size) {
                    arrayList.add(GameUnit.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            // currentUnitId is read last, after any units, matching where writeToParcel places it.
            return GameSubject(str!!, num, arrayList as List<GameUnit>?, parcel.readLong())
        }

        override fun newArray(size: Int): Array<GameSubject?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subjectDesc)
        parcel.writeLong(subjectId)
        val unitList = this.unitList
        if (null == unitList) {
            parcel.writeInt(0)
        } else {
            // Presence flag, then the list size
            parcel.writeInt(1)
            parcel.writeInt(unitList.size)
            var it = unitList.iterator()
            while (it.hasNext()) {
                var next = it.next()
                next.writeToParcel(parcel, flags)
            }
        }
        parcel.writeLong(currentUnitId)
    }
}
