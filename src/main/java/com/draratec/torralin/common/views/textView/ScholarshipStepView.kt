/*
 * Shows progress through seven scholarship questions: setting stepIndex shows that question's text
 * and updates the seven step views together. Init inflates the layout attached to this view, then
 * assigns 0 so the setter runs once, since the initializer of 6 does not call it.
 */
package com.draratec.torralin.common.views.textView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.draratec.torralin.common.databinding.ViewScholarshipStepBinding
import com.draratec.torralin.strings.R

class ScholarshipStepView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    val binding: ViewScholarshipStepBinding


    private val questionIds = arrayOf(
        R.string.scholarships_question_1,
        R.string.scholarships_question_2,
        R.string.scholarships_question_3,
        R.string.scholarships_question_4,
        R.string.scholarships_question_5,
        R.string.scholarships_question_6,
        R.string.scholarships_question_7
    )



    var stepIndex: Int = 6
        set(value) {
            field = value
            // An index outside 0..6 yields null and clears the description.
            binding.tvScholarshipDesc.text = questionIds.getOrNull(value)?.let { context.getString(it) }
            // A step is selected when its position is below the index: stepIndex 2 selects step1
            // and step2, and stepIndex 0 selects none.
            arrayOf(
                binding.step1,
                binding.step2,
                binding.step3,
                binding.step4,
                binding.step5,
                binding.step6,
                binding.step7
            ).forEachIndexed { index, view ->
                view.isSelected = field > index
            }
        }

    init {
        binding = ViewScholarshipStepBinding.inflate(LayoutInflater.from(context), this, true)
        stepIndex = 0
    }
}
