/*
 * Holds a search request and a map of named selector strings, both nullable, filled from JSON
 * through Gson's serialized names.
 */
package com.draratec.torralin.common.config

import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class GoogleSearchConfig(
    @SerializedName("request")
    var request: SearchRequest?=null,

    @SerializedName("selector")
    var selector: HashMap<String,String>?=null
){
    override fun toString(): String {
        return "GoogleSearchConfig(request=$request, selector=$selector)"
    }


}
