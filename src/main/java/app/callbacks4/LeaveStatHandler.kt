/*
 * For type 2 and above, requires a String and logs the fixed leave-click event with class "2",
 * whatever the string says; types 0 and 1 only cast.
 */
package app.callbacks4

import com.draratec.torralin.common.stat.AnalyticsReporter
import com.caldazo.fcard.list.entity.FCardListEventEntity

class LeaveStatHandler(private val type: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when(type) {
            0 -> p1 as FCardListEventEntity
            1 -> p1 as String
            else -> (p1 as String).let {
                AnalyticsReporter.logEvent("ap_challenge_leave_click", mapOf("class" to "2"))
            }
        }
    }
}
