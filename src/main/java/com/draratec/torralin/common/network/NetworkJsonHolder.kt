package com.draratec.torralin.common.network

import kotlinx.serialization.json.Json

/** The kotlinx.serialization reader of the server's JSON payloads: keys the app does not know are skipped. */
object NetworkJsonHolder {
    val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
        explicitNulls = false
    }
}
