/*
 * Wraps the SubscribePlanItemView composable in a classic view. The chosen flag and the plan item
 * are each held in Compose state, so setting either property from view code recomposes SetContent
 * with the new values. Nothing is drawn until a plan item is set.
 */
package com.draratec.torralin.common.views.subscription

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf

import com.draratec.torralin.common.base.compose.BaseComposeView

import subscriptionplan.PlanItem
import subscriptionplan.SubscribePlanItemView

class SubscriptionPlanItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseComposeView(context, attrs) {

    /**
     * Callers use chosen and planItem instead, which are plain properties, so they never handle
     * Compose state types.
     */
    private val chosenState = mutableStateOf(false)
    private val planItemState = mutableStateOf<PlanItem?>(null)

    var chosen: Boolean
        get() = chosenState.value
        set(value) {
            chosenState.value = value
        }

    var planItem: PlanItem?
        get() = planItemState.value
        set(value) {
            planItemState.value = value
        }

    @Composable
    override fun SetContent() {
        // A null planItem skips the composable, leaving the view empty.
        planItem?.let { SubscribePlanItemView(chosen, it, null) }
    }

    /**
     * The block returns a new PlanItem that replaces the current one. Assigning it through
     * planItem writes the state and causes a recomposition.
     */
    fun updatePlanItem(block: PlanItem.() -> PlanItem) {
        // Start from an empty item when none has been set yet
        planItem = (planItem ?: PlanItem()).block()
    }

}
