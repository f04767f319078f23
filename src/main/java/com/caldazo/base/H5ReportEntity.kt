package com.caldazo.base

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * # 报告实体
 */
@Keep
data class H5ReportEntity(
    @field:JsonKey("event") var eventName: String? = null,
    @field:JsonKey("params") var params: Map<String, Any>? = null,
)
