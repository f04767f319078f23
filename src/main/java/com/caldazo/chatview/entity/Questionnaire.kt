/*
 * Holds a questionnaire as read and written by Gson through the @SerializedName keys, and flattens
 * it to an Android Parcel as a tree. The questionnaire writes its own fields, then each
 * QuestionnaireItem, and each item then writes each QuestionnaireItemOption. Every private Parcel
 * constructor reads values in the same order its writeToParcel writes them, so adding or moving a
 * field means changing both sides together. encode() rewrites the text in place through
 * encodeBase64: the title, the submit text and every option name, but not item types, selections
 * or the disable flag.
 */
package com.caldazo.chatview.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.caldazo.base.encodeBase64
import com.google.gson.annotations.SerializedName

@Keep
data class Questionnaire(
    @SerializedName(value = "title")
    var title: String? = null,
    @SerializedName(value = "submit")
    var submit: String? = null,
    @SerializedName(value = "disable")
    var disable: Boolean = false,
    @SerializedName(value = "options")
    var options: List<QuestionnaireItem>? = null

) : Parcelable {
    /**
     * Encodes the text fields in place and returns this instance.
     */
    fun encode(): Questionnaire {
        // Null text fields stay null, and a second call to encode() applies encodeBase64 again to
        // the values it already converted.
        title = title?.encodeBase64()
        submit = submit?.encodeBase64()
        // onEach returns the same list after visiting it, so these assignments keep the existing
        // lists and change only the option objects inside them.
        options = options?.onEach { item ->
            item.items = item.items?.onEach { option ->
                option.name = option.name.encodeBase64()
            }
        }
        return this
    }

    /**
     * One question of the form, made of its type string, a selected index (-1 when built in Kotlin
     * without one) and its list of options.
     */
    @Keep
    data class QuestionnaireItem(
        @SerializedName(value = "type")
        val type: String,
        @SerializedName(value = "selected")
        val selected: Int = -1,
        @SerializedName(value = "items")
        var items: List<QuestionnaireItemOption>? = null
    ) : Parcelable {
        /**
         * Reads in writeToParcel order: type, selected, a null flag, then for a non-null list its
         * size and that many options. readString()!! throws if it reads a null, and writeToParcel
         * cannot write one because type is non-null.
         */
        private constructor(parcel: Parcel) : this(
            type = parcel.readString()!!,
            selected = parcel.readInt(),
            items = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Capacity is set to the size read, so a flag of 1 followed by a size of 3 yields
                // a list filled by three createFromParcel calls, each reading on from where the
                // last one stopped.
                ArrayList<QuestionnaireItemOption>(size).apply {
                    repeat(size) { add(QuestionnaireItemOption.CREATOR.createFromParcel(parcel)) }
                }
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeInt(selected)
            // 0 marks a null list, else 1 followed by the size and the items
            val items = items
            if (items == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(items.size)
                for (option in items) {
                    // Options are written inline rather than through writeParcelable, so no class
                    // name is stored and the reader must call QuestionnaireItemOption.CREATOR
                    // directly.
                    option.writeToParcel(parcel, flags)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android looks this object up by the CREATOR name under the Parcelable contract, and it
         * hands the parcel to the private constructor.
         */
        companion object CREATOR : Parcelable.Creator<QuestionnaireItem> {
            override fun createFromParcel(parcel: Parcel): QuestionnaireItem {
                return QuestionnaireItem(parcel)
            }

            override fun newArray(size: Int): Array<QuestionnaireItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A single choice within an item that carries only its name, so its parcel form is that one
     * string.
     */
    @Keep
    data class QuestionnaireItemOption(
        @SerializedName(value = "name")
        var name: String,
    ) : Parcelable {
        private constructor(parcel: Parcel) : this(
            name = parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<QuestionnaireItemOption> {
            override fun createFromParcel(parcel: Parcel): QuestionnaireItemOption {
                return QuestionnaireItemOption(parcel)
            }

            override fun newArray(size: Int): Array<QuestionnaireItemOption?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Mirrors writeToParcel below: title, submit, disable as an int, then the options list in the
     * same null-flag, size and items layout as QuestionnaireItem.items.
     */
    private constructor(parcel: Parcel) : this(
        title = parcel.readString(),
        submit = parcel.readString(),
        disable = parcel.readInt() != 0,
        options = if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<QuestionnaireItem>(size).apply {
                repeat(size) { add(QuestionnaireItem.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(submit)
        // Booleans travel as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (disable) 1 else 0)
        // 0 marks a null list, else 1 followed by the size and the items
        val options = options
        if (options == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(options.size)
            for (item in options) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Questionnaire> {
        override fun createFromParcel(parcel: Parcel): Questionnaire {
            return Questionnaire(parcel)
        }

        override fun newArray(size: Int): Array<Questionnaire?> {
            return arrayOfNulls(size)
        }
    }
}
