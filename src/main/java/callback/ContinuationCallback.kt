package callback

import io.openim.android.sdk.listener.OnBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Resumes [continuation] with an IM call's result, or with its error code and message as an exception. */
class ContinuationCallback<T>(private val continuation: Continuation<T>) : OnBase<T> {
    override fun onError(code: Int, error: String?) {
        continuation.resumeWithException(IllegalStateException("code: $code, $error"))
    }

    override fun onSuccess(data: T) {
        continuation.resume(data)
    }
}
