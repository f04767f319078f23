/*
 * Gson maps the JSON fields test_id and group_id onto these two properties.
 */
package com.draratec.torralin.common.stat

import com.google.gson.annotations.SerializedName

data class ExperimentInfo(
    @SerializedName("test_id")
    val testId: String,
    @SerializedName("group_id")
    val groupId: Long,
)
