/*
 * Saves a list alongside a view's base saved state. writeToParcel writes the superclass state
 * first and then the list, and the creator reads them back in that order. Entries are restored as
 * TextSpanInfo, using TypedParcelReader on API 34 and above and the deprecated untyped readList
 * below that.
 */
package app.textspan

import app.parcel.TypedParcelReader

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.view.View

import java.util.ArrayList

class ListSavedState : View.BaseSavedState {
    var items: ArrayList<Any?>? = null

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The base state must come first, because the ListSavedState(parcel) constructor consumes
        // it before the list is read.
        super.writeToParcel(out, flags)
        out.writeList(items)
    }

    constructor(superState: Parcelable) : super(superState)
    constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListSavedState> = ListSavedStateCreator()
    }

    class ListSavedStateCreator : Parcelable.Creator<ListSavedState> {
        override fun createFromParcel(parcel: Parcel): ListSavedState {
            val state = ListSavedState(parcel)
            val list = ArrayList<Any?>()
            // items is assigned a fresh list before reading, so a restored state never has null
            // items.
            state.items = list
            // TextSpanInfo's class loader lets the parcel instantiate the stored entries.
            val loader = TextSpanInfo::class.java.classLoader
            if (Build.VERSION.SDK_INT >= 34) {
                TypedParcelReader.readList(parcel, list, loader, TextSpanInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                parcel.readList(list, loader)
            }
            return state
        }

        override fun newArray(size: Int): Array<ListSavedState?> = arrayOfNulls(size)
    }
}
