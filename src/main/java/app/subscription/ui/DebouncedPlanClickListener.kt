/*
 * On a click, reports the plan view's selected entity to its subscription listener, with 200L
 * passed to the debouncing base listener; it reports nothing if no entity is selected.
 */
package app.subscription.ui

import android.view.View
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.views.subscription.SubscriptionPlanView

class DebouncedPlanClickListener(val planView: SubscriptionPlanView) :
    DebouncedClickListener(200L) {

    override fun onDebouncedClick(v: View) {
        val entity = planView.adapter.getCurrentSelectEntity()
        if (entity != null) {
            planView.onSubscriptListener?.onSelected(entity)
        }
    }
}
