/*
 * Holds learning hub data parsed from JSON by Gson: flash card and question counts, a subject id,
 * two optional campaign ranks and a campaign end time. Because it is parcelable, CREATOR must read
 * the fields in exactly the order writeToParcel writes them.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LearnHubResult(
    @SerializedName("flashCard") val flashCard: LearnHubCount,
    @SerializedName("question") val question: LearnHubCount,
    @SerializedName("tutorSubjectId") var tutorSubjectId: Int = 0,
    @SerializedName("weekRank") var weekRank: CampaignRank? = null,
    @SerializedName("shareRank") var shareRank: CampaignRank? = null,
    @SerializedName("campaignEndTime") var campaignEndTime: Long = 0L,
) : Parcelable {
    /**
     * The current clock is checked on every read, so with the default end time of 0 the campaign
     * always counts as ended.
     */
    val isEnded: Boolean
        get() = campaignEndTime <= System.currentTimeMillis()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LearnHubResult> = object : Parcelable.Creator<LearnHubResult> {
            // Reads in write order: both counts, then the subject id, then each rank behind a 0/1
            // presence int, then the end time.
            override fun createFromParcel(source: Parcel) =
                LearnHubResult(LearnHubCount.CREATOR.createFromParcel(source), LearnHubCount.CREATOR.createFromParcel(source), source.readInt(), if (source.readInt() == 0) null else CampaignRank.CREATOR.createFromParcel(source), if (source.readInt() == 0) null else CampaignRank.CREATOR.createFromParcel(source), source.readLong())

            override fun newArray(size: Int): Array<LearnHubResult?> {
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
        flashCard.writeToParcel(dest, flags)
        question.writeToParcel(dest, flags)
        dest.writeInt(tutorSubjectId)
        // A lone 0 marks a null rank; otherwise a 1 comes before the rank's own fields.
        weekRank.let { if (it == null) dest.writeInt(0) else {dest.writeInt(1) ; it.writeToParcel(dest, flags)} }
        shareRank.let { if (it == null) dest.writeInt(0) else {dest.writeInt(1) ; it.writeToParcel(dest, flags)} }
        dest.writeLong(campaignEndTime)
    }

}
