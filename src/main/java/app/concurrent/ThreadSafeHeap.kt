/*
 * Array-backed binary min-heap whose nodes record their own heap and slot, so a node can be
 * removed directly without a search. add appends and sifts up. removeAtIndex moves the last node
 * into the gap and sifts it up or down. swap keeps each node's index equal to its slot. Only
 * remove takes this object's monitor; add and removeAtIndex lock nothing themselves.
 */
package app.concurrent

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class ThreadSafeHeap<T> where T : ThreadSafeHeapNode, T : Comparable<T> {

    @Volatile
    private var _size = 0

    @JvmField
    var heap: Array<T?>? = null

    companion object {
        private val sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(ThreadSafeHeap::class.java, "_size")
    }

    @Suppress("UNCHECKED_CAST")
    fun add(node: T) {
        node.heap = this
        var heapValue = heap
        if (heapValue == null) {
            heapValue = arrayOfNulls<ThreadSafeHeapNode>(4) as Array<T?>
            heap = heapValue
        } else if (sizeUpdater[this] >= heapValue.size) {
            heapValue = heapValue.copyOf(2 * sizeUpdater[this])
            heap = heapValue
        }

        val size = sizeUpdater[this]
        sizeUpdater[this] = size + 1
        heapValue!![size] = node
        node.index = size
        siftUp(size)
    }

    fun remove(node: T) {
        synchronized(this) {
            if (node.heap != null) {
                removeAtIndex(node.index)
            }
        }
    }

    fun removeAtIndex(index: Int): T {
        val heapValue = heap!!
        sizeUpdater[this] = sizeUpdater[this] - 1
        var i = index
        // Example: with size 5, removing index 1 drops size to 4 and swaps slots 1 and 4. The
        // removed node then sits at slot 4, and the former last node is resifted from slot 1.
        // Removing the last slot skips this block.
        if (i < sizeUpdater[this]) {
            swap(i, sizeUpdater[this])
            val parentIndex = (i - 1) / 2
            if (i > 0 && (heapValue[i]!!).compareTo(heapValue[parentIndex]!!) < 0) {
                swap(i, parentIndex)
                siftUp(parentIndex)
            } else {
                var j: Int
                var k: Int
                while (true) {
                    j = 2 * i + 1
                    if (j >= sizeUpdater[this]) break
                    k = j + 1
                    if (k >= sizeUpdater[this] || (heapValue[k]!!).compareTo(heapValue[j]!!) >= 0) {
                        k = j
                    }
                    if ((heapValue[i]!!).compareTo(heapValue[k]!!) <= 0) break
                    swap(i, k)
                    i = k
                }
            }
        }
        // The removed node now occupies slot size. Clearing its heap makes a later remove call
        // skip it, and index -1 marks it as out of the heap.
        val result = heapValue[sizeUpdater[this]]!!
        result.heap = null
        result.index = -1
        heapValue[sizeUpdater[this]] = null
        return result
    }

    fun siftUp(index: Int) {
        var child = index
        while (child > 0) {
            val parent = (child - 1) / 2
            if ((heap!![parent]!!).compareTo(heap!![child]!!) <= 0) break
            swap(child, parent)
            child = parent
        }
    }

    fun swap(i: Int, j: Int) {
        val heapValue = heap!!
        val iNode = heapValue[j]!!
        val jNode = heapValue[i]!!
        heapValue[i] = iNode
        heapValue[j] = jNode
        iNode.index = i
        jNode.index = j
    }
}
