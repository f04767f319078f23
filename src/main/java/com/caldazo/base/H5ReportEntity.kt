package com.caldazo.base

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * # 报告实体
 */
@Keep
data class H5ReportEntity(
    @field:SerializedName("event") var eventName: String? = null,
    @field:SerializedName("params") var params: Map<String, Any>? = null,
)
