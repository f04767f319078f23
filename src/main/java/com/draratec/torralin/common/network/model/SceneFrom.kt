/*
 * Mutable holder for scene, scene id and source values under hyphenated JSON keys; reset sets all
 * three back to null.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SceneFrom(
    @field:SerializedName("x-scene") var xScene: String? = null,

    @field:SerializedName("x-scene-id") var xSceneId: Long? = null,

    @field:SerializedName("x-source") var xSource: String? = null
) {
    fun reset() {
        xSource = null
        xScene = null
        xSceneId = null
    }
}
