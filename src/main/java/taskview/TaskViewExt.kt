package taskview

import app.model.TaskStatus
import com.draratec.torralin.common.network.model.Task
import com.draratec.torralin.reward.TaskView

/** Sets a task row's title, button word and action, and optionally its highlight, icon and second line. */
fun TaskView.setup(
    title: String,
    buttonText: String,
    action: () -> Unit,
    isHighlight: Boolean = false,
    icon: Int = 0,
    desc: String = ""
) {
    taskDesc = title
    taskButtonText = buttonText
    taskAction = action
    highlightStyle = isHighlight
    if (icon != 0) setIcon(icon)
    taskExtraDesc = desc
}

/** Shows the server's reward of the row's task; a done task (or none) shows no reward. */
fun TaskView.update(task: Task?, removeMinWidth: Boolean) {
    removeRewardMinWidth = removeMinWidth
    taskReward = if (task == null || task.status == TaskStatus.COMPLETE.code) 0 else task.realReward
}
