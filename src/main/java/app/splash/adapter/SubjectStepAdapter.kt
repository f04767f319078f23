/*
 * Renders a subject choice card with an icon and a name in a MultiType list, and reports debounced
 * taps along with the card's adapter position. A full bind sets the icon, name, background and
 * click listener. A partial bind with a Bundle payload holding "isChoose" only replaces the
 * background. The background factories build the same selected and unselected drawables as
 * GradeStepAdapter.
 */
package app.splash.adapter

import com.drakeet.multitype.ItemViewDelegate

import app.touch.DebouncedClickListener
import app.ui2.AppUtils
import app.values.ShapeDrawableBuilder

import list.adapter.BindingViewHolder

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.draratec.torralin.common.R
import com.draratec.torralin.home.databinding.ItemStepSubjectBinding
import com.draratec.torralin.splash.welcome.step.Subject

class SubjectStepAdapter(
    val onSubjectClick: (Subject, Int) -> Unit
) : ItemViewDelegate<Subject, BindingViewHolder<*>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<*>, item: Subject) {
        // This unchecked cast relies on onCreateViewHolder always creating an
        // ItemStepSubjectBinding holder.
        bind(holder as BindingViewHolder<ItemStepSubjectBinding>, item as Subject)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<*>,
        item: Subject,
        payloads: List<Any>
    ) {
        val viewHolder = holder as BindingViewHolder<ItemStepSubjectBinding>
        val data = item as Subject
        // With no payloads, RecyclerView expects a complete rebind, which bind performs.
        if (payloads.isEmpty()) {
            bind(viewHolder, data)
            return
        }

        // Only payloads[0] matters. A non-Bundle payload, or a Bundle lacking "isChoose", changes
        // nothing on screen.
        when (payloads[0]) {
            is Bundle -> {
                val bundle = payloads[0] as Bundle
                if (bundle.containsKey("isChoose")) {
                    val isChoose = bundle.getBoolean("isChoose")
                    val binding = viewHolder.binding as ItemStepSubjectBinding
                    val background = if (isChoose) {
                        createSelectedBackground(holder.itemView.context)
                    } else {
                        createUnselectedBackground(holder.itemView.context)
                    }
                    binding.subjectCl.background = background
                }
            }

            else -> {}
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<*> {
        // attachToRoot is false; RecyclerView adds the inflated view to the parent later.
        val binding = ItemStepSubjectBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    private fun bind(holder: BindingViewHolder<ItemStepSubjectBinding>, item: Subject) {
        val binding = holder.binding
        binding.subjectIv.setImageResource(item.icon)
        val tv = binding.subjectTv
        // item.name is a string resource id, resolved with the text view's own context.
        tv.text = tv.context.getString(item.name)
        val background = if (item.isChoose) {
            createSelectedBackground(holder.itemView.context)
        } else {
            createUnselectedBackground(holder.itemView.context)
        }
        binding.subjectCl.background = background
        // Re-registered on each full bind so the lambda sees the item currently shown.
        binding.subjectCl.setOnClickListener(object : DebouncedClickListener(200) {
            override fun onDebouncedClick(view: View) {
                // The position is read at click time rather than bind time. It can be
                // RecyclerView.NO_POSITION (-1) if the item was removed before layout caught up.
                onSubjectClick.invoke(item, holder.bindingAdapterPosition)
            }
        })
    }

    companion object {
        @JvmStatic
        fun createUnselectedBackground(context: Context): Drawable {
            val builder = ShapeDrawableBuilder()
            builder.state.shape = 0
            // Both states share the 8 dp corners and 2 dp stroke, converted through
            // AppUtils.dpToPx.
            builder.setCornerRadius(AppUtils.dpToPx(context, 8.0f))
            builder.state.strokeWidth = AppUtils.dpToPx(context, 2.0f)
            builder.state.strokeColor = ContextCompat.getColor(context, R.color.white)
            // Unselected: white stroke on the color_262626 fill.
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
            // Selected: gpt_main_button_active stroke with the color_1A6216FF fill.
            builder.state.strokeColor = ContextCompat.getColor(context, activeGreen)
            builder.state.solidColor = ContextCompat.getColor(context, R.color.color_1A6216FF)
            return builder.build()
        }
    }
}
