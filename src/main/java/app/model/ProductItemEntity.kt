/*
 * Holds one product offer as Gson maps it from JSON, and moves it between Android components as a
 * Parcelable or through Java serialization. writeToParcel writes the sixteen fields in a fixed
 * order, with the optional promo nested after a presence flag, and ProductItemCreator must read
 * them back in that same order. desc, duration, name, payType and price are private, so code
 * outside the class sees them only through parceling, serialization, toString and equality.
 * ProductItemPrices turns payPrice or unitPrice into display text and blanks placeholder items.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.ui2.TextUtils2
import app.ui2.unboxLongOrZero
import com.draratec.torralin.common.network.model.ProductPromoEntity
import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

class ProductItemEntity(
    @field:b_2("desc")
    private val desc: String?,

    @field:b_2("duration")
    private val duration: Long,

    @field:b_2("id")
    val id: Long,

    @field:b_2("name")
    private val name: String?,

    @field:b_2("payType")
    private val payType: Int,

    @field:b_2("productId")
    val productId: String?,

    @field:b_2("payPrice")
    var payPrice: Long,

    @field:b_2("price")
    private val price: Long,

    @field:b_2("month")
    val month: Int,

    @field:b_2("unitPrice")
    var unitPrice: Long,

    @field:b_2("promo")
    val promo: ProductPromoEntity?,

    @field:b_2("promoEnable")
    var promoEnable: Boolean,

    @field:b_2("promoType")
    var promoType: String?,

    /**
     * 隐藏划线价
     */
    @field:b_2("hideOriginalPrice")
    var hideOriginalPrice: Boolean,

    @field:b_2("symbol")
    var symbol: String,

    @field:b_2("currency")
    var currency: String?
) : Serializable, Parcelable {
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(desc)
        dest.writeLong(duration)
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeInt(payType)
        dest.writeString(productId)
        dest.writeLong(payPrice)
        dest.writeLong(price)
        dest.writeInt(month)
        dest.writeLong(unitPrice)
        // promo is nested inline. A 0 flag marks null; otherwise a 1 flag is followed by whatever
        // ProductPromoEntity.writeToParcel writes. Its CREATOR must consume exactly those values
        // so that the promoEnable flag read next lines up.
        if (promo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            promo.writeToParcel(dest, flags)
        }
        dest.writeInt(if (promoEnable) 1 else 0)
        dest.writeString(promoType)
        // Booleans go in as 1 or 0; the reader treats any nonzero value as true.
        dest.writeInt(if (hideOriginalPrice) 1 else 0)
        dest.writeString(symbol)
        dest.writeString(currency)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, the form the Android Parcelable runtime looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ProductItemEntity> = ProductItemCreator()

        class ProductItemCreator : Parcelable.Creator<ProductItemEntity> {
            override fun createFromParcel(parcel: Parcel): ProductItemEntity {
                // Mirrors writeToParcel field for field, so reordering either side shifts every
                // later read. symbol is asserted non-null, so a null string in that slot throws
                // NullPointerException.
                return ProductItemEntity(
                    desc = parcel.readString(),
                    duration = parcel.readLong(),
                    id = parcel.readLong(),
                    name = parcel.readString(),
                    payType = parcel.readInt(),
                    productId = parcel.readString(),
                    payPrice = parcel.readLong(),
                    price = parcel.readLong(),
                    month = parcel.readInt(),
                    unitPrice = parcel.readLong(),
                    promo = if (parcel.readInt() == 0) null else ProductPromoEntity.CREATOR.createFromParcel(parcel),
                    promoEnable = parcel.readInt() != 0,
                    promoType = parcel.readString(),
                    hideOriginalPrice = parcel.readInt() != 0,
                    symbol = parcel.readString()!!,
                    currency = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ProductItemEntity?> = arrayOfNulls(size)
        }
    }

    /**
     * 是否为占位 Item（id 为 0 或 productId 为空）。
     */
    val isPlaceholder: Boolean
        get() = (id == 0L || productId.isNullOrBlank())

    /**
     * Price formatting helpers; a placeholder item yields an empty string.
     */
    object ProductItemPrices {
        // A non-null placeholder returns "" before formatting. For example, id 7 with productId "
        // " is a placeholder because productId is blank. A null item is not caught here: it
        // reaches formatCurrency with a null payPrice passed through unboxLongOrZero and an empty
        // symbol.
        fun formatPayPrice(item: ProductItemEntity?): String {
            if (item != null && item.isPlaceholder) return ""
            return TextUtils2.formatCurrency(item?.payPrice.unboxLongOrZero(), item?.symbol ?: "")
        }

        // Follows the same rules as formatPayPrice but reads unitPrice, so the two prices are
        // blank for the same items.
        fun formatUnitPrice(item: ProductItemEntity?): String {
            if (item != null && item.isPlaceholder) return ""
            return TextUtils2.formatCurrency(item?.unitPrice.unboxLongOrZero(), item?.symbol ?: "")
        }
    }

    /**
     * String representation of this object.
     */
    override fun toString(): String = buildString {
        append("ProductItemEntity(")
        append("desc=").append(desc)
        append(", duration=").append(duration)
        append(", id=").append(id)
        append(", name=").append(name)
        append(", payType=").append(payType)
        append(", productId=").append(productId)
        append(", payPrice=").append(payPrice)
        append(", price=").append(price)
        append(", month=").append(month)
        append(", unitPrice=").append(unitPrice)
        append(", promo=").append(promo)
        append(", promoEnable=").append(promoEnable)
        append(", promoType=").append(promoType)
        append(", hideOriginalPrice=").append(hideOriginalPrice)
        append(", symbol=").append(symbol)
        append(", currency=").append(currency)
        append(')')
    }

    /**
     * Hash code for this object based on all fields.
     */
    override fun hashCode(): Int {
        // Fields fold in as 31 * result + hash in declaration order. Nullable fields add 0 when
        // null, and the Int fields payType and month are added as their own values. promo
        // contributes through its own hashCode, and reassigning any var field (payPrice,
        // unitPrice, promoEnable, promoType, hideOriginalPrice, symbol, currency) changes the
        // result.
        var result = desc?.hashCode() ?: 0
        result = 31 * result + duration.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + payType
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + payPrice.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + month
        result = 31 * result + unitPrice.hashCode()
        result = 31 * result + (promo?.hashCode() ?: 0)
        result = 31 * result + promoEnable.hashCode()
        result = 31 * result + (promoType?.hashCode() ?: 0)
        result = 31 * result + hideOriginalPrice.hashCode()
        result = 31 * result + symbol.hashCode()
        result = 31 * result + (currency?.hashCode() ?: 0)
        return result
    }

    /**
     * Indicates whether some other object is "equal to" this one based on all fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductItemEntity) return false

        // Checks the same sixteen fields as hashCode, so equal items hash alike; promo is compared
        // with its own equals.
        if (other.desc != desc) return false
        if (other.duration != duration) return false
        if (other.id != id) return false
        if (other.name != name) return false
        if (other.payType != payType) return false
        if (other.productId != productId) return false
        if (other.payPrice != payPrice) return false
        if (other.price != price) return false
        if (other.month != month) return false
        if (other.unitPrice != unitPrice) return false
        if (other.promo != promo) return false
        if (other.promoEnable != promoEnable) return false
        if (other.promoType != promoType) return false
        if (other.hideOriginalPrice != hideOriginalPrice) return false
        if (other.symbol != symbol) return false
        if (other.currency != currency) return false

        return true
    }
}
