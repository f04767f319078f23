/*
 * Holds one unit's stage progress as Gson-mapped fields and carries it between Android components
 * as a Parcelable. writeToParcel and ParcelCreator.createFromParcel share one fixed order: the
 * stage index, a counted list of tutor ids, the description, id and step counts, a presence flag
 * with counted ApLevel items, then the three defaulted ints. Any change on one side must be
 * mirrored on the other, or every later field is read from the wrong bytes. The companion's
 * CREATOR is what Android uses to rebuild instances, and equals and hashCode both cover all eleven
 * fields.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GameUnit(
    @SerializedName("currentStageIdx")
    var currentStageIdx: Int,
    @SerializedName("tutorIdList")
    var tutorIdList: List<Long>,
    @SerializedName("unitDesc")
    var unitDesc: String,
    @SerializedName("unitId")
    var unitId: Long,
    @SerializedName("unitStageNum")
    var unitStageNum: Int,
    @SerializedName("stageAllSteps")
    var stageAllSteps: Int,
    @SerializedName("stageFinishSteps")
    var stageFinishSteps: Int,
    @SerializedName("apLevel")
    var apLevel: List<ApLevel>?,
    @SerializedName("themeColor")
    var themeColor: Int = 0,
    @SerializedName("unitNo")
    var unitNo: Int = 0,
    @SerializedName("starCount")
    var starCount: Int = 0,
) : Parcelable {
    class ParcelCreator : Parcelable.Creator<GameUnit> {
        override fun createFromParcel(parcel: Parcel): GameUnit {
            val currentStageIdx = parcel.readInt()
            // The count written first sizes the list and bounds the loop, so a count of zero
            // yields an empty list and no longs are read.
            val tutorCount = parcel.readInt()
            val tutorIdList = ArrayList<Long>(tutorCount)
            for (i in 0 until tutorCount) {
                tutorIdList.add(parcel.readLong())
            }

            // unitDesc is a non-null String, so writeToParcel never writes null here; the !! would
            // throw if a parcel held a null string at this position.
            val unitDesc = parcel.readString()!!
            val unitId = parcel.readLong()
            val unitStageNum = parcel.readInt()
            val stageAllSteps = parcel.readInt()
            val stageFinishSteps = parcel.readInt()
            // A leading 0 marks a null list, otherwise the size and the items follow
            val apLevel: ArrayList<ApLevel>? = if (parcel.readInt() == 0) null
            else {
                // The size follows the flag, and each item is rebuilt by ApLevel's own CREATOR, so
                // ApLevel's write and read order must also match.
                val levelCount = parcel.readInt()
                val levels = ArrayList<ApLevel>(levelCount)
                var index = 0
                while (index != levelCount) {
                    levels.add(ApLevel.CREATOR.createFromParcel(parcel))
                    index++
                }
                levels
            }

            // Kotlin evaluates arguments left to right, so the three trailing readInt calls take
            // themeColor, unitNo and starCount in the order writeToParcel wrote them.
            return GameUnit(
                currentStageIdx,
                tutorIdList,
                unitDesc,
                unitId,
                unitStageNum,
                stageAllSteps,
                stageFinishSteps,
                apLevel,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GameUnit?> {
            return arrayOfNulls(size)
        }
    }
    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash, with a null
        // apLevel counting as 0; for two fields a then b it would be a*31 + b. Int overflow wraps
        // silently.
        return ((((((((((currentStageIdx * 0x1F + tutorIdList.hashCode()) * 0x1F) + unitDesc.hashCode()) * 0x1F +
                unitId.hashCode()) * 0x1F + unitStageNum) * 0x1F + stageAllSteps) * 0x1F + stageFinishSteps) * 0x1F +
                (if(apLevel == null) 0 else apLevel.hashCode())) * 0x1F + themeColor) * 0x1F + unitNo) * 0x1F + starCount
    }

    override fun toString(): String {
        return "GameUnit(currentStageIdx=" + currentStageIdx + ", tutorIdList=" + tutorIdList + ", unitDesc=" + unitDesc + ", unitId=" + unitId + ", unitStageNum=" + unitStageNum + ", stageAllSteps=" + stageAllSteps + ", stageFinishSteps=" + stageFinishSteps + ", apLevel=" + apLevel + ", themeColor=" + themeColor + ", unitNo=" + unitNo + ", starCount=" + starCount + ')'
    }

    /**
     * 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(currentStageIdx)
        val coll = tutorIdList
        dest.writeInt(coll.size)
        val iterator = coll.iterator()
        while(iterator.hasNext()) {
            dest.writeLong(iterator.next())
        }

        dest.writeString(unitDesc)
        dest.writeLong(unitId)
        dest.writeInt(unitStageNum)
        dest.writeInt(stageAllSteps)
        dest.writeInt(stageFinishSteps)
        val levels = apLevel
        // A null list is written as the flag 0 alone; otherwise it is written as 1, then the size,
        // then each item, matching the flag check in createFromParcel.
        if(levels == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            dest.writeInt(levels.size)
            val levelIterator = levels.iterator()
            while(levelIterator.hasNext()) {
                levelIterator.next().writeToParcel(dest, flags)
            }
        }

        // The defaulted fields go last, and createFromParcel reads them by position in this same
        // order.
        dest.writeInt(themeColor)
        dest.writeInt(unitNo)
        dest.writeInt(starCount)
    }

    /**
     * Checks the same eleven fields that hashCode mixes. List equality compares elements in order,
     * so the ArrayList rebuilt from a parcel equals a tutorIdList with the same ids.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        }

        if(!(other is GameUnit)) {
            return false
        }

        if(currentStageIdx != other.currentStageIdx) {
            return false
        }

        if(tutorIdList != other.tutorIdList) {
            return false
        }

        if(unitDesc != other.unitDesc) {
            return false
        }

        if(unitId != other.unitId) {
            return false
        }

        if(unitStageNum != other.unitStageNum) {
            return false
        }

        if(stageAllSteps != other.stageAllSteps) {
            return false
        }

        if(stageFinishSteps != other.stageFinishSteps) {
            return false
        }

        if(apLevel != other.apLevel) {
            return false
        }

        if(themeColor != other.themeColor) {
            return false
        }

        if(unitNo != other.unitNo) {
            return false
        }

        return starCount == other.starCount
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameUnit> = GameUnit.ParcelCreator()
    }
}
