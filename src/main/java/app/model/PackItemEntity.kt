/*
 * Holds one purchasable pack as Gson maps it from JSON, through the b_2 alias of SerializedName,
 * and carries it between Android components as a Parcelable or through Java serialization.
 * writeToParcel flattens the nine fields in a fixed order and PackItemCreator rebuilds them in
 * that same order, so the two must be changed together. equals, hashCode and toString each cover
 * all nine fields, including the mutable payPrice, isSelect, symbol and currency.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.ui2.TextUtils2
import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Pack item with its price, reward and currency.
 */
class PackItemEntity(
    @field:b_2("id")
    val id: Long,

    @field:b_2("name")
    val name: String?,

    @field:b_2("payPrice")
    var payPrice: Long,

    @field:b_2("productId")
    val productId: String?,

    @field:b_2("reward")
    val reward: Int?,

    @field:b_2("rewardType")
    val rewardType: Int?,

    @field:b_2("isSelect")
    var isSelect: Boolean,

    @field:b_2("symbol")
    var symbol: String,

    @field:b_2("currency")
    var currency: String?
) : Serializable, Parcelable {
    /**
     * Formats the pack price with [symbol] for display.
     */
    fun formatPrice(): String = TextUtils2.formatCurrency(payPrice, symbol)
    
    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeLong(payPrice)
        dest.writeString(productId)
        // A nullable Int is written as a presence flag, 0 for null and 1 otherwise, followed by
        // the value only when present; createFromParcel reads the flag first and reads the value
        // only after a nonzero flag.
        if (reward == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(reward) }
        if (rewardType == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(rewardType) }
        // Boolean stored as 1 or 0; the reader treats any nonzero Int as true.
        dest.writeInt(if (isSelect) 1 else 0)
        dest.writeString(symbol)
        dest.writeString(currency)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is the form the Android
         * Parcelable runtime looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PackItemEntity> = PackItemCreator()

        class PackItemCreator : Parcelable.Creator<PackItemEntity> {
            override fun createFromParcel(parcel: Parcel): PackItemEntity {
                // Reads in exactly the order writeToParcel writes. For example, with reward null
                // the stream holds 0 and no value, so the next readInt is the rewardType flag. The
                // symbol slot is asserted non-null and throws if the parcel holds null there.
                return PackItemEntity(
                    id = parcel.readLong(),
                    name = parcel.readString(),
                    payPrice = parcel.readLong(),
                    productId = parcel.readString(),
                    reward = if (parcel.readInt() == 0) null else parcel.readInt(),
                    rewardType = if (parcel.readInt() == 0) null else parcel.readInt(),
                    isSelect = parcel.readInt() != 0,
                    symbol = parcel.readString()!!,
                    currency = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PackItemEntity?> = arrayOfNulls(size)
        }
    }

    /**
     * String representation of this object.
     */
    override fun toString(): String = buildString {
        append("PackItemEntity(")
        append("id=").append(id)
        append(", name=").append(name)
        append(", payPrice=").append(payPrice)
        append(", productId=").append(productId)
        append(", reward=").append(reward)
        append(", rewardType=").append(rewardType)
        append(", isSelect=").append(isSelect)
        append(", symbol=").append(symbol)
        append(", currency=").append(currency)
        append(')')
    }

    /**
     * Hash code for this object based on all fields.
     */
    override fun hashCode(): Int {
        // Each field folds in as 31 * result + its hash, and a null field adds 0. Because isSelect
        // and payPrice are vars, changing them changes the hash, so an item should not be changed
        // while it is in a HashSet or is a HashMap key.
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + payPrice.hashCode()
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + (reward?.hashCode() ?: 0)
        result = 31 * result + (rewardType?.hashCode() ?: 0)
        result = 31 * result + isSelect.hashCode()
        result = 31 * result + symbol.hashCode()
        result = 31 * result + (currency?.hashCode() ?: 0)
        return result
    }

    /**
     * Indicates whether some other object is "equal to" this one based on all fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PackItemEntity) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (payPrice != other.payPrice) return false
        if (productId != other.productId) return false
        if (reward != other.reward) return false
        if (rewardType != other.rewardType) return false
        if (isSelect != other.isSelect) return false
        if (symbol != other.symbol) return false
        if (currency != other.currency) return false

        return true
    }
}
