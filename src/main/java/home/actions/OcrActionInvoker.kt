/*
 * Dispatches by id over an owner given as Any, like the other action invokers: scan frame
 * decoding, the history capture callback, logging a counter value, building the OCR shot list, and
 * the study group invite.
 */
package home.actions

import com.draratec.torralin.common.R.drawable
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.config.PromoPluginType
import com.draratec.torralin.common.stat.StatTracker
import com.draratec.torralin.common.views.mask.CropMaskView
import com.draratec.torralin.home.ask.history.HistoryActivity
import com.draratec.torralin.home.orc.OcrViewModel
import com.draratec.torralin.reward.StudyGroupTaskView
import kotlin.jvm.internal.Ref
import logging.AppLogger as Logger

class OcrActionInvoker(
    val owner: Any,
    val id: Int,
) : () -> Any {
    override fun invoke(): Any = when (id) {
        0 -> with(owner as CropMaskView) { decodeScaledBitmap(drawable.ic_scan_frame_rd, textTopMargin) }
        1 -> (owner as HistoryActivity).screenCaptureCallback
        2 -> run {
            Logger.tag("countdown-challenge")
            // Logs the IntRef's element as it stands at this call.
            Logger.debug("${(owner as Ref.IntRef).element}")
            Unit
        }
        3 -> with(owner as OcrViewModel) {
            // Works on a copy, so shotItems itself is unchanged; when both extras apply, the
            // geometry item comes before the socratic item.
            val list = shotItems.toMutableList()
            // The geometry item is only offered when the geometry plugin is configured with option 2
            val geometryPlugin = ConfigManager.parsePromoPlugins(ConfigManager.getPayConfig()).firstOrNull {
                it.name == PromoPluginType.GEOMETRY.value && it.optionId == 2L
            }
            if (geometryPlugin != null) list.add(geometryItem)
            if (ConfigManager.isMathTutorEnabled(ConfigManager.getCachedConfig())) list.add(socraticItem)
            list
        }
        else -> {
            (owner as StudyGroupTaskView).onInviteClick.invoke()
            // The invite runs before the event is logged, so an exception from it skips the log.
            StatTracker.logEvent("studygroup_mission", mapOf("type" to "2"))
            Unit
        }
    }
}
