package com.caldazo.base

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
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

/** This JSON read as T, or null when it doesn't parse. */
inline fun <reified T> String?.safeParseObj(): T? =
    runCatching { gson.fromJson<T>(this.orEmpty(), object : TypeToken<T>() {}.type) }.getOrNull()

/** The app's Gson and its JSON / base64 helpers, for callers that name JsonCodec. */
object JsonCodec {
    val gson: Gson @JvmName("gsonValue") get() = com.caldazo.base.gson
    @JvmStatic fun gson(): Gson = com.caldazo.base.gson
    @JvmStatic fun getGson(): Gson = com.caldazo.base.gson
    @JvmStatic fun instance(): Gson = com.caldazo.base.gson
    @JvmStatic fun toJson(value: Any?): String = value.toJson()
    @JvmStatic fun encodeBase64(value: String?): String = value.encodeBase64()
    @JvmStatic fun encode(value: String?): String = value.encodeBase64()
}
