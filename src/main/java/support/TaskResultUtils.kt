package support

import app.model.TaskStatus
import com.draratec.torralin.common.network.model.UserTaskResult

/** Rules read off the user's task result. */
object TaskResultUtils {
    /** The Earn tab's ordinary-reward line is hidden once no task of the result is left to do. */
    fun isOrdinaryRewardHidden(result: UserTaskResult): Boolean = result.tasks.all { it.status == TaskStatus.COMPLETE.code }
}
