/*
 * Saves and restores thread-local state held by ThreadContextElement entries of a coroutine
 * context. updateThreadContext returns a token, and restoreThreadContext must be given that same
 * token with the same context. The token is the NO_THREAD_ELEMENTS marker when the count is 0, a
 * ThreadContextState when the count is an Int, or otherwise the value from that element's own
 * updateThreadContext.
 */
package app.concurrent

import com.caldazo.chatview.ChatListDefaultCallback
import kotlinx.coroutines.ThreadContextElement
import marker.NamedMarker
import kotlin.coroutines.CoroutineContext

internal object ThreadContexts {
    @JvmField
    val noThreadElements: NamedMarker = NamedMarker("NO_THREAD_ELEMENTS", 2)

    @JvmField
    val threadElementCounter: (Any?, CoroutineContext.Element) -> Any? = ThreadContextSymbol()

    @JvmField
    val threadStateUpdater: (Any?, CoroutineContext.Element) -> ThreadContextElement<Any?> = ChatListDefaultCallback(1)

    @JvmField
    val threadStateCounter: (ThreadContextState, CoroutineContext.Element) -> ThreadContextState = ThreadContextCopier()

    @JvmStatic
    fun countThreadElements(context: CoroutineContext): Any =
        context.fold(0, threadElementCounter)!!

    @JvmStatic
    fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
        // A caller may pass an already counted state to skip folding the context again; null
        // triggers a fresh count.
        val state = oldState ?: countThreadElements(context)
        return when {
            state == 0 -> noThreadElements
            state is Int -> context.fold(ThreadContextState(state as Int, context), threadStateCounter)
            else -> (state as ThreadContextElement<*>).updateThreadContext(context)
        }
    }

    @JvmStatic
    fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
        when {
            oldState === noThreadElements -> return
            oldState is ThreadContextState -> {
                val state = oldState as ThreadContextState
                // Stored elements are handled from last to first, the reverse of the order in
                // which they were recorded.
                for (idx in state.elements.indices.reversed()) {
                    state.elements[idx]!!.A(state.values[idx])
                }
            }
            else -> {
                // The fold result is cast to a non-null element, so a context that folds to null
                // here throws.
                val element = context.fold(null as ThreadContextElement<Any?>?, threadStateUpdater) as ThreadContextElement<Any?>
                element.A(oldState)
            }
        }
    }
}
