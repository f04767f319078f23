/*
 * Holds a user's profile fields mapped from JSON by Gson, each one nullable. Because every
 * parameter has a default, Kotlin also emits a no-argument constructor, so keys missing from the
 * JSON keep their empty-string default. An explicit JSON null still sets null.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GoogleUser(
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("email")
	val email: String? = "",
    @SerializedName("name")
	val name: String? = "",
    @SerializedName("image")
	val image: String? = "",
    @SerializedName("picture")
	val picture: String? = ""
) {
    override fun toString(): String {
        return "GoogleUser(id=" + id + ", email=" + email + ", name=" + name + ", image=" + image + ", picture=" + picture + ')'
    }

    /**
     * Nullable fields compare with ==, so two nulls match, and null never equals a non-null
     * string, including an empty one.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        }

        if(!(other is GoogleUser)) {
            return false
        }

        if(id != other.id) {
            return false
        }

        if(email != other.email) {
            return false
        }

        if(name != other.name) {
            return false
        }

        if(image != other.image) {
            return false
        }

        if(picture != other.picture) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, and the five hashes are folded with multiplier 31 in
        // declaration order, so the id hash is weighted by 31^4.
        return ((((id?.hashCode() ?: 0) * 0x1F + (email?.hashCode() ?: 0)) * 0x1F + (name?.hashCode() ?: 0)) * 0x1F +
                (image?.hashCode() ?: 0)) * 0x1F + (picture?.hashCode() ?: 0)
    }
}
