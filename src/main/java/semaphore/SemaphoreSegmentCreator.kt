/*
 * Factory lambda: builds SemaphoreSegment(id, prev, 0) on every call.
 */
package semaphore

internal object SemaphoreSegmentCreator {
    val CREATE_SEGMENT: (id: Long, prev: SemaphoreSegment?) -> SemaphoreSegment = { id, prev ->
        SemaphoreSegment(id, prev, 0)
    }
}
