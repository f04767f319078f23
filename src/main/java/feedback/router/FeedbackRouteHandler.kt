/*
 * Handles a parameter by id: id 0 only casts it to FeedbackListEvent, any other id requires a
 * String and then navigates to the intro route with the PDF source. A wrong type throws
 * ClassCastException; the result is always Unit.
 */
package feedback.router

import com.aleyn.router.LRouter
import com.draratec.torralin.common.stat.StatSource as EntranceSource
import com.caldazo.feedback.FeedbackListEvent
import appcontext.AppContextHolder as AppHolder

class FeedbackRouteHandler(val id: Int) : (Any?) -> Any {
    override fun invoke(param: Any?): Any {
        when (id) {
            0 -> param as FeedbackListEvent
            else -> {
                param as String
                LRouter.build("/answerai/FreeIntroduce1")
                    .withString("source", EntranceSource.PDF.value)
                    .navigation(AppHolder.getApp())
            }
        }
        return Unit
    }
}
