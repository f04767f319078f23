/*
 * Holds a quota reply whose JSON keys Gson maps through the aliased SerializedName annotation,
 * with one nullable object per feature quota and two flags, and lets Android move it between
 * components as a Parcelable. The computed getters add the counts of the three gpt4 quota fields
 * together. The parcel format depends on position. writeToParcel writes each nullable quota in
 * declaration order as an int marker (0 absent, 1 present) followed by that object's own data,
 * then the two booleans as ints. CREATOR reads these back in the same order, so adding, removing
 * or reordering a field means changing both sides together.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import ext.orZero as unbox
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every constructor parameter has a default, so an instance can be built from any subset of keys
 * or with no arguments at all.
 */
@Keep
data class QuotaResponse(
    @b_2("free")
    val free: QuotaFree? = null,

    @b_2("ad")
    val ad: QuotaAd? = null,

    @b_2("expert")
    val expert: Quota? = null,

    @b_2("summary")
    val summaryUsage: Quota? = null,

    @b_2("summaryVip")
    val summaryVipUsage: Quota? = null,

    @b_2("flashCard")
    val flashCard: Quota? = null,

    @b_2("flashCardVip")
    val flashCardVip: Quota? = null,

    @b_2("askAi")
    val askAi: Quota? = null,

    @b_2("gpt4Turbo")
    val gpt4Turbo: Quota? = null,

    @b_2("gpt4TurboVip")
    val gpt4TurboVip: Quota? = null,

    @b_2("gpt4TurboPack")
    val gpt4TurboPack: Quota? = null,

    @b_2("customBotChatFree")
    val customBotChatFree: Boolean = false,

    @b_2("isEmpty")
    val isEmpty: Boolean = false
) : Parcelable {
    /**
     * Get the free remain count
     *
     */
    val freeRemainCount get() = free?.total?.total.unbox() - free?.total?.used.unbox()

    /**
     * Get the super AI remain count
     *
     */
    val superAiRemainCount get() = (gpt4Turbo?.total.unbox() - gpt4Turbo?.used.unbox()) +
            (gpt4TurboVip?.total.unbox() - gpt4TurboVip?.used.unbox()) +
            (gpt4TurboPack?.total.unbox() - gpt4TurboPack?.used.unbox())

    /**
     * Adds the totals of the plain, Vip and Pack gpt4 quotas, with each one passed through unbox.
     * The remaining count above does the same with total minus used. For example, totals 10, 5 and
     * 0 with used 3, 5 and 0 give a total of 15 and a remaining count of 7.
     */
    val superAiTotalCount get() = gpt4Turbo?.total.unbox() +
                                  gpt4TurboVip?.total.unbox() +
                                  gpt4TurboPack?.total.unbox()
    companion object {
        // Android looks up this exact static field to recreate the object from a parcel, and
        // JvmField exposes it that way.
        @JvmField
        val CREATOR: Parcelable.Creator<QuotaResponse> = object : Parcelable.Creator<QuotaResponse> {
            override fun createFromParcel(parcel: Parcel): QuotaResponse {
                // Reads follow the order that writeToParcel uses. A zero marker gives null and
                // skips the nested creator, so no extra bytes are read for that field. For the
                // booleans, any nonzero int reads as true.
                return QuotaResponse(
                    free = if (parcel.readInt() == 0) null else QuotaFree.CREATOR.createFromParcel(parcel),
                    ad = if (parcel.readInt() == 0) null else QuotaAd.CREATOR.createFromParcel(parcel),
                    expert = if (parcel.readInt() == 0) null else Quota.CREATOR.createFromParcel(parcel),
                    summaryUsage = if (parcel.readInt() == 0) null else Quota.CREATOR.createFromParcel(parcel),
                    summaryVipUsage = if (parcel.readInt() == 0) null else Quota.CREATOR.createFromParcel(parcel),
                    flashCard = if (parcel.readInt() == 0) null else Quota.CREATOR.createFromParcel(parcel),
                    flashCardVip = if (parcel.readInt() == 0) null else Quota.CREATOR.createFromParcel(parcel),
                    askAi = if (parcel.readInt() == 0) null else Quota.CREATOR.createFromParcel(parcel),
                    gpt4Turbo = if (parcel.readInt() == 0) null else Quota.CREATOR.createFromParcel(parcel),
                    gpt4TurboVip = if (parcel.readInt() == 0) null else Quota.CREATOR.createFromParcel(parcel),
                    gpt4TurboPack = if (parcel.readInt() == 0) null else Quota.CREATOR.createFromParcel(parcel),
                    customBotChatFree = parcel.readInt() != 0,
                    isEmpty = parcel.readInt() != 0,
                )
            }

            // Returns an array of the requested size filled with nulls, for parcels that hold
            // arrays of this type.
            override fun newArray(size: Int): Array<QuotaResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The presence marker tells the reader whether to call the nested creator. Without it, a
        // null field would shift every later read.
        if (free == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object appends its own fields here. Its CREATOR must read back exactly
            // what its writeToParcel writes, or every field after it comes out wrong.
            free.writeToParcel(dest, flags)
        }
        if (ad == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ad.writeToParcel(dest, flags)
        }
        if (expert == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            expert.writeToParcel(dest, flags)
        }
        if (summaryUsage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            summaryUsage.writeToParcel(dest, flags)
        }
        if (summaryVipUsage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            summaryVipUsage.writeToParcel(dest, flags)
        }
        if (flashCard == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            flashCard.writeToParcel(dest, flags)
        }
        if (flashCardVip == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            flashCardVip.writeToParcel(dest, flags)
        }

        if (askAi == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            askAi.writeToParcel(dest, flags)
        }

        if (gpt4Turbo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            gpt4Turbo.writeToParcel(dest, flags)
        }

        if (gpt4TurboVip == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            gpt4TurboVip.writeToParcel(dest, flags)
        }
        if (gpt4TurboPack == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            gpt4TurboPack.writeToParcel(dest, flags)
        }

        // The flags are written as 1 or 0 ints and read back as nonzero for true, after all eleven
        // quota slots.
        dest.writeInt(if (customBotChatFree) 1 else 0)
        dest.writeInt(if (isEmpty) 1 else 0)
    }
}
