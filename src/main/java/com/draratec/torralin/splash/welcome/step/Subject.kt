/*
 * Describes one subject row as Parcelable ints: a name resource, an icon and a key, plus a mutable
 * isChoose flag. The chosen property reads and writes that same flag. equals and hashCode include
 * isChoose, so a subject stops equaling its earlier copy once it is toggled. writeToParcel writes
 * the four ints in the order SubjectCreator reads them back, with the flag stored as 1 or 0.
 */
package com.draratec.torralin.splash.welcome.step

import android.os.Parcel
import android.os.Parcelable

class Subject : Parcelable {

    val name: Int
    val icon: Int
    /**
     * key sets the order of the stored selection in StepSubjectFragment, which sorts chosen
     * subjects by it.
     */
    val key: Int
    var isChoose: Boolean

    constructor(
        name: Int,
        icon: Int,
        key: Int,
        isChoose: Boolean
    ) {
        this.name = name
        this.icon = icon
        this.key = key
        this.isChoose = isChoose
    }

    override fun toString(): String {
        return "Subject(name=$name, icon=$icon, key=$key, isChoose=$isChoose)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Subject) {
            return false
        }

        if (name != other.name) {
            return false
        }

        if (icon != other.icon) {
            return false
        }

        if (key != other.key) {
            return false
        }

        return isChoose == other.isChoose
    }

    override fun hashCode(): Int {
        var result = name
        result = 31 * result + icon
        result = 31 * result + key
        // For example, name 1, icon 2, key 3 and isChoose false give ((1*31+2)*31+3)*31+1237 =
        // 33046.
        result = 31 * result + (if (isChoose) 1231 else 1237)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(name)
        dest.writeInt(icon)
        dest.writeInt(key)
        dest.writeInt(if (isChoose) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Subject> = SubjectCreator
    }

    object SubjectCreator : Parcelable.Creator<Subject> {

        override fun createFromParcel(parcel: Parcel): Subject =
            Subject(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0)

        override fun newArray(size: Int): Array<Subject?> = arrayOfNulls(size)
    }

    /** Whether the subject is picked (isChoose). */
    var chosen: Boolean
        get() = isChoose
        set(value) { isChoose = value }
}
