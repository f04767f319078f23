/*
 * Handles the crop screen's manual-adjust callback: when AI crop is enabled and the rectangle came
 * from local AI detection, it reports the user's crop on an IO coroutine.
 */
package ocr

import android.graphics.RectF
import app.callbacks4.ExceptionHandler
import com.draratec.torralin.ai.AiRect
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.kts.launchOnAppScope
import com.draratec.torralin.common.stat.ManualAdjustCropReport
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.callback.ManualAdjustCompleteListener
import kotlinx.coroutines.Dispatchers

/**
 * 上报用户手动调整过的区域和本地自动识别的区域
 */
class AiRectCropListener : ManualAdjustCompleteListener {
    override fun onManualAdjustComplete(cropResult: UCropFragment.UCropResult, rectF: RectF?) {
        // The cached config is checked on each callback, so its value at that moment decides.
        if (!ConfigManager.isAiCropEnabled(ConfigManager.cachedConfig)) {
            return
        }
        // A plain RectF or null fails the type check, so nothing is reported.
        if (rectF is AiRect && rectF.isAiDetect) {
            launchOnAppScope(
                Dispatchers.IO,
                ExceptionHandler(1),
                { ManualAdjustCropReport(cropResult, rectF).report() }
            )
        }
    }
}
