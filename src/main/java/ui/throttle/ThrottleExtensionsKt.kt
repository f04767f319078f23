/*
 * Registers listener for clicks on the child view viewId, wrapped in ThrottledChildClickListener
 * with a 500 ms interval.
 */
package ui.throttle

import com.chad.library.adapter4.BaseQuickAdapter

fun <T : Any> BaseQuickAdapter<T, *>.setThrottledChildClickListener(
    viewId: Int,
    listener: BaseQuickAdapter.OnItemChildClickListener<T>,
) {
    addOnItemChildClickListener(viewId, ThrottledChildClickListener(500L, listener))
}
