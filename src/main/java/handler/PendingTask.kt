package handler

/** Work posted to a [HandlerHolder]'s handler, removed again when it is no longer wanted. */
interface PendingTask : Runnable
