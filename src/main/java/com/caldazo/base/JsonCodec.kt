package com.caldazo.base

import android.util.Base64
import com.google.gson.Gson
import java.nio.charset.StandardCharsets

val gson: Gson by lazy { Gson() }

fun String?.encodeBase64(): String {
    val base64 = Base64.encodeToString(
        this.orEmpty().toByteArray(StandardCharsets.UTF_8),
        Base64.NO_WRAP
    )
    return base64
}

fun Any?.toJson(): String {
    return gson.toJson(this).orEmpty()
}
