package header

import android.util.Base64

import com.google.gson.Gson

/** Packs [HeaderData] into one query value: its JSON, URL-safe Base64 without padding. */
object HeaderEncoder {
    fun encode(data: HeaderData): String =
        Base64.encodeToString(Gson().toJson(data).toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}
