package ui.throttle

/** Hands a child click on to listener unless it comes within intervalMillis of the last one passed. */
class ThrottledChildClickListener<T : Any>(
    intervalMillis: Long,
    val listener: com.chad.library.adapter4.BaseQuickAdapter.OnItemChildClickListener<T>,
) : ThrottledItemClickListener<T>(intervalMillis)
