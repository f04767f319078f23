/*
 * Doubly linked node for a lock-free list whose next and prev links change through atomic field
 * updaters rather than locks. Subclasses decide when a node counts as removed. removeNode then
 * unlinks it by pointing the nearest live predecessor and successor at each other, retrying while
 * a neighbour turns out to be removed. A next link holding ActivityResultHandler.CLOSED reads as
 * the end of the list.
 */
package app.concurrent

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal abstract class LinkedListNode<N : LinkedListNode<N>>(prev: LinkedListSegment?) {
    @Volatile
    private var _next: Any? = null

    @Volatile
    private var _prev: Any? = prev

    companion object {
        private val nextUpdater = AtomicReferenceFieldUpdater.newUpdater(
            LinkedListNode::class.java, Any::class.java, "_next",
        )

        private val prevUpdater = AtomicReferenceFieldUpdater.newUpdater(
            LinkedListNode::class.java, Any::class.java, "_prev",
        )
    }

    abstract fun isRemoved(): Boolean

    fun clearPrev() {
        prevUpdater.set(this, null)
    }

    @Suppress("UNCHECKED_CAST")
    fun getNext(): N? {
        val next = nextUpdater[this]
        return if (next === ActivityResultHandler.CLOSED) null else next as N?
    }

    fun removeNode() {
        // A node with no next, either the tail or a closed link, is never unlinked.
        if (getNext() == null) return
        while (true) {
            var prev: LinkedListNode<*>? = prevUpdater[this] as LinkedListNode<*>?
            while (prev != null && prev.isRemoved()) prev = prevUpdater[prev] as LinkedListNode<*>?
            var next: LinkedListNode<*> = getNext()!!
            while (next.isRemoved()) next = next.getNext() ?: break
            while (true) {
                val current = prevUpdater[next]
                // A node whose prev link is already cleared keeps it cleared.
                val update = if (current == null) null else prev
                if (prevUpdater.compareAndSet(next, current, update)) {
                    if (prev != null) nextUpdater[prev] = next
                    // If a neighbour was removed during relinking, the outer loop starts over and
                    // searches for live neighbours again.
                    if (next.isRemoved() && next.getNext() != null || prev != null && prev.isRemoved()) {
                        break
                    }
                    return
                }
            }
        }
    }
}
