package model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The histories page's request for one page of items: [index] is the page number, from 1. */
@Keep
data class HistoryIndex(
    @SerializedName("index") val index: Int = 1
)
