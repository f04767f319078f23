/*
 * Holds an id, a resource int and a mutable selected flag as a Parcelable. All three fields take
 * part in equality and hashing. toString passes the resource int to SubjectCatalog.gradeLabel with
 * false.
 */
package com.draratec.torralin.splash.welcome.step

import android.os.Parcel
import android.os.Parcelable

class SelectionItem : Parcelable {

    val id: Int
    val nameRes: Int
    /**
     * selected is mutable and is part of equals and hashCode, so toggling it changes the hash; a
     * hash-based collection would no longer find the item.
     */
    var selected: Boolean

    constructor(
        id: Int,
        nameRes: Int,
        selected: Boolean
    ) {
        this.id = id
        this.nameRes = nameRes
        this.selected = selected
    }

    override fun toString(): String {
        return SubjectCatalog.gradeLabel(nameRes, false)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SelectionItem) {
            return false
        }

        if (id != other.id) {
            return false
        }

        if (nameRes != other.nameRes) {
            return false
        }

        return selected == other.selected
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + nameRes
        // 1231 and 1237 are the values Java uses to hash true and false. For example, id 2,
        // nameRes 5 and selected true give (2*31+5)*31+1231 = 3308.
        result = 31 * result + (if (selected) 1231 else 1237)
        return result
    }

    /**
     * Writes three ints in the order that createFromParcel reads them back. The flag is stored as
     * 1 or 0, and any nonzero value reads back as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(nameRes)
        dest.writeInt(if (selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectionItem> = SelectionItemCreator
    }

    object SelectionItemCreator : Parcelable.Creator<SelectionItem> {

        override fun createFromParcel(parcel: Parcel): SelectionItem =
            SelectionItem(parcel.readInt(), parcel.readInt(), parcel.readInt() != 0)

        override fun newArray(size: Int): Array<SelectionItem?> = arrayOfNulls(size)
    }
}
