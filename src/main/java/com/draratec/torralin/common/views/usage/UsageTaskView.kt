package com.draratec.torralin.common.views.usage

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.config.MmkvProperties
import com.draratec.torralin.common.config.MmkvProperty

class UsageTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private class TaskConfig : ConfigOwner {
        override val id: String
            get() = ConfigOwner.AppIdHelper.buildId()
        var showTaskBubbleTime: Long
            get() = UsageTaskView.showTaskBubbleTime.getValue(this, this::showTaskBubbleTime)
            set(value) = UsageTaskView.showTaskBubbleTime.setValue(this, this::showTaskBubbleTime, value)
    }

    companion object {
        /**
         * Must be declared before showTaskBubbleTime, which receives it as owner during companion
         * initialization.
         */
        private val TASK_CONFIG = TaskConfig()

        /**
         * Reads 0 until a value is stored; TaskConfig exposes the same value through its property.
         */
        val showTaskBubbleTime: MmkvProperty<Long> = MmkvProperties.longProperty(
            owner = TASK_CONFIG,
            defaultValue = 0
        )

        /** When the upgrade popup over the usage banner last showed (the task bubble's time). */
        var lastShowTime: Long
            get() = TASK_CONFIG.showTaskBubbleTime
            set(value) { TASK_CONFIG.showTaskBubbleTime = value }

    }
}
