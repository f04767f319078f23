/*
 * Pairs an entity with an integer view type and a string key, exposes the key as its Identifiable
 * id, and writes all three fields to a Parcel that CREATOR reads back in the same order.
 */
package com.draratec.torralin.common.binder

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.diff.Identifiable
import com.draratec.torralin.common.kts.logTagged

@Keep
data class AdapterTypeItem<T : Any>(
    var entity: T,
    var type: Int,
    var key: String = ""
) : Parcelable, Identifiable<String> {
    /**
     * Reading id returns key, but assigning id only logs the value and leaves key unchanged.
     */
    override var id: String
        get() = key
        set(id) {
            logTagged(id, "AdapterTypeItem")
        }

    override fun describeContents(): Int = 0
    /**
     * Field order here must match createFromParcel: entity, type, key.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(entity)
        dest.writeInt(type)
        dest.writeString(key)
    }

    class AdapterTypeItemCreator : Parcelable.Creator<AdapterTypeItem<*>> {
        override fun createFromParcel(parcel: Parcel): AdapterTypeItem<*> {
            return AdapterTypeItem(parcel.readValue(AdapterTypeItem::class.java.classLoader)!!,parcel.readInt(),parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<out AdapterTypeItem<*>?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdapterTypeItem<*>> = AdapterTypeItemCreator()
    }
}
