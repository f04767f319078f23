package delegate

import com.draratec.torralin.common.config.ConfigOwner
import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

/** MMKV-backed String? property under its name in the owner's store; null until a value is written. */
class StringDelegate(
    private val encoder: (MMKV, String, String?) -> Boolean,
    private val decoder: (MMKV, String, String?) -> String?
) {
    operator fun getValue(thisRef: ConfigOwner, property: KProperty<*>): String? =
        decoder(MMKV.mmkvWithID(thisRef.id), property.name, null)

    operator fun setValue(thisRef: ConfigOwner, property: KProperty<*>, value: String?) {
        encoder(MMKV.mmkvWithID(thisRef.id), property.name, value)
    }
}
