/*
 * Models a tutoring question, parsed from JSON by the Gson field names, with ordered steps that
 * each hold answer options and tutor feedback items, and passes it between Android components as a
 * Parcelable. Each level writes its own fields and then its child lists as a count followed by
 * every child, and each CREATOR reads them back in exactly that order. encodeData rewrites the
 * text content fields in place through encodeBase64 and returns the same instance.
 */
package com.caldazo.tutor.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.caldazo.base.encodeBase64
import com.google.gson.annotations.SerializedName

@Keep
data class TutorEntity(
    @SerializedName("question")
    var question: String? = null,

    @SerializedName("questionTitle")
    var questionTitle: String? = null,

    @SerializedName("stepTitle")
    var stepTitle: String? = null,

    @SerializedName("steps")
    var steps: List<StepItem> = emptyList()
) : Parcelable {
    /**
     * Mutates this entity and its nested items in place, so calling it twice encodes the content
     * twice. Titles and stepTitle are not touched.
     */
    internal fun encodeData(): TutorEntity {
        // orEmpty turns a null question into an empty string before encoding. The step, option and
        // tutor contents are passed to encodeBase64 as they are, possibly null.
        question = question.orEmpty().encodeBase64()

        steps.forEach { stepItem ->
            stepItem.content = stepItem.content.encodeBase64()

            // apply returns the same list, so this assignment keeps the existing list object. Only
            // its elements' content fields change.
            stepItem.options = stepItem.options.apply {
                forEach { option ->
                    option.content = option.content.encodeBase64()
                }
            }
            stepItem.tutors = stepItem.tutors.apply {
                forEach { option ->
                    option.apply {
                        // Both calls take the current field values from the apply receiver and
                        // overwrite them with their encoded form.
                        option.yourAnswerContent = yourAnswerContent.encodeBase64()
                        option.tutorContent = tutorContent.encodeBase64()
                    }
                }
            }
        }
        // Returning this lets the call be chained where the encoded entity is needed.
        return this
    }

    /**
     * One step of the tutorial. Its Parcel layout must stay in step with CREATOR, because neither
     * side writes field names or type tags.
     */
    @Keep
    data class StepItem(
        @SerializedName("title")
        var title: String? = null,

        @SerializedName("skip")
        var skip: Boolean = false,

        @SerializedName("mask")
        var mask: Boolean = false,

        @SerializedName("content")
        var content: String? = null,

        @SerializedName("options")
        var options: List<Option> = emptyList(),

        @SerializedName("tutorEnable")
        var tutorEnable: Boolean = false,

        @SerializedName("tutors")
        var tutors: List<TutorItem> = emptyList()
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            // Booleans go out as 1 or 0, and createFromParcel treats any non-zero int as true.
            parcel.writeInt(if (skip) 1 else 0)
            parcel.writeInt(if (mask) 1 else 0)
            parcel.writeString(content)
            // Each list is written as its size and then each element's own writeToParcel. For
            // example, two options write the int 2 and then two Option records, each an int, a
            // string and an int.
            parcel.writeInt(options.size)
            options.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeInt(if (tutorEnable) 1 else 0)
            parcel.writeInt(tutors.size)
            tutors.forEach { it.writeToParcel(parcel, flags) }
        }

        /**
         * Zero means no special contents such as file descriptors are flattened.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<StepItem> {
                override fun createFromParcel(parcel: Parcel): StepItem {
                    // Named arguments are evaluated in written order, so the reads happen in the
                    // same order that writeToParcel wrote the fields.
                    return StepItem(
                        title = parcel.readString(),
                        skip = parcel.readInt() != 0,
                        mask = parcel.readInt() != 0,
                        content = parcel.readString(),
                        options = parcel.readInt().let { size ->
                            ArrayList<Option>(size).apply {
                                // Reads exactly as many Option records as the size written before
                                // them. A size of zero yields an empty list and leaves the next
                                // field unread.
                                for (i in 0 until size) {
                                    add(Option.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                        tutorEnable = parcel.readInt() != 0,
                        tutors = parcel.readInt().let { size ->
                            ArrayList<TutorItem>(size).apply {
                                for (i in 0 until size) {
                                    add(TutorItem.CREATOR.createFromParcel(parcel))
                                }
                            }
                        }
                    )
                }

                // Array of nulls, as the Parcelable.Creator contract asks, for typed-array
                // unparceling.
                override fun newArray(size: Int): Array<StepItem?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * One selectable answer in a step. Only its content is changed by encodeData; checked and
     * disable pass through unchanged.
     */
    @Keep
    data class Option(
        @SerializedName("checked")
        var checked: Boolean = false,

        @SerializedName("content")
        var content: String? = null,

        @SerializedName("disable")
        var disable: Boolean = false
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (checked) 1 else 0)
            parcel.writeString(content)
            parcel.writeInt(if (disable) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Option> {
                // Reads checked, content and disable in that order, matching writeToParcel.
                override fun createFromParcel(parcel: Parcel): Option {
                    return Option(
                        checked = parcel.readInt() != 0,
                        content = parcel.readString(),
                        disable = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<Option?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Pairs the answer text with the tutor's text. encodeData only encodes the two content fields,
     * not the titles.
     */
    @Keep
    data class TutorItem(
        @SerializedName("yourAnswerTitle")
        var yourAnswerTitle: String? = null,

        @SerializedName("yourAnswerContent")
        var yourAnswerContent: String? = null,

        @SerializedName("tutorTitle")
        var tutorTitle: String? = null,

        @SerializedName("tutorContent")
        var tutorContent: String? = null
    ) : Parcelable {
        /**
         * All four strings are written in order and may be null, since Parcel string writes accept
         * null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(yourAnswerTitle)
            parcel.writeString(yourAnswerContent)
            parcel.writeString(tutorTitle)
            parcel.writeString(tutorContent)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TutorItem> {
                override fun createFromParcel(parcel: Parcel): TutorItem {
                    return TutorItem(
                        yourAnswerTitle = parcel.readString(),
                        yourAnswerContent = parcel.readString(),
                        tutorTitle = parcel.readString(),
                        tutorContent = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<TutorItem?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The top level writes its three strings, then the step count, then each StepItem inline, with
     * no class name, so the reader has to know the types.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(question)
        parcel.writeString(questionTitle)
        parcel.writeString(stepTitle)
        parcel.writeInt(steps.size)
        steps.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TutorEntity> {
            // Mirrors writeToParcel: three strings, an int count, then that many StepItem records
            // read through StepItem.CREATOR.
            override fun createFromParcel(parcel: Parcel): TutorEntity {
                return TutorEntity(
                    question = parcel.readString(),
                    questionTitle = parcel.readString(),
                    stepTitle = parcel.readString(),
                    steps = parcel.readInt().let { size ->
                        ArrayList<StepItem>(size).apply {
                            // Each StepItem read consumes its own nested option and tutor lists
                            // before the next step begins, so the order of writes must match here
                            // exactly.
                            for (i in 0 until size) {
                                add(StepItem.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<TutorEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
