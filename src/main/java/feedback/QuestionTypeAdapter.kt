/*
 * Shows each QuestionType as a row with its text and a selected or unselected icon, for a
 * multitype list adapter. A debounced click on a row reports its position and item to the caller's
 * callback. When the list is updated with a Bundle payload holding "isChoose", only the icon is
 * redrawn, not the whole row.
 */
package feedback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.touch.DebouncedClickListener

import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.ItemFeedbackQuestionTypeBinding

import list.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewDelegate

class QuestionTypeAdapter(private val onItemClick: (Int, QuestionType) -> Unit) : ItemViewDelegate<QuestionType, BindingViewHolder<ItemFeedbackQuestionTypeBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BindingViewHolder<ItemFeedbackQuestionTypeBinding> {
        return BindingViewHolder(
            ItemFeedbackQuestionTypeBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
        )
    }

    private fun bindItem(
        holder: BindingViewHolder<ItemFeedbackQuestionTypeBinding>,
        item: QuestionType,
    ) {
        val binding = holder.binding
        binding.questionTv.text = item.question
        // A click listener is set on every bind; clicks closer together than 200 ms are dropped.
        binding.root.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                // The position is read when the click happens, not when the row was bound, so it
                // still holds after items move.
                onItemClick.invoke(holder.bindingAdapterPosition, item)
            }
        })
        binding.selectIv.setImageResource(if (item.isChoose) R.drawable.ic_select else R.drawable.ic_unselect)
    }


    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFeedbackQuestionTypeBinding>,
        item: QuestionType
    ) {
        bindItem(holder, item)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFeedbackQuestionTypeBinding>,
        item: QuestionType,
        payloads: List<Any>
    ) {
        // An empty payload list means a full rebind; a Bundle from QuestionTypeDiffCallback
        // updates only the icon, and any other payload type changes nothing.
        if (payloads.isEmpty()) {
            bindItem(holder, item)
        } else if (payloads[0] is Bundle) {
            val payload: Bundle = payloads[0] as Bundle
            if (payload.containsKey("isChoose")) {
                val isChose = payload.getBoolean("isChoose")
                holder.binding.selectIv.setImageResource(if (isChose) R.drawable.ic_select else R.drawable.ic_unselect)
            }
        }
    }
}
