/*
 * Decodes an HTTP response body into E through one shared JSON configuration and the serializer
 * found for the runtime type given at construction.
 */
package app.network

import commons.SerializerLookup
import java.io.IOException
import jsonformat.JsonFormat
import jsonformat.buildJsonFormat
import okhttp3.ResponseBody
import reflection.RuntimeType

class JsonResponseConverter<E>(private val kType: RuntimeType) : BodyConverter<ResponseBody, E> {

    companion object {
        /**
         * The configuration is created once and shared by every converter instance.
         */
        private val json = buildJsonFormat {
            ignoreUnknownKeys = true
            encodeDefaults = true
            explicitNulls = false
            coerceInputValues = true
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun convert(body: ResponseBody?): E? {
        // `use` closes the body even if decoding throws; a null body yields null instead of an
        // exception.
        return body.use {
            val text = it?.string() ?: return null
            json.decode(text, SerializerLookup.serializerFor(JsonFormat.Default.module, kType)) as E
        }
    }
}
