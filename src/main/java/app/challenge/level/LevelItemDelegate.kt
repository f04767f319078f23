/*
 * Binds the regular rows of the level list and draws one of three looks picked by a style value:
 * normal, unactivated or highlighted. A full bind takes the style from the item. A Bundle payload
 * with a "style" key restyles the row without a full rebind. Each bind then checks the next entry
 * in LevelItemList.items and narrows the end margin before a level-up row.
 */
package app.challenge.level

import density.DensityUtils
import com.drakeet.multitype.ItemViewDelegate
import util.AppProvider
import com.blankj.utilcode.util.SpanUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.draratec.torralin.common.R as CommonR
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.ItemLevelBinding
import list.adapter.BindingViewHolder
import android.os.Bundle

/**
 * Handles every entry except LEVEL_UP ones, which LevelItemTypeResolver sends to
 * LevelUpItemDelegate.
 */
class LevelItemDelegate : ItemViewDelegate<LevelItem, BindingViewHolder<ItemLevelBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<ItemLevelBinding> {
        // Inflated with attachToParent false because the RecyclerView attaches the row itself.
        return BindingViewHolder(
            ItemLevelBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    /**
     * A plain bind with no payloads always styles the row from item.style.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<ItemLevelBinding>, item: LevelItem) {
        holder as BindingViewHolder<ItemLevelBinding>
        item as LevelItem
        bindLevel(holder, item.style, item)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemLevelBinding>, item: LevelItem, payloads: List<Any>) {
        holder as BindingViewHolder<ItemLevelBinding>
        item as LevelItem
        if (payloads.isEmpty()) { //传递的 paylaod 为空，相当于全部绑定
            bindLevel(holder, item.style, item)
        } else if(payloads[0] is Bundle) {
            // Only the first payload is read. A Bundle without a "style" key, or a payload of any
            // other type, leaves the row unchanged.
            val bundle = payloads[0] as Bundle
            if (bundle.containsKey("style")) {
                bindLevel(holder, bundle.getInt("style"), item)
            }
        }
    }

    /**
     * state is passed apart from item so that a payload can override the style, while the icon and
     * the "LV. n" text still come from item.
     */
    private fun bindLevel(holder: BindingViewHolder<ItemLevelBinding>, state: Int, item: LevelItem) {
        val context = holder.binding.root.context
        when (state) {
            LevelStyle.NORMAL.value() -> {
                holder.binding.apply {
                    levelIv.setImageResource(item.iconRes)
                    root.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_444444_radius_8)
                    levelTv.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_353535_botton_radius_8)
                    levelTv.setTextColor(ContextCompat.getColor(context, CommonR.color.white))
                    SpanUtils.with(levelTv).also { helper ->
                        helper.append("LV. ${item.level}")
                        helper.create()
                    }
                }
            }
            // Ignores item.iconRes and shows the fixed disabled gem with dimmed text.
            LevelStyle.UNACTIVATED.value() -> {
                holder.binding.apply {
                    levelIv.setImageResource(R.drawable.ic_challenge_gem_disable)
                    root.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_2b2b2b_radius_8)
                    levelTv.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_343434_botton_radius_8)
                    levelTv.setTextColor(ContextCompat.getColor(context, CommonR.color.color_66FFFFFF))
                    SpanUtils.with(levelTv).also { helper ->
                        helper.append("LV. ${item.level}")
                        helper.create()
                    }
                }
            }
            else -> {
                // Any other style, LEVEL_UP included, gets the purple highlighted look, and only
                // this branch sets emphasized before the text is built.
                holder.binding.apply {
                    levelIv.setImageResource(item.iconRes)
                    root.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_6216ff_radius_8)
                    levelTv.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_8843ff_botton_radius_8)
                    levelTv.setTextColor(ContextCompat.getColor(context, CommonR.color.white))
                    SpanUtils.with(levelTv).also { helper ->
                        helper.emphasized = true
                        helper.append("LV. ${item.level}")
                        helper.create()
                    }
                }
            }
        }
        //设置 item 的 marginEnd，下一项为升级项时间距更小
        val isLevelUp =  holder.bindingAdapterPosition + 1 < LevelItemList.items.size
                && LevelItemList.items.get(holder.bindingAdapterPosition + 1).style == LevelStyle.LEVEL_UP.value()
        // With 4 items, position 2 checks item 3 and gets 5dp if that item is LEVEL_UP. Position 3
        // has no next item, so it gets 8dp.
        holder.binding.root.apply {
            // Assigning the params back makes the view pick up the new margin, and the cast needs
            // the parent to supply MarginLayoutParams.
            layoutParams = (layoutParams as MarginLayoutParams).apply {
                marginEnd = DensityUtils.dp2px(AppProvider.getApp(), if (isLevelUp) {
                    5
                } else {
                    8
                })
            }
        }
    }
}
