/*
 * Holds the settings returned for a file upload, filled by Gson from JSON field names. Only
 * accessUrl can be reassigned from outside; the other fields have private setters. fileIdHeader
 * has no accessor at all, so outside the class it shows up only in toString, hashCode and equals.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Configuration for uploading a file.
 */
class UploadConfig : Serializable {
    @field:SerializedName("accessUrl")
    var accessUrl: String? = null

    @field:SerializedName("fileField")
    var fileField: String? = null
        private set

    @field:SerializedName("fileIdHeader")
    private var fileIdHeader: String? = null

    /**
     * Values are typed Any, so under Gson's default handling JSON numbers arrive as Double and
     * nested objects arrive as maps.
     */
    @field:SerializedName("formData")
    var formData: Map<String, Any>? = null
        private set

    @field:SerializedName("uploadUrl")
    var uploadUrl: String? = null
        private set

    @field:SerializedName("fileId")
    var fileId: String? = null
        private set

    /**
     * String representation of this object.
     */
    override fun toString(): String = buildString {
        append("UploadConfig(")
        append("accessUrl=").append(accessUrl)
        append(", fileField=").append(fileField)
        append(", fileIdHeader=").append(fileIdHeader)
        append(", formData=").append(formData)
        append(", uploadUrl=").append(uploadUrl)
        append(", fileId=").append(fileId)
        append(')')
    }

    /**
     * Hash code for this object based on all fields.
     */
    override fun hashCode(): Int {
        // Every field is nullable, and a null one adds 0 before the next multiply by 31. formData
        // hashes by its entries, so two configs with equal maps hash alike. Reassigning accessUrl
        // changes the result.
        var result = accessUrl?.hashCode() ?: 0
        result = 31 * result + (fileField?.hashCode() ?: 0)
        result = 31 * result + (fileIdHeader?.hashCode() ?: 0)
        result = 31 * result + (formData?.hashCode() ?: 0)
        result = 31 * result + (uploadUrl?.hashCode() ?: 0)
        result = 31 * result + (fileId?.hashCode() ?: 0)
        return result
    }

    /**
     * Indicates whether some other object is "equal to" this one based on all fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadConfig) return false

        if (other.accessUrl != accessUrl) return false
        if (other.fileField != fileField) return false
        if (other.fileIdHeader != fileIdHeader) return false
        if (other.formData != formData) return false
        if (other.uploadUrl != uploadUrl) return false
        if (other.fileId != fileId) return false

        return true
    }
}
