/*
 * Holds ranking data mapped by Gson: two Ranking lists and a single user Ranking. It also copies
 * that data through a Parcel. Each field is written as an int presence flag, and for the lists
 * this is followed by a size and then the items. CREATOR reads the same layout in the same order
 * and gets Ranking's creator through kotlinx.parcelize's parcelableCreator.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

@Keep
data class ApRankResult(
    @SerializedName("topRankings")
    var topRankings: List<Ranking>? = null,
    @SerializedName("userRankings")
    var userRankings: List<Ranking>? = null,
    @SerializedName("user")
    var user: Ranking? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ApRankResult> {
            override fun createFromParcel(input: Parcel) = input.run {
                ApRankResult(
                    // Presence flag, then the item count, then each item without a per-item flag
                    topRankings = if (readInt() == 0) null else {
                        val size = readInt()
                        ArrayList<Ranking>(size).apply {
                            repeat(size) { add(parcelableCreator<Ranking>().createFromParcel(input)) }
                        }
                    },
                    userRankings = if (readInt() == 0) null else {
                        // This uses the same layout as topRankings, so an empty list comes back
                        // empty rather than null, and every non-null list is rebuilt as an
                        // ArrayList.
                        val size = readInt()
                        ArrayList<Ranking>(size).apply {
                            repeat(size) { add(parcelableCreator<Ranking>().createFromParcel(input)) }
                        }
                    },
                    user = if (readInt() == 0) null else parcelableCreator<Ranking>().createFromParcel(this),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ApRankResult>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) = output.run {
        // The write order must match createFromParcel: topRankings, then userRankings, then user.
        // The !! calls are needed because var properties cannot be smart-cast after the null
        // check.
        if (topRankings == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(topRankings!!.size)
            topRankings!!.forEach { it.writeToParcel(this, flags) }
        }
        if (userRankings == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(userRankings!!.size)
            userRankings!!.forEach { it.writeToParcel(this, flags) }
        }
        if (user == null) {
            writeInt(0)
        } else {
            writeInt(1)
            user!!.writeToParcel(this, flags)
        }
    }
}
