/*
 * Casts the argument to FCardListEventEntity for type 0, otherwise to H5ReportEntity; no further
 * effect.
 */
package app.callbacks4

import com.caldazo.base.H5ReportEntity
import com.caldazo.fcard.list.entity.FCardListEventEntity

class ListEventHandler(private val type: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when(type) {
            0-> p1 as FCardListEventEntity
            else -> p1 as H5ReportEntity
        }
    }
}
