package app.home.actions

import com.draratec.torralin.common.views.textView.SlotMachineTextView
import java.util.TimerTask

/** One tick of a slot-machine column's timer: while the column rolls, it shows its next text (on the view's thread). */
class SlotTimerTask(private val view: SlotMachineTextView) : TimerTask() {
    override fun run() {
        view.post { if (view.isRolling) view.rollToNext() }
    }
}
