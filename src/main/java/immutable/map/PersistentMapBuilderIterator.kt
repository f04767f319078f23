/*
 * Mutable iterator over a PersistentHashMapBuilder's trie that supports remove. It throws
 * ConcurrentModificationException when the builder's modCount differs from the count it last saw.
 * After its own removal it rebuilds the level path with seekKey from the new root, because the
 * saved path points into nodes from before the removal.
 */
package immutable.map

import app.util.MiscUtils
import java.util.ConcurrentModificationException

public open class PersistentMapBuilderIterator<K, V, T>(
    val map: PersistentHashMapBuilder<K, V>,
    path: Array<TrieNodeBaseIterator<K, V, T>>
) : PersistentMapBaseIterator<K, V, T>(map.root, path), MutableIterator<T> {

    var lastKey: K? = null
    var expectedModCount = map.modCount
    var canRemove = false

    /**
     * Descends along the hash, 5 bits per level. At each level it points that level's iterator at
     * the child slot taken, until key is stored directly in a node. From level 7 (shift above 30)
     * on, it searches the whole buffer key by key.
     */
    fun seekKey(hash: Int, node: TrieNode<*, *>, key: K, level: Int) {
        val shift: Int = level * 5

        if (shift > 30) {
            val currentIterator: TrieNodeBaseIterator<K, V, T> = path[level]
            currentIterator.reset(node.buffer, node.buffer.size, 0)

            // do linear search
            while (path[level].buffer[path[level].index] != key) {
                // Keys sit at even slots with their value after them, so the search steps by 2.
                path[level].index += 2
            }

            _currentIndex = level
            return
        }

        val bitIndex: Int = 1 shl MiscUtils.extractBits(hash, shift)

        if (node.hasEntryAt(bitIndex)) {
            val nodeIndex: Int = node.entryKeyIndex(bitIndex)

            path[level].reset(
                node.buffer,
                node.dataMap.countOneBits() * 2,
                nodeIndex
            )

            _currentIndex = level
            return
        }

        val currentIterator: TrieNodeBaseIterator<K, V, T> = path[level]
        val nodeIndex: Int = node.nodeIndex(bitIndex)
        val childNode: TrieNode<*, *> = node.nodeAtIndex(nodeIndex)
        currentIterator.reset(node.buffer, node.dataMap.countOneBits() * 2, nodeIndex)
        seekKey(
            hash,
            childNode,
            key,
            level + 1
        )
    }

    final override fun next(): T {
        if (map.modCount != expectedModCount) {
            throw ConcurrentModificationException()
        }
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val currentIterator: TrieNodeBaseIterator<K, V, T> = path[_currentIndex]
        // Read before super.next advances, so this is the key of the entry being returned.
        lastKey = currentIterator.buffer[currentIterator.index] as K
        canRemove = true

        return super.next()
    }

    final override fun remove() {
        if (!canRemove) {
            throw IllegalStateException()
        }

        if (hasNext()) {
            if (!hasNext()) throw NoSuchElementException()
            val currentIterator: TrieNodeBaseIterator<K, V, T> = path[_currentIndex]
            val nextKey: K = currentIterator.buffer[currentIterator.index] as K
            map.remove(lastKey as K)
            // The next key is saved before removing, so iteration resumes exactly at it in the
            // reshaped trie.
            seekKey(nextKey.hashCode(), map.root, nextKey, 0)
        } else {
            map.remove(lastKey as K)
        }

        lastKey = null
        canRemove = false
        // Resynced so this iterator's own removal does not trip the check in next.
        expectedModCount = map.modCount
    }
}
