/*
 * Handles a tap on a plan list item by selecting that position in the plan view's adapter, then
 * binding the view to the entity that is now selected.
 */
package app.subscription.ui

import android.view.View
import app.model.ProductItemEntity
import com.chad.library.adapter4.BaseQuickAdapter
import com.draratec.torralin.common.views.subscription.SubscriptionPlanView

class PlanSelectListener(val view: Any) : BaseQuickAdapter.OnItemClickListener<ProductItemEntity> {

    override fun onClick(adapter: BaseQuickAdapter<ProductItemEntity, *>, itemView: View, position: Int) {
        // view must be a SubscriptionPlanView.
        val plView = view as SubscriptionPlanView
        // Selecting first makes getCurrentSelectEntity return the tapped item; the other order
        // would bind the previous plan.
        plView.adapter.select(position)
        plView.bindPlan(plView.adapter.getCurrentSelectEntity())
    }
}
