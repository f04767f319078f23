/*
 * Walks a hash trie depth-first with one TrieNodeBaseIterator per level in path. A node's buffer
 * holds key/value slot pairs first (dataMap bit count times two slots), then child nodes. Elements
 * come from the deepest level that still has data, and spent levels are climbed back out of. After
 * each next, moveToNext leaves _currentIndex on the level holding the following element, or clears
 * _hasNext.
 */
package immutable.map

public abstract class PersistentMapBaseIterator<K, V, T>(
    startNode: TrieNode<K, V>,
    val path: Array<TrieNodeBaseIterator<K, V, T>>
) : Iterator<T> {

    var _hasNext: Boolean = true
    var _currentIndex: Int = 0

    init {
        path[0].reset(startNode.buffer, startNode.dataMap.countOneBits() * 2, 0)
        _currentIndex = 0
        moveToNext()
    }

    fun moveToNext() {
        var currentIndex: Int = _currentIndex
        val currentIterator: TrieNodeBaseIterator<K, V, T> = path[currentIndex]
        if (currentIterator.index < currentIterator.dataSize) {
            return
        }

        // Each spent level is reset to empty and its parent moved past the finished child. Going
        // below level 0 ends the iteration.
        while (currentIndex > -1) {
            var lowestPossibleIndex = findNext(currentIndex)
            if (lowestPossibleIndex == -1) {
                val nodeIterator: TrieNodeBaseIterator<K, V, T> = path[currentIndex]
                if (nodeIterator.index < nodeIterator.buffer.size) {
                    nodeIterator.index++
                    lowestPossibleIndex = findNext(currentIndex)
                }
            }

            if (lowestPossibleIndex != -1) {
                _currentIndex = lowestPossibleIndex
                return
            }

            if (currentIndex > 0) {
                val previousIterator: TrieNodeBaseIterator<K, V, T> = path[currentIndex - 1]
                previousIterator.index++
            }

            path[currentIndex].reset(TrieNode.EMPTY.buffer, 0, 0)
            currentIndex--
        }

        _hasNext = false
    }

    fun findNext(index: Int): Int {
        val currentIterator: TrieNodeBaseIterator<K, V, T> = path[index]
        val path: Array<TrieNodeBaseIterator<K, V, T>> = path

        if (currentIterator.index < currentIterator.dataSize) {
            return index
        }

        if (currentIterator.index < currentIterator.buffer.size) {
            val entry: TrieNode<K, V> = currentIterator.buffer[currentIterator.index] as TrieNode<K, V>
            // The child at depth 7 gets its whole buffer as data, the same level at which
            // PersistentMapBuilderIterator.seekKey switches to linear search.
            if (index == 6) {
                path[index + 1].reset(entry.buffer, entry.buffer.size, 0)
            } else {
                path[index + 1].reset(entry.buffer, entry.dataMap.countOneBits() * 2, 0)
            }
            return findNext(index + 1)
        }

        return -1
    }

    final override fun hasNext(): Boolean = _hasNext

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        val result: T = path[_currentIndex].next()
        moveToNext()
        return result
    }
}
