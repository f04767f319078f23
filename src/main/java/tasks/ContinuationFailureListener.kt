package tasks

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

/** Resumes the waiting coroutine with the task's failure. */
class ContinuationFailureListener(private val continuation: Continuation<*>) : OnFailureListener {
    override fun onFailure(e: Exception) = continuation.resumeWithException(e)
}
