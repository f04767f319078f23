/*
 * Binds subscription plan rows into the plan list and tracks which row is selected and which row
 * carries the good-deal tag; both start at position 1. A full bind in converted applies the
 * selected or unselected style, sets the tag, then fills the texts through the promo path or the
 * normal path depending on promoEnable. The payload overload of convert only reapplies the
 * selection style, which is what the two notifyItemChanged calls in select lead to. Placeholder
 * items get blank texts and never the selected style.
 */
package com.draratec.torralin.common.views.subscription

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.model.ProductItemEntity
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.draratec.torralin.common.R
import com.draratec.torralin.common.databinding.ViewSubscriptionSaleItemV2Binding
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.common.network.model.ProductPromoEntity
import com.draratec.torralin.strings.R as StringsR
import density.DensityUtils
import list.adapter.BindingViewHolder

@Keep
class SubscriptionPlanAdapterV2 : AbstractSubscriptionPlanAdapter<ProductItemEntity, ViewSubscriptionSaleItemV2Binding>() {

    /**
     * Starts at 1, so the second row counts as selected before any click, and
     * getCurrentSelectEntity returns that row.
     */
    private var selectIndex = 1
    private var highlightItem = 1

    override fun getCurrentSelectEntity(): ProductItemEntity? {
        return getItem(selectIndex)
    }

    override fun select(selectIndex: Int) {
        // Reselecting the same row returns early, so no rows are rebound needlessly.
        if (this.selectIndex == selectIndex) return
        // The rebinds run on a later layout pass, after selectIndex is updated below, so both the
        // old row and the new row are styled against the new index.
        notifyItemChanged(this.selectIndex, PAYLOAD_REFRESH_ITEM_DOWN)
        notifyItemChanged(selectIndex, PAYLOAD_REFRESH_ITEM_RISE)
        this.selectIndex = selectIndex
    }

    override fun convert(holder: BindingViewHolder<ViewSubscriptionSaleItemV2Binding>, item: ProductItemEntity, payloads: List<Any>) {
        convertSelectedStyle(holder, item, false)
    }

    override fun converted(holder: BindingViewHolder<ViewSubscriptionSaleItemV2Binding>, item: ProductItemEntity) = with(holder) {
        convertSelectedStyle(this, item)
        with(binding) {
            // Uses isInvisible rather than gone, so the tag keeps its space and tagged and
            // untagged rows share one layout.
            ivTagGoodDeal.isInvisible = !(highlightItem == bindingAdapterPosition && !item.isPlaceholder)
        }
        if (item.promoEnable) {
            convertPromoPlanItem(this, item, item.promo)
        } else {
            convertNormalPlanItem(this, item)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun convertNormalPlanItem(holder: BindingViewHolder<ViewSubscriptionSaleItemV2Binding>, item: ProductItemEntity) = holder.binding.run {
        // Rows are recycled, so promo text left on this view by an earlier promo item must be
        // cleared and hidden here.
        tvPercentSale.text = null
        tvPercentSale.isInvisible = true
        if (item.isPlaceholder) {
            tvTitle.text = null
            tvRenew.text = null
            tvPricePeriod.text = null
            tvPerDesc.text = null
            tvPriceAll.text = null
        } else {
            // The month count is both the number shown and the singular or plural choice, e.g.
            // month 3 gives "3 " followed by the capitalised plural month string.
            tvTitle.text = monthText(item.month, item.month)
            tvPricePeriod.text = ProductItemEntity.ProductItemPrices.formatUnitPrice(item)
            tvPerDesc.text = "/ ${StringUtils.getString(StringsR.string.upgrade_month)}"
            tvPriceAll.text = ProductItemEntity.ProductItemPrices.formatPayPrice(item)
            tvRenew.text = StringUtils.getString(StringsR.string.upgrade_auto_renew, ProductItemEntity.ProductItemPrices.formatPayPrice(item))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun convertPromoPlanItem(
        holder: BindingViewHolder<ViewSubscriptionSaleItemV2Binding>, item: ProductItemEntity, entity: ProductPromoEntity?
    ) = holder.binding.run {
        // Only the selected row shows the savings label; the same condition as
        // convertSelectedStyle, set again after it.
        tvPercentSale.isVisible = selectIndex == holder.bindingAdapterPosition
        if (entity != null && !entity.isPlaceholder) {
            tvTitle.text = monthText(item.month, item.month)
            tvPricePeriod.text = ProductPromoEntity.formatUnitPrice(entity)
            tvPerDesc.text = "/ ${StringUtils.getString(StringsR.string.upgrade_month)}"
            // Original price struck through and dimmed, followed by the promo price
            SpanUtils.with(tvPriceAll)
                .append(ProductItemEntity.ProductItemPrices.formatPayPrice(item))
                .setStrikethrough()
                .setForegroundColor(Color.parseColor("#99ffffff"))
                .append("  " + ProductPromoEntity.formatPrice(entity))
                .create()
            // Formats the promo's save value into the savings label shown on the selected row.
            tvPercentSale.text = context.getString(StringsR.string.upgrade_format_save, entity.save)
            tvRenew.text = StringUtils.getString(StringsR.string.upgrade_auto_renew, ProductItemEntity.ProductItemPrices.formatPayPrice(item))
        } else {
            tvTitle.text = null
            tvPricePeriod.text = null
            tvPerDesc.text = null
            tvPriceAll.text = null
            tvPercentSale.text = null
            tvRenew.text = null
        }
    }

    private fun convertSelectedStyle(
        holder: BindingViewHolder<ViewSubscriptionSaleItemV2Binding>, item: ProductItemEntity, animate: Boolean = true
    ) {
        // A placeholder at the selected position still gets the unselected style, so no empty row
        // looks chosen.
        if (selectIndex == holder.bindingAdapterPosition && !item.isPlaceholder) {
            with (holder.binding) {
                tvPercentSale.backgroundTintList = ColorStateList.valueOf(ColorUtils.getColor(R.color.color_3aff84))
                llSub.setBackgroundResource(R.drawable.shape_subscription_select_v2)
                tvPercentSale.setTextColor(ColorUtils.getColor(R.color.color_e6000000))
                selectBorder.setVisible()
                // The savings label shows only when the selected row has an active promo; the else
                // branch hides it with gone.
                tvPercentSale.isVisible = item.promoEnable
            }
        } else {
            with (holder.binding) {
                tvPercentSale.backgroundTintList = ColorStateList.valueOf(ColorUtils.getColor(R.color.color_555555))
                llSub.setBackgroundResource(R.drawable.shape_subscription_normal)
                tvPercentSale.setTextColor(ColorUtils.getColor(R.color.color_e6969696))
                selectBorder.setGone()
                tvPercentSale.setGone()
            }
        }
    }


    private fun forMonthsText(months: Int, text: String): String {
        return StringUtils.getString(StringsR.string.upgrade_format_x_for_x, text, monthText(months, months))
    }

    private fun monthText(month: Int, value: Any): String {
        // Exactly 1 picks the singular month string, and any other value, including 0, picks the
        // plural.
        return if (month == 1) {
            "$value ${StringUtils.getString(StringsR.string.upgrade_month).replaceFirstChar { it.uppercase() }}"
        } else {
            "$value ${StringUtils.getString(StringsR.string.upgrade_months).replaceFirstChar { it.uppercase() }}"
        }
    }

    private fun updateEndMargin(view: View, margin: Int) {
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.marginEnd = margin
        view.layoutParams = lp
    }

    private fun AppCompatTextView.appendAutoRenew(
        text: String,
    ) {
        val typeface = runCatching {
            requireNotNull(ResourcesCompat.getFont(context, R.font.manrope_regular))
        }.getOrDefault(Typeface.DEFAULT)
        append(
            SpanUtils.with(null)
                .append("\n$text")
                .setTypeface(typeface)
                .setFontSize(DensityUtils.sp(Utils.getApp(), 9))
                .setForegroundColor(Color.parseColor("#99ffffff"))
                .create()
        )
    }

    companion object {

        /**
         * Payload tags passed by select to mark the row losing and the row gaining the selection.
         */
        private const val PAYLOAD_REFRESH_ITEM_RISE = 1
        private const val PAYLOAD_REFRESH_ITEM_DOWN = 2
    }
}
