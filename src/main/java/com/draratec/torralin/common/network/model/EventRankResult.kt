/*
 * Holds one ranking result parsed from JSON by Gson, where the top-level fields may be missing and
 * the same data then sits on the nested user Ranking. The display helpers each try the top-level
 * value first, then the user's value, then an empty string or zero. writeToParcel and
 * EventRankResultCreator must agree field by field on order and encoding. Strings are written as
 * they are; nullable numbers, both lists and user are written as a presence flag and then the
 * payload, and lists also carry their size. A new field has to go at the same position in both.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

@Keep
data class EventRankResult(
    @SerializedName("avatar")
    var avatar: String?=null,
    @SerializedName("nickname")
    var nickname: String?=null,
    @SerializedName("ranking")
    var ranking: Int?=null,
    @SerializedName("rankingChange")
    var rankingChange: Int?=null,
    @SerializedName("endTime")
    var endTime: Long?=0,
    @SerializedName("score")
    var score: Int?=null,
    @SerializedName("school")
    var school: String?=null,
    @SerializedName("topRankings")
    var topRankings: List<Ranking>?=null,
    @SerializedName("userRankings")
    var userRankings: List<Ranking>? = null,
    @SerializedName("user")
    var user: Ranking? = null
): Parcelable
{


    // Each of these getters falls back from the top-level field to the same field on user, and
    // yields the empty string when user is also missing.
    fun getRankAvatar():String{

        return avatar?: this.user?.avatar ?: ""
    }


    fun getRankNickName():String{
        return nickname?:this.user?.nickname?:""
    }

    fun getRankSchool():String{
        return school?:this.user?.school?:""
    }

    // Only the user fallback receives unit, so a top-level score prints as a bare number:
    // score=120 with unit "pts" gives "120".
    fun getRankScore(unit: String):String{
        return score?.let { it.toString() } ?:  this.user?.getRankScore(unit) ?:""
    }

    // A null endTime counts as 0, so both null and the default 0 report not running. Running needs
    // an endTime in epoch milliseconds that is later than the current time.
    fun isRunning(): Boolean {
        return System.currentTimeMillis() < (endTime ?: 0L)
    }

    // Waiting means endTime is exactly 0, the constructor default. A null endTime is neither
    // waiting nor running.
    fun isWaiting(): Boolean {
        return endTime != null && endTime == 0L
    }

    // Example: ranking null and user.ranking 5 gives 5, and both missing gives 0.
    fun rankingValue(): Int {
        return ranking ?: (user?.ranking ?: 0)
    }

    fun rankingChangeValue(): Int {
        return rankingChange ?: (this.user?.change ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Every nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(avatar)
            writeString(nickname)
            // The flag comes first and then the value. createFromParcel reads the flag with
            // readInt before it reads the Int, so the two must stay in this order.
            when (val value = ranking) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(value)
                }
            }
            when (val value = rankingChange) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(value)
                }
            }
            // The flag for endTime is still an Int, even though its payload is a Long.
            when (val value = endTime) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeLong(value)
                }
            }
            when (val value = score) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(value)
                }
            }
            writeString(school)
            // Each list is written as the flag, then the size, then each Ranking's own parcel data
            // back to back. The reader relies on Ranking to consume exactly one item's worth of
            // data.
            when (val list = topRankings) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(list.size)
                    for (item in list) {
                        item.writeToParcel(this, flags)
                    }
                }
            }
            when (val list = userRankings) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(list.size)
                    for (item in list) {
                        item.writeToParcel(this, flags)
                    }
                }
            }
            when (val value = user) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    value.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventRankResult> = EventRankResultCreator()
    }

    class EventRankResultCreator : Parcelable.Creator<EventRankResult> {
        override fun createFromParcel(parcel: Parcel): EventRankResult {
            // Arguments are read by position, in the exact order writeToParcel wrote them; one
            // mismatch shifts every later read.
            return EventRankResult(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Ranking>(size).apply {
                        // parcelableCreator resolves the Creator of Ranking, which must read
                        // exactly what Ranking.writeToParcel produced.
                        repeat(size) { add(parcelableCreator<Ranking>().createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Ranking>(size).apply {
                        repeat(size) { add(parcelableCreator<Ranking>().createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else parcelableCreator<Ranking>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<EventRankResult?> {
            return arrayOfNulls(size)
        }
    }


}
