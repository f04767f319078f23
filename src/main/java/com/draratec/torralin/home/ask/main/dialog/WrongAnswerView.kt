/*
 * Horizontal feedback-type row that inflates item_feedback_type into itself, adds 14dp side and
 * 4dp vertical padding, and centers its children vertically. It carries a QuestionType and a
 * label, and setSelect swaps its icon between the selected and unselected drawables. The row keeps
 * no selected flag of its own, so callers such as the report dialog must track which row is
 * chosen.
 */
package com.draratec.torralin.home.ask.main.dialog

import density.DensityUtils
import util.AppProvider

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater

import androidx.appcompat.widget.LinearLayoutCompat

import com.draratec.torralin.home.R.drawable
import com.draratec.torralin.home.databinding.ItemFeedbackTypeBinding
import feedback.QuestionType

class WrongAnswerView(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {

    /**
     * Inflated with this view as parent, so the item's views become this layout's children.
     */
    private val binding = ItemFeedbackTypeBinding.inflate(LayoutInflater.from(context), this)

    public var questionType: QuestionType? = null

    init {
        binding.root.setPadding(
            DensityUtils.dp2px(AppProvider.getApp(), 14f),
            DensityUtils.dp2px(AppProvider.getApp(), 4f),
            DensityUtils.dp2px(AppProvider.getApp(), 14f),
            DensityUtils.dp2px(AppProvider.getApp(), 4f)
        )
        setOrientation(HORIZONTAL)
        setGravity(Gravity.CENTER_VERTICAL)
    }

    public var text: String = ""
        set(value) {
            field = value
            // Every assignment also pushes the value to the label view.
            binding.selectTv.setText(value)
        }

    /**
     * Only the icon changes; isSelected and the stored text are left untouched.
     */
    public fun setSelect(select: Boolean) {
        if(select) {
            binding.selectIv.setImageResource(drawable.ic_select)
        }else {
            binding.selectIv.setImageResource(drawable.ic_unselect)
        }
    }
}
