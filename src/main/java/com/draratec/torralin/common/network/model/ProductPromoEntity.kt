/*
 * Describes a promotional product offer that is read from JSON and passed between Android
 * components as a Parcelable. Prices are Long amounts that the companion helpers format with the
 * symbol through TextUtils2.formatCurrency, skipping offers that have no offerId. writeToParcel
 * and CREATOR must write and read fields in the same order.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2
import ext.orZero
import app.ui2.TextUtils2

@Keep
data class ProductPromoEntity(
    @b_2("enable")
    var enable: Boolean? = null,
    @b_2("offerId")
    var offerId: String? = null,
    @b_2("price")
    var price: Long = 0,
    @b_2("save")
    var save: Long = 0,
    @b_2("unitPrice")
    var unitPrice: Long = 0,
    @b_2("symbol")
    var symbol: String = "$",
) : Parcelable {
    /**
     * True when offerId is null, empty or only whitespace, which marks the entry as not a real
     * offer.
     */
    val isPlaceholder: Boolean
        get() = offerId.isNullOrBlank()

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // A presence flag precedes the nullable boolean
        val enable = enable
        if (enable == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // For example, enable=false writes 1 then 0, while null writes a single 0, so the
            // reader checks the flag before reading a second int.
            writeInt(if (enable) 1 else 0)
        }
        writeString(offerId)
        writeLong(price)
        writeLong(save)
        writeLong(unitPrice)
        writeString(symbol)
    }

    override fun describeContents() = 0

    companion object {
        // Placeholder offers format as an empty string; a null entity formats as zero
        fun formatPrice(entity: ProductPromoEntity?): String {
            var text = ""
            if (entity == null || !entity.isPlaceholder) {
                val price = entity?.price.orZero()
                text = TextUtils2.formatCurrency(price, entity?.symbol ?: "")
            }
            return text
        }

        /**
         * Uses the same rule as formatPrice, applied to unitPrice.
         */
        fun formatUnitPrice(entity: ProductPromoEntity?): String {
            var text = ""
            if (entity == null || !entity.isPlaceholder) {
                val unitPrice = entity?.unitPrice.orZero()
                text = TextUtils2.formatCurrency(unitPrice, entity?.symbol ?: "")
            }
            return text
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ProductPromoEntity> = object : Parcelable.Creator<ProductPromoEntity> {
            // Reads fields in write order; the second boolean int is read only when the presence
            // flag is nonzero, and symbol is asserted non-null because writeToParcel always writes
            // a non-null String.
            override fun createFromParcel(parcel: Parcel) = ProductPromoEntity(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<ProductPromoEntity>(size)
        }
    }
}
