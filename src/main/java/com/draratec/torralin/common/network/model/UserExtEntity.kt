/*
 * Holds one user's extension data: a completion status and an optional nested ExtInfo record, both
 * mapped from JSON by Gson through their serialized names and written into and read from an
 * Android Parcel by hand. Each writeToParcel writes its fields in a fixed order, and the matching
 * Creator reads them back in exactly that order, so adding, removing or reordering a field must
 * change both sides together. Before each nullable part (extInfo, the fs list and each fs item),
 * the writer puts an int flag, 0 for null and 1 for present. The outer writer calls
 * ExtInfo.writeToParcel and the outer creator calls ExtInfo.CREATOR, so ExtInfo's bytes come
 * straight after the outer flag.
 */
package com.draratec.torralin.common.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 用户信息扩展属性
 */
@Keep
data class UserExtEntity(
    @SerializedName("completionStatus") val completionStatus: Int = 0,
    @SerializedName("extInfo") val extInfo: ExtInfo? = null,
) : Parcelable {
    /**
     * ExtInfo has its own CREATOR, so it can also be parceled apart from UserExtEntity.
     */
    @Keep
    data class ExtInfo(
        @SerializedName("ea") val ea: String? = null,
        @SerializedName("ethnicity") val ethnicity: Int = 0,
        @SerializedName("fs") val fs: List<Int?>? = null,
        @SerializedName("gender") val gender: Int = 0,
        @SerializedName("gpa") val gpa: Double = 0.0,
        @SerializedName("schoolCity") val schoolCity: String? = null,
        @SerializedName("schoolName") val schoolName: String? = null,
        @SerializedName("schoolState") val schoolState: String? = null,
        @SerializedName("yearOfGrad") val yearOfGrad: Int = 0,
    ) : Parcelable {

        override fun describeContents(): Int = 0
        /**
         * writeString can carry null strings, but ints and the double carry no flag, so a missing
         * value is read back as the 0 or 0.0 default.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(ea)
            dest.writeInt(ethnicity)
            val _tmp_fs = fs
            if (_tmp_fs == null) {
                dest.writeInt(0)
            } else {
                // list marker, then its size, then each item as a presence flag and value
                dest.writeInt(1)
                // For example, fs = [3, null] writes 1, 2, 1, 3, 0, and a null fs writes only 0.
                val _listsize_fs = _tmp_fs.size
                dest.writeInt(_listsize_fs)
                var _index_fs = 0
                while(_index_fs != _listsize_fs) {
                    val _item_fs: Int? = _tmp_fs[_index_fs]
                    // run returns Unit once it has written a present item, so the elvis branch
                    // writes 0 only when the item is null.
                    _item_fs?.run {
                        dest.writeInt(1)
                        dest.writeInt(this)
                    } ?: dest.writeInt(0)
                    _index_fs++
                }
            }
            dest.writeInt(gender)
            dest.writeDouble(gpa)
            dest.writeString(schoolCity)
            dest.writeString(schoolName)
            dest.writeString(schoolState)
            dest.writeInt(yearOfGrad)

        }

        /**
         * Reads the fields in the same order as ExtInfo.writeToParcel writes them.
         */
        class ExtInfoCreator : Parcelable.Creator<ExtInfo> {
            override fun createFromParcel(source: Parcel): ExtInfo {
                val _ea = source.readString()
                val _ethnicity = source.readInt()
                val _fs: ArrayList<Int?>?
                if (source.readInt() == 0) {
                    _fs = null
                } else {
                    val _fsLength = source.readInt()
                    // The capacity comes from the size that was read back, so the list does not
                    // grow while it is filled.
                    _fs = ArrayList(_fsLength)
                    var _i = 0
                    while(_i != _fsLength) {
                        val __fs: Int? = if (source.readInt() == 0) {
                            null
                        } else {
                            source.readInt()
                        }
                        _fs.add(__fs)
                        _i++
                    }
                }
                val _gender = source.readInt()
                val _gpa = source.readDouble()
                val _schoolCity = source.readString()
                val _schoolName = source.readString()
                val _schoolState = source.readString()
                val _yearOfGrad = source.readInt()
                return ExtInfo(_ea, _ethnicity, _fs, _gender, _gpa, _schoolCity, _schoolName, _schoolState, _yearOfGrad )
            }

            override fun newArray(size: Int): Array<ExtInfo?> = kotlin.arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ExtInfo> = ExtInfoCreator()
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(completionStatus)
        val _tmp_extInfo = extInfo
        // A present extInfo writes flag 1 and then its own fields inline, and a null one writes
        // only 0.
        _tmp_extInfo?.run {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    class UserExtEntityCreator : Parcelable.Creator<UserExtEntity> {
        override fun createFromParcel(source: Parcel): UserExtEntity {
            val _completionStatus = source.readInt()
            val _extInfo: ExtInfo?
            if (source.readInt() == 0) {
                _extInfo = null
            } else {
                // Reads ExtInfo from the current parcel position, which must be just after the
                // flag.
                _extInfo = ExtInfo.CREATOR.createFromParcel(source)
            }
            return UserExtEntity(_completionStatus, _extInfo )
        }

        override fun newArray(size: Int): Array<UserExtEntity?> = kotlin.arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserExtEntity> = UserExtEntityCreator()
    }

}
