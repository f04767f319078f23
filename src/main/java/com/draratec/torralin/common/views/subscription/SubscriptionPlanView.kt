/*
 * Hosts the plan list and the subscribe button, and reports the chosen plan to an optional header
 * and to analytics. initSubscriptionList installs the adapter and click listeners once, submits
 * the plans and binds the adapter's current selection through bindPlan. bindPlan stores the
 * entity, picks the button text from the promo state, updates the header's sale text and logs a
 * click event. freeTrialDays should be set before bindPlan runs, because setPromoProductEntity
 * without onlyList only stores the days and does not refresh the button.
 */
package com.draratec.torralin.common.views.subscription

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.model.ProductItemEntity
import com.blankj.utilcode.util.StringUtils
import com.draratec.torralin.common.databinding.ViewSubscriptionSalePlanBinding
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.views.subscription.header.SubscribeHeaderView
import com.draratec.torralin.strings.R as StringsR
import app.subscription.SubscriptionSelectListener
import app.subscription.ui.DebouncedPlanClickListener
import app.subscription.ui.PlanSelectListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.draratec.torralin.common.network.response.SubscriptionListResponse
import app.ui2.unboxIntOrZero
import app.ui2.unboxLongOrZero

class SubscriptionPlanView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Inflated and attached to this layout, so the binding's views are this view's children.
     */
    private val binding = ViewSubscriptionSalePlanBinding.inflate(LayoutInflater.from(context), this, true)
    val adapter = SubscriptionPlanAdapterV2()

    var header: SubscribeHeaderView? = null

    /** 记录用户从哪个数据点击的 */
    var source: String? = null

    init {
        // In the layout editor preview the view is forced visible.
        if (isInEditMode) {
            isVisible = true
        }
    }

    var onSubscriptListener: SubscriptionSelectListener? = null
    /**
     * Uses the same rule as bindPlan for the trial button text. A plan is a free trial when its
     * promo is enabled, its offer id as a whole is digits followed by "days-free" (e.g.
     * "7days-free" matches, "days-free" does not), and its currency is not "inr" in any letter
     * case.
     */
    val currentSelectHasFreeTrial: Boolean
        get() {
            // With no plan bound, there is no trial.
            with(currentSelectEntity ?: return false) {
                val promoOfferId = promo?.offerId.orEmpty()
                val currency = currency.orEmpty()
                return promoEnable && promoOfferId.matches("\\d+days-free".toRegex()) &&
                    !currency.lowercase().equals("inr")
            }
        }
    var freeTrialDays: Int? = null
    private var currentSelectEntity: ProductItemEntity? = null

    /** Lists the plans, selects the adapter's current one and wires the plan and subscribe clicks. */
    fun initSubscriptionList(list: List<ProductItemEntity>) {
        // The adapter doubles as a marker, so the layout manager and both listeners are set only
        // on the first call; later calls only resubmit the list.
        if (binding.rvSubscription.adapter == null) {
            binding.rvSubscription.layoutManager = LinearLayoutManager(context)
            binding.rvSubscription.adapter = adapter
            adapter.setOnItemClickListener(PlanSelectListener(this))
            binding.btnSubscription.setOnClickListener(DebouncedPlanClickListener(this))
        }
        adapter.submitList(list)
        // Binds the adapter's selected row, not the first row of the list.
        bindPlan(adapter.getCurrentSelectEntity())
    }

    /** Takes the plans' trial days; with onlyList, replaces the listed plans instead. */
    fun setPromoProductEntity(data: SubscriptionListResponse.SubscriptionListData<ProductItemEntity>, onlyList: Boolean = false) {
        // With onlyList the trial days are left unchanged; without it the list is left unchanged.
        if (onlyList) initSubscriptionList(data.list.orEmpty()) else freeTrialDays = data.trialDays
    }

    fun bindPlan(item: ProductItemEntity?) {
        // Stored before the null check, so a null item clears the selection, but the button and
        // header keep their previous state.
        currentSelectEntity = item
        if (item == null) return

        // The promo's save value feeds both the discount button text and the header's up-to text.
        val saleOff = item.promo?.save.unboxLongOrZero()
        val promoOfferId = item.promo?.offerId.orEmpty()
        val currency = item.currency.orEmpty()
        with(binding) {
            btnSubscription.isVisible = true
            if (item.promoEnable) {
                if (promoOfferId.matches("\\d+days-free".toRegex()) &&
                    !currency.lowercase().equals("inr")) {
                    btnSubscription.text =
                        context.getString(StringsR.string.upgrade_introduction_days_free_trail, freeTrialDays.unboxIntOrZero())
                } else {
                    btnSubscription.text = context.getString(StringsR.string.upgrade_format_get_off, saleOff)
                }

                // The header is optional, and without one only the button changes.
                header?.let {
                    val saleOffText = context.getString(StringsR.string.upgrade_format_up_to, saleOff)
                    it.onSaleTextChange.value = saleOffText
                }
            } else {
                btnSubscription.text = StringUtils.getString(StringsR.string.upgrade_get_normal)

                // An empty string clears any sale text left on the header by an earlier promo
                // plan.
                header?.apply {
                    onSaleTextChange.value = ""
                }
            }

            // 事件上报
            val clickSource = source ?: ""
            val clickClass = "1"
            // A plan without a product id is reported as "0".
            val clickProductId = item.productId ?: "0"
            with (mutableMapOf<String, String>()) {
                put("source", clickSource)
                put("product_id", clickProductId)
                put("class", clickClass)

                // Every bind of a non-null plan logs this event, including the bind that
                // initSubscriptionList triggers when the list is submitted.
                AnalyticsReporter.logEvent("subscribe_page_click", this)
                AnalyticsReporter.reportAdjustEvent("subscribe_page_click", this, "xbk01a")
            }
        }
    }
}
