package com.draratec.torralin.reward

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.draratec.torralin.home.databinding.ViewTaskBinding

/**
 * One row of the earn list: description, reward and the button that runs the task.
 */
class TaskView(c: Context, attrs: AttributeSet?) : ConstraintLayout(c, attrs) {

    val binding = ViewTaskBinding.inflate(LayoutInflater.from(c), this)
    private val rewardMinWidth = binding.taskRewardTv.minWidth

    var taskDesc: String? = null
        set(value) {
            field = value
            binding.taskDescTv.text = value
        }

    // An empty extra description hides its line.
    var taskExtraDesc: String = ""
        set(value) {
            field = value
            binding.taskDescExtraTv.text = value
            binding.taskDescExtraTv.isVisible = value.isNotEmpty()
        }

    var taskButtonText: String = ""
        set(value) {
            field = value
            binding.taskTv.text = value
        }

    var taskAction: (() -> Unit)? = null
        set(value) {
            field = value
            binding.taskTv.setOnClickListener { value?.invoke() }
        }

    // The highlighted button is drawn in its selected state.
    var highlightStyle: Boolean = false
        set(value) {
            field = value
            binding.taskTv.isSelected = value
        }

    // A reward of 0 hides the reward label; 5 shows "+5".
    var taskReward: Int = 0
        set(value) {
            field = value
            binding.taskRewardTv.text = "+$value"
            binding.taskRewardTv.isVisible = value > 0
        }

    var removeRewardMinWidth: Boolean = false
        set(value) {
            field = value
            binding.taskRewardTv.minWidth = if (value) 0 else rewardMinWidth
        }

    init {
        binding.taskDescExtraTv.isVisible = false
        binding.taskRewardTv.isVisible = false
    }

    fun setIcon(resId: Int) {
        binding.iconIv.setImageResource(resId)
    }
}
