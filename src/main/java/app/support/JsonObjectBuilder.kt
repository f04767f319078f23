/*
 * Collects entries in insertion order for a JsonObject; a repeated key replaces the earlier
 * element.
 */
package app.support

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class JsonObjectBuilder() {
    val entries = LinkedHashMap<String, JsonElement>()
    fun build() = JsonObject(entries)
    fun put(key: String, element: JsonElement) = entries.put(key, element)
}
