/*
 * Mutable map over a hash trie that edits its root in place and can be turned back into a
 * PersistentHashMap with build. Reads hash the key and search the root from shift 0. Writes pass
 * the builder itself into the trie's mutable operations, and a replaced or removed value comes
 * back through operationResult. modCount is what PersistentMapBuilderIterator checks to detect
 * edits it did not make.
 */
package immutable.map

import app.mutation.OtBuilder
import app.support.WindowHelper

public open class PersistentHashMapBuilder<K, V> : AbstractMutableMap<K, V> {
    lateinit var map: PersistentHashMap<K, V>
    var ownership: WindowHelper? = null
    lateinit var root: TrieNode<K, V>
    var operationResult: V? = null
    var modCount: Int = 0
    var mapSize: Int = 0

    public constructor() : super() {
        throw NullPointerException()
    }

    public constructor(i: Int) : super()

    /**
     * Each size change made here also raises modCount; clear goes through this even when the map
     * is already empty.
     */
    public fun setSize(newSize: Int) {
        mapSize = newSize
        modCount++
    }

    override fun containsKey(key: K): Boolean {
        return root.containsKey(key.hashCode(), 0, key)
    }

    override operator fun get(key: K): V? {
        return root.get(key.hashCode(), 0, key) as V?
    }

    final override fun put(key: K, value: V): V? {
        // Reset first so a value left by an earlier operation is never returned.
        operationResult = null
        root = root.mutablePut(
            key.hashCode(),
            key,
            value,
            0,
            this
        )
        return operationResult
    }

    final override fun putAll(from: Map<out K, V>) {
        val persistentHashMap = from as? PersistentHashMap<K, V>
            ?: (from as? PersistentHashMapBuilder<K, V>)?.build()
        if (persistentHashMap != null) {
            val mutator = OtBuilder(0)
            val oldSize = mapSize
            root = root.mutablePutAll(
                persistentHashMap.node, 0, mutator, this
            )
            // For example, 3 entries plus a 4-entry source with mutator.dataSize 1 gives 6.
            // modCount only moves if the size changed.
            val newSize = oldSize + persistentHashMap.size - mutator.dataSize
            if (oldSize != newSize) {
                setSize(newSize)
            }
        } else {
            super.putAll(from)
        }
    }

    final override fun remove(key: K, value: V): Boolean {
        val oldSize = mapSize
        root = (root.mutableRemoveEntry(
            key.hashCode(),
            key,
            value,
            0,
            this
        ) ?: TrieNode.EMPTY as TrieNode<K, V>)
        // This method never sets mapSize itself, so it reports a removal only when mapSize differs
        // after the trie call.
        return oldSize != mapSize
    }

    override fun remove(key: K): V? {
        operationResult = null
        root = (root.mutableRemove(
            key.hashCode(),
            key,
            0,
            this
        ) ?: TrieNode.EMPTY as TrieNode<K, V>)
        return operationResult
    }

    final override fun clear() {
        root = TrieNode.EMPTY as TrieNode<K, V>
        setSize(0)
    }

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>> get() = HashMapEntries(this)

    /**
     * Builds the resulting persistent map.
     */
    public open fun build(): PersistentHashMap<K, V> {
        // Reuses the last built map when the root is still its node. Otherwise it assigns a new
        // ownership object and wraps the current root and size in a new map.
        map = if (root === map.node) map else {
            ownership = WindowHelper()
            PersistentHashMap(root, mapSize)
        }
        return map
    }
}
