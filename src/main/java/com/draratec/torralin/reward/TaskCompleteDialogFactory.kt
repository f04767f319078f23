/*
 * A shared factory function that builds a new TaskCompleteDialog on every call.
 */
package com.draratec.torralin.reward

import com.draratec.torralin.reward.dialog.TaskCompleteDialog

object TaskCompleteDialogFactory : ()-> TaskCompleteDialog {

    override fun invoke(): TaskCompleteDialog {
        return TaskCompleteDialog()
    }
}
