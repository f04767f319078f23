package com.draratec.torralin.common.stat

import com.google.gson.annotations.SerializedName as b_2

/**
 * test_id and group_id are the serialized names of these two fields.
 */
data class ExperimentInfo(
    @b_2("test_id")
    val testId: String,
    @b_2("group_id")
    val groupId: Long,
)
