package com.draratec.torralin.common.config

import com.google.gson.annotations.SerializedName

/** The request part of GoogleSearchConfig: where to send the search and with which headers and parameters. */
data class SearchRequest(
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("queryParam")
    var queryParam: String? = null,
    @SerializedName("headers")
    var headers: HashMap<String, String>? = null,
    @SerializedName("params")
    var params: HashMap<String, String>? = null,
)
