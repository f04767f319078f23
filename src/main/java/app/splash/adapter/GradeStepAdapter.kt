/*
 * Renders a grade choice card in a MultiType list, binding a StepAgeItem's text and selected state
 * to an outlined, rounded background and passing debounced taps to the supplied callback. A full
 * bind sets the text, background and click listener. A partial bind driven by a Bundle payload
 * with "isChoose" only swaps the background, so toggling selection does not touch the text or
 * listener. The two companion factories share the corner and stroke sizes and differ only in
 * colors.
 */
package app.splash.adapter

import com.drakeet.multitype.ItemViewDelegate

import util.StringResolver

import app.touch.DebouncedClickListener
import app.ui2.AppUtils
import app.values.ShapeDrawableBuilder

import callbacks.CardActionCallback

import list.adapter.BindingViewHolder

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.draratec.torralin.common.R
import com.draratec.torralin.home.databinding.ItemStepGradeBinding
import com.draratec.torralin.splash.welcome.step.StepAgeItem

class GradeStepAdapter(
    val onItemClick: CardActionCallback
) : ItemViewDelegate<StepAgeItem, BindingViewHolder<*>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<*>, item: StepAgeItem) {
        // This unchecked cast depends on onCreateViewHolder always producing an
        // ItemStepGradeBinding holder for this delegate.
        bind(holder as BindingViewHolder<ItemStepGradeBinding>, item as StepAgeItem)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<*>,
        item: StepAgeItem,
        payloads: List<Any>
    ) {
        val viewHolder = holder as BindingViewHolder<ItemStepGradeBinding>
        val data = item as StepAgeItem
        // An empty payload list means RecyclerView asked for a full rebind, so everything is bound
        // again.
        if (payloads.isEmpty()) {
            bind(viewHolder, data)
            return
        }

        // Only the first payload is inspected. Later payloads, non-Bundle payloads and Bundles
        // without "isChoose" leave the view unchanged.
        when (payloads[0]) {
            is Bundle -> {
                val bundle = payloads[0] as Bundle
                if (bundle.containsKey("isChoose")) {
                    val isChoose = bundle.getBoolean("isChoose")
                    val binding = viewHolder.binding as ItemStepGradeBinding
                    val context = viewHolder.itemView.context
                    val background = if (isChoose) {
                        createSelectedBackground(context)
                    } else {
                        createUnselectedBackground(context)
                    }
                    binding.gradeCl.background = background
                }
            }

            else -> {}
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<*> {
        // attachToRoot is false because RecyclerView attaches the item view to the parent itself.
        val binding = ItemStepGradeBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    private fun bind(holder: BindingViewHolder<ItemStepGradeBinding>, item: StepAgeItem) {
        val binding = holder.binding
        // The label comes from the item's textRes resource id, resolved through StringResolver.
        binding.gradeTv.text = StringResolver.resolve(item.textRes, null)
        val isChoose = item.selected
        binding.gradeCl.background = if (isChoose) {
            createSelectedBackground(holder.itemView.context)
        } else {
            createUnselectedBackground(holder.itemView.context)
        }
        // A new listener is set on every full bind, so the closure holds the item currently shown.
        // The partial payload path keeps the old listener, whose captured item may carry a stale
        // selected flag.
        binding.gradeCl.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(view: View) {
                onItemClick.invoke(item)
            }
        })
    }

    companion object {
        @JvmStatic
        fun createUnselectedBackground(context: Context): Drawable {
            val builder = ShapeDrawableBuilder()
            builder.state.shape = 0
            // Corner radius and stroke width are given in dp and converted with AppUtils.dpToPx,
            // so both card states have the same outline geometry.
            builder.setCornerRadius(AppUtils.dpToPx(context, 8.0f))
            builder.state.strokeWidth = AppUtils.dpToPx(context, 2.0f)
            builder.state.strokeColor = ContextCompat.getColor(context, R.color.white)
            // Unselected state uses a white 2 dp stroke over the color_262626 fill.
            builder.state.solidColor = ContextCompat.getColor(context, R.color.color_262626)
            return builder.build()
        }

        @JvmStatic
        fun createSelectedBackground(context: Context): Drawable {
            val builder = ShapeDrawableBuilder()
            builder.state.shape = 0
            builder.setCornerRadius(AppUtils.dpToPx(context, 8.0f))
            builder.state.strokeWidth = AppUtils.dpToPx(context, 2.0f)
            val activeGreen = R.color.gpt_main_button_active
            // Selected state keeps the same geometry but uses gpt_main_button_active for the
            // stroke and color_1A6216FF for the fill.
            builder.state.strokeColor = ContextCompat.getColor(context, activeGreen)
            builder.state.solidColor = ContextCompat.getColor(context, R.color.color_1A6216FF)
            return builder.build()
        }
    }
}
