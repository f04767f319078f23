package com.draratec.torralin.common.config

import com.tencent.mmkv.MMKV
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.KProperty

/** The server's config as it loads (ConfigManager's). */
val ConfigStore.configLiveData get() = ConfigManager.configLiveData

/** The config store's own key-value store. */
fun ConfigStore.prefs(): MMKV = MMKV.mmkvWithID(ConfigManager.id)

/** Whether the hub shows the streak, level and reward parts: on unless the store has switched them off. */
fun ConfigStore.hasStreak(prefs: MMKV) = prefs.decodeBool("hub_has_streak", true)
fun ConfigStore.hasLevel(prefs: MMKV) = prefs.decodeBool("hub_has_level", true)
fun ConfigStore.hasReward(prefs: MMKV) = prefs.decodeBool("hub_has_reward", true)

/** A stored setting as a state flow: it starts from the stored value and each value set is stored. */
class PreferenceDelegate<V>(private val stored: MmkvProperty<V>) {
    private var flow: MutableStateFlow<V>? = null

    operator fun getValue(thisRef: ConfigOwner, property: KProperty<*>): MutableStateFlow<V> =
        flow ?: StoredStateFlow(MutableStateFlow(stored.getValue(thisRef, property))) { stored.setValue(thisRef, property, it) }.also { flow = it }
}

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
private class StoredStateFlow<V>(private val flow: MutableStateFlow<V>, private val store: (V) -> Unit) : MutableStateFlow<V> by flow {
    override var value: V
        get() = flow.value
        set(value) {
            flow.value = value
            store(value)
        }

    override fun compareAndSet(expect: V, update: V): Boolean = flow.compareAndSet(expect, update).also { if (it) store(update) }

    override suspend fun emit(value: V) {
        this.value = value
    }

    override fun tryEmit(value: V): Boolean {
        this.value = value
        return true
    }
}
