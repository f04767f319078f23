/*
 * Same factory as SemaphoreSegmentCreator: SemaphoreSegment(id, prev, 0) per call.
 */
package semaphore

internal object SemaphoreSegmentCreatorAlt {
    val CREATE_SEGMENT: (id: Long, prev: SemaphoreSegment?) -> SemaphoreSegment = { id, prev ->
        SemaphoreSegment(id, prev, 0)
    }
}
