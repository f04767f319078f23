/*
 * Pairs an optional list of game subjects with a user subject id, parsed by Gson and made
 * parcelable. writeToParcel and CREATOR share one layout: a presence int, then the list size and
 * each entry, then the id as a long.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MathGameResult(
    @SerializedName("gameSubjectList") var gameSubjectList: List<GameSubject>?,
    @SerializedName("userSubjectId") var userSubjectId: Long,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MathGameResult> = object : Parcelable.Creator<MathGameResult> {
            override fun createFromParcel(source: Parcel): MathGameResult {
                val list: ArrayList<GameSubject>?
                if (source.readInt() == 0) {
                    list = null
                } else {
                    // Size-prefixed list of GameSubject entries
                    val size = source.readInt()
                    list = ArrayList(size)
                    var index = 0
                    // Reads exactly size entries: with size 3, indices 0 to 2 each take one
                    // GameSubject from the parcel.
                    while (index != size) {
                        list.add(GameSubject.CREATOR.createFromParcel(source))
                        index++
                    }
                }
                // The id is read last, after every list entry, to match its write position.
                return MathGameResult(list, source.readLong())
            }

            override fun newArray(size: Int): Array<MathGameResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        gameSubjectList.let {
            if (it == null){
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { gameSubject ->
                    gameSubject.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeLong(userSubjectId)
    }

}
