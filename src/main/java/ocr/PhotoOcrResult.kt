/*
 * Carries one photo-recognition result and its request options between Android components through
 * Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes them,
 * with booleans stored as ints and the mode stored by name. Adding or moving a field means
 * changing both in step.
 */
package ocr

import android.os.Parcel
import android.os.Parcelable
import com.draratec.torralin.common.network.model.MathOrcResult

data class PhotoOcrResult(
    val content: String? = null,
    val path: String? = null,
    val confidence: Double = 0.0,
    val ocrType: OcrMode,
    var sendDirectly: Boolean = false,

    val startTime: Long = 0L,

    val deepLearnQuestion: Boolean = false,
    val mockProvideQuestion: Boolean = false,

    val isGpt4: Boolean = false,

    val useVision: Boolean = false,

    val accessUrl: String? = null,

    val mathOrcResult: MathOrcResult? = null,
    val fileField: String? = null,
    val experience: Boolean = false,
    val preClassifyScene: String = "",
    val classifyId: Int = 0,

    val onlyCrop: Boolean = false,

    var inputText: String = "",


    val checkbox: Int = 0,
    val circle: Int = 0,
    /** The picture itself goes to the Super-AI vision model (VIP). */
    val imgUseVision: Boolean = false,
    /** A Super-AI use is counted for this request. */
    val consumeUseCount: Boolean = false,

    ) : Parcelable {
    /**
     * Positions decide which value goes to which field, because the parcel holds no names.
     * ocrType, preClassifyScene and inputText are asserted non-null to match their non-null
     * properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        OcrMode.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readLong(),

        parcel.readInt() != 0,
        parcel.readInt() != 0,

        parcel.readInt() != 0,
        parcel.readInt() != 0,

        parcel.readString(),

        parcel.readParcelable(PhotoOcrResult::class.java.classLoader),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,

        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeString(path)
        dest.writeDouble(confidence)
        // The mode is stored by its enum name. On read, valueOf throws if that name matches no
        // OcrMode constant.
        dest.writeString(ocrType.name)
        // Each boolean is written as 1 or 0 and read back as true for any nonzero value.
        dest.writeInt(if (sendDirectly) 1 else 0)
        dest.writeLong(startTime)

        dest.writeInt(if (deepLearnQuestion) 1 else 0)
        dest.writeInt(if (mockProvideQuestion) 1 else 0)

        dest.writeInt(if (isGpt4) 1 else 0)

        dest.writeInt(if (useVision) 1 else 0)

        dest.writeString(accessUrl)

        // The flags are passed through to the nested object, which is read back with this class's
        // class loader. A null value reads back as null.
        dest.writeParcelable(mathOrcResult, flags)
        dest.writeString(fileField)
        dest.writeInt(if (experience) 1 else 0)
        dest.writeString(preClassifyScene)
        dest.writeInt(classifyId)
        dest.writeInt(if (onlyCrop) 1 else 0)

        dest.writeString(inputText)
        dest.writeInt(checkbox)
        dest.writeInt(circle)
        dest.writeInt(if (imgUseVision) 1 else 0)
        dest.writeInt(if (consumeUseCount) 1 else 0)
    }

    /**
     * Returns 0, so no special contents such as file descriptors are declared.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, so Kotlin exposes it as the static CREATOR field that
     * Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<PhotoOcrResult> {
        override fun createFromParcel(parcel: Parcel): PhotoOcrResult {
            return PhotoOcrResult(parcel)
        }

        /**
         * Returns an array of nulls of the given size, which the caller then fills.
         */
        override fun newArray(size: Int): Array<PhotoOcrResult?> {
            return arrayOfNulls(size)
        }
    }

}
