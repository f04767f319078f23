/*
 * Forwards item and child clicks to a wrapped listener only if intervalMillis have passed since
 * the last forwarded click. Both callbacks share lastClickTime and reach the listener by casting
 * this to ThrottledChildClickListener.
 */
package ui.throttle

import com.chad.library.adapter4.BaseQuickAdapter
import android.view.View

abstract class ThrottledItemClickListener<T : Any>(val intervalMillis: Long) :
    BaseQuickAdapter.OnItemClickListener<T>, BaseQuickAdapter.OnItemChildClickListener<T> {

    var lastClickTime: Long = 0

    override fun onClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        val currentTime = System.currentTimeMillis()
        // A negative gap, such as after the clock is set back, also passes. With an interval of
        // 500, clicks at 1000 and 1400 forward only the first.
        if (currentTime - lastClickTime >= intervalMillis || currentTime - lastClickTime < 0) {
            lastClickTime = currentTime
            (this as ThrottledChildClickListener<T>).listener.onItemClick(
                adapter, view, position,
            )
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime >= intervalMillis || currentTime - lastClickTime < 0) {
            lastClickTime = currentTime
            (this as ThrottledChildClickListener<T>).listener.onItemClick(
                adapter, view, position,
            )
        }
    }
}
