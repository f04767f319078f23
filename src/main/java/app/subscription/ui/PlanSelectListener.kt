package app.subscription.ui

import android.view.View
import app.adapter.SelectableListAdapter
import com.draratec.torralin.common.views.subscription.SubscriptionPlanView
import com.ironsource.a0_2
import com.ironsource.rc
import com.ironsource.x_2
import com.ironsource.y_2

class PlanSelectListener(val view: Any) : SelectableListAdapter.OnItemClickListener, a0_2 {

    /**
     * The selection is changed before the current entity is read, so bindPlan receives the plan at
     * this position.
     */
    override fun onItemClick(listAdapter: SelectableListAdapter, itemView: View, position: Int) {
        // view must be a SubscriptionPlanView for clicks and an rc for a().
        val plView = view as SubscriptionPlanView
        plView.adapter.select(position)
        plView.bindPlan(plView.adapter.getCurrentSelectEntity())
    }

    override fun a(entity: y_2): x_2 {
        return rc.k(view as rc, entity)
    }
}
