/*
 * Models a worked answer (question, steps, answer text, concept, optional videos and similar
 * questions) that Gson maps from JSON and that can be written to and rebuilt from an Android
 * Parcel. writeToParcel and the nested creator must write and read the fields in exactly the same
 * order, because a Parcel stores no field names.
 */
package com.caldazo.learning.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class DeepLearningEntity(

    @SerializedName("question")
    var question: String,

    @SerializedName("steps")
    var steps: MutableList<String>,

    @SerializedName("answers")
    var answers: String,

    @SerializedName("concept")
    var concept: String,

    @SerializedName("videos")
    var videos: MutableList<DeepGoogleEntity>? = null,

    @SerializedName("similarQuestions")
    var similarQuestions: MutableList<String>,

    ) : Serializable, Parcelable {
    /**
     * Not a constructor property, so writeToParcel leaves it out and an instance rebuilt from a
     * Parcel starts with true.
     */
    var loading: Boolean = true

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(question)
        dest.writeStringList(steps)
        dest.writeString(answers)
        dest.writeString(concept)
        // Presence flag, then size and each video as Serializable
        val videos = this.videos
        // The flag lets the creator restore null apart from an empty list; two videos write 1, 2,
        // then two entries.
        if (videos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(videos.size)
            for (video in videos) {
                dest.writeSerializable(video)
            }
        }
        dest.writeStringList(similarQuestions)
    }


    override fun describeContents(): Int {
        return 0
    }

    class DeepLearningEntityCreator : Parcelable.Creator<DeepLearningEntity> {
        override fun createFromParcel(parcel: Parcel): DeepLearningEntity {
            val question = parcel.readString()
            val steps = parcel.createStringArrayList()
            val answers = parcel.readString()
            val concept = parcel.readString()
            val videos: ArrayList<DeepGoogleEntity>?
            if (parcel.readInt() == 0) {
                videos = null
            } else {
                val count = parcel.readInt()
                videos = ArrayList(count)
                var i = 0
                // Reads exactly as many entries as the size that writeToParcel wrote before them.
                while (i != count) {
                    videos.add(parcel.readSerializable() as DeepGoogleEntity)
                    i++
                }
            }
            val similarQuestions = parcel.createStringArrayList()
            // The !! checks throw if any required string or list came back null.
            return DeepLearningEntity(
                question = question!!,
                steps = steps!!,
                answers = answers!!,
                concept = concept!!,
                videos = videos,
                similarQuestions = similarQuestions!!,
            )
        }

        override fun newArray(size: Int): Array<DeepLearningEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up when it rebuilds the
         * object from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLearningEntity> = DeepLearningEntityCreator()
    }
}
