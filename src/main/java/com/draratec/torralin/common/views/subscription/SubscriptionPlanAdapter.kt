/*
 * Binds subscription plan cards in a grid, styles the selected card and animates its deal tag up
 * or down when the selection moves. A full bind goes through converted, which stops any running
 * tag animation and applies the selected or unselected look. It shows the tag only at
 * highlightItem and fills the price texts from either the promo path or the normal path. select
 * posts DOWN and RISE payloads to the old and new positions, and convert answers them by animating
 * the tag's top margin between 25dp and 0. The running animator is kept in the root view's tag so
 * later binds can cancel it, and pricePeriodHeight is shared by every bound card.
 */
package com.draratec.torralin.common.views.subscription

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.widget.TextViewCompat
import com.draratec.torralin.common.R.color
import com.draratec.torralin.common.R.drawable
import com.draratec.torralin.common.databinding.ViewSubscriptionSaleItemGridBinding
import com.draratec.torralin.common.network.model.ProductPromoEntity
import com.draratec.torralin.strings.R.string
import density.DensityUtils
import app.model.ProductItemEntity
import util.AppProvider
import util.FragmentViewBindings
import util.StringResolver
import list.adapter.BindingViewHolder
import java.util.Locale

@Keep
class SubscriptionPlanAdapter : AbstractSubscriptionPlanAdapter<ProductItemEntity, ViewSubscriptionSaleItemGridBinding>() {

    /**
     * Tallest price-row height seen on any bound card so far; 0 means nothing measured yet.
     */
    private var pricePeriodHeight = 0

    /**
     * A price string longer than this many characters gets two lines, so a 16-character price gets
     * maxLines 2 and a 15-character one gets 1.
     */
    private val limitLength = 15

    /**
     * Adapter position of the selected card; it starts at 1, the second item.
     */
    private var selectIndex = 1

    /**
     * Adapter position whose deal tag is visible; no code in this class reassigns it.
     */
    private var highlightItem = 1

    /**
     * Resets the tag to the unselected 25dp offset. Any bind that follows sets the margin again,
     * either at once or through a new animator.
     */
    private fun cancelItemAnimator(binding: ViewSubscriptionSaleItemGridBinding) {
        (binding.root.tag as? ValueAnimator)?.cancel()
        binding.root.clearAnimation()
        binding.root.tag = null
        updateTopMargin(binding.ivTagGoodDeal, getTopMarginValue())
    }

    /**
     * The badge is INVISIBLE rather than GONE, so normal cards keep the same height as promo
     * cards.
     */
    private fun convertNormalPlanItem(holder: BindingViewHolder<ViewSubscriptionSaleItemGridBinding>, item: ProductItemEntity) {
        holder.binding.tvPercentSale.text = null
        holder.binding.tvPercentSale.visibility = View.INVISIBLE
        // A placeholder item gets all its texts cleared, so a recycled view shows none of its old
        // prices.
        if (!item.isPlaceholder) {
            holder.binding.tvTitle.text = monthText(item.month, item.month)
            holder.binding.tvPricePeriod.text = ProductItemEntity.ProductItemPrices.formatUnitPrice(item)
            holder.binding.tvPricePeriod.maxLines =
                if (ProductItemEntity.ProductItemPrices.formatUnitPrice(item).length > limitLength) 2 else 1
            holder.binding.tvPerDesc.text = "/ " + StringResolver.getString(string.upgrade_month)
            holder.binding.tvPriceAll.text = forMonthsText(
                item.month,
                ProductItemEntity.ProductItemPrices.formatPayPrice(item)
            )
        } else {
            holder.binding.tvTitle.text = null
            holder.binding.tvPricePeriod.text = null
            holder.binding.tvPerDesc.text = null
            holder.binding.tvPriceAll.text = null
        }
    }

    /**
     * The badge stays visible even when the promo is null or a placeholder; only its text is
     * cleared.
     */
    private fun convertPromoPlanItem(
        holder: BindingViewHolder<ViewSubscriptionSaleItemGridBinding>,
        item: ProductItemEntity,
        entity: ProductPromoEntity?
    ) {
        val binding = holder.binding
        binding.tvPercentSale.visibility = View.VISIBLE
        if (entity != null && !entity.isPlaceholder) {
            binding.tvTitle.text = monthText(item.month, item.month)
            binding.tvPricePeriod.text = ProductPromoEntity.formatUnitPrice(entity)
            binding.tvPricePeriod.maxLines =
                if (ProductPromoEntity.formatUnitPrice(entity)
                        .length > limitLength
                ) 2 else 1
            binding.tvPerDesc.text = "/ " + StringResolver.getString(string.upgrade_month)
            // A one-month plan shows the promo price in the discount format, and longer plans read
            // as price for N months.
            binding.tvPriceAll.text = when {
                item.month == 1 -> context.getString(
                    string.upgrade_format_discount_prince,
                    ProductPromoEntity.formatPrice(entity)
                )

                else -> forMonthsText(item.month, ProductPromoEntity.formatPrice(entity))
            }
            binding.tvPercentSale.text = context.getString(
                string.upgrade_format_save,
                entity.save
            )
        } else {
            binding.tvTitle.text = null
            binding.tvPricePeriod.text = null
            binding.tvPerDesc.text = null
            binding.tvPriceAll.text = null
            binding.tvPercentSale.text = null
        }
    }

    /**
     * z decides whether the tag margin is set at once; the payload path passes false because an
     * animator owns the margin there.
     */
    private fun convertSelectedStyle(
        holder: BindingViewHolder<ViewSubscriptionSaleItemGridBinding>,
        item: ProductItemEntity,
        z: Boolean = true
    ) {
        val pos = holder.bindingAdapterPosition
        val binding = holder.binding
        // A placeholder never takes the selected look, even at selectIndex.
        if (selectIndex == pos && !item.isPlaceholder) {
            if (z) updateTopMargin(binding.ivTagGoodDeal, 0)
            binding.tvPercentSale.backgroundTintList =
                ColorStateList.valueOf(FragmentViewBindings.getColor(color.color_3aff84))
            binding.llSub.setBackgroundResource(drawable.shape_subscription_select)
            binding.tvPercentSale.setTextColor(FragmentViewBindings.getColor(color.color_e6000000))
        } else {
            if (z) updateTopMargin(binding.ivTagGoodDeal, getTopMarginValue())
            binding.tvPercentSale.backgroundTintList =
                ColorStateList.valueOf(FragmentViewBindings.getColor(color.color_555555))
            binding.llSub.setBackgroundResource(drawable.shape_subscription_normal)
            binding.tvPercentSale.setTextColor(FragmentViewBindings.getColor(color.color_e6969696))
        }
        // Keep every price row at the tallest height measured so far
        if (pricePeriodHeight == 0 || binding.tvPricePeriod.height > pricePeriodHeight) {
            // A view that is not laid out yet reports 0, so the field stays 0 and the fixed height
            // below is skipped.
            pricePeriodHeight = binding.tvPricePeriod.height
        }
        if (pricePeriodHeight > 0) {
            val layoutParams = binding.tvPricePeriod.layoutParams
            layoutParams.height = pricePeriodHeight
            binding.tvPricePeriod.layoutParams = layoutParams
        }
    }

    /**
     * Puts price s and the label for i months into the format string, for example 12 months
     * becomes "12 Months" in the text.
     */
    private fun forMonthsText(i: Int, s: String): String =
        StringResolver.getString(
            string.upgrade_format_x_for_x,
            s,
            monthText(i, i)
        )

    /**
     * Resting offset of the tag on unselected cards; the selected card uses 0, so its tag sits
     * 25dp higher.
     */
    private fun getTopMarginValue(): Int {
        return DensityUtils.dpToPx(AppProvider.getApp(), 25)
    }

    /**
     * i picks singular or plural and arg is the number printed; the unit word's first letter is
     * uppercased with the root locale.
     */
    private fun monthText(i: Int, arg: Any?) = when (i == 1) {
        true -> "$arg ${StringResolver.getString(string.upgrade_month).replaceFirstChar { it.uppercase(Locale.ROOT) }}"
        else -> "$arg ${StringResolver.getString(string.upgrade_months).replaceFirstChar { it.uppercase(Locale.ROOT) }}"
    }

    private fun updateTopMargin(view: View, topMargin: Int) {
        // The tag view must use MarginLayoutParams, or this cast throws.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topMargin
        view.layoutParams = layoutParams
    }

    companion object {
        private const val PAYLOAD_REFRESH_ITEM_RISE = 1

        private const val PAYLOAD_REFRESH_ITEM_DOWN = 2
    }

    override fun select(selectIndex: Int) {
        // Picking the already selected card does nothing, so no animations restart.
        if (this.selectIndex == selectIndex) return
        // The rebinds these calls ask for run on a later layout pass, after selectIndex below is
        // updated, so both cards restyle against the new index.
        notifyItemChanged(this.selectIndex, PAYLOAD_REFRESH_ITEM_DOWN)
        notifyItemChanged(selectIndex, PAYLOAD_REFRESH_ITEM_RISE)
        this.selectIndex = selectIndex
    }

    override fun getCurrentSelectEntity(): ProductItemEntity? {
        return getItem(selectIndex)
    }

    override fun convert(
        holder: BindingViewHolder<ViewSubscriptionSaleItemGridBinding>,
        item: ProductItemEntity,
        payloads: List<Any>
    ) {
        val binding = holder.binding
        // The newly selected card's tag rises from 25dp to 0.
        if (payloads.contains(PAYLOAD_REFRESH_ITEM_RISE)) {
            cancelItemAnimator(binding)
            val view = binding.root
            val anim = ValueAnimator.ofInt(getTopMarginValue(), 0)
            anim.addUpdateListener { updateTopMargin(binding.ivTagGoodDeal, it.animatedValue as Int) }
            anim.start()
            // The animator is stored here so that cancelItemAnimator can stop it before the next
            // animation or a full rebind.
            view.tag = anim
        }
        // The deselected card's tag drops from 0 back to 25dp; if both payloads arrive together,
        // this one cancels the rise.
        if (payloads.contains(PAYLOAD_REFRESH_ITEM_DOWN)) {
            cancelItemAnimator(binding)
            val view = binding.root
            val anim = ValueAnimator.ofInt(0, getTopMarginValue())
            anim.addUpdateListener { updateTopMargin(binding.ivTagGoodDeal, it.animatedValue as Int) }
            anim.start()
            view.tag = anim
        }
        // Colors and background are restyled without touching the margin, which the animator is
        // driving.
        convertSelectedStyle(holder, item, false)
    }

    override fun converted(
        holder: BindingViewHolder<ViewSubscriptionSaleItemGridBinding>, item: ProductItemEntity
    ) = with(holder) {
        // A recycled view may still have an animator from its last item, so it is stopped first.
        cancelItemAnimator(binding)
        convertSelectedStyle(this, item)
        val safePos = highlightItem
        if (safePos == bindingAdapterPosition && !item.isPlaceholder) {
            binding.ivTagGoodDeal.visibility = View.VISIBLE
        } else {
            binding.ivTagGoodDeal.visibility = View.INVISIBLE
        }
        // 1 is uniform auto-size, so long prices shrink to fit the price row.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(binding.tvPricePeriod, 1)
        if (item.promoEnable) {
            convertPromoPlanItem(this, item, item.promo)
        } else {
            convertNormalPlanItem(this, item)
        }
    }
}
