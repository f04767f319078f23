package scan

import android.os.Handler
import android.os.Looper
import android.view.ScaleGestureDetector
import androidx.camera.core.Camera
import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView
import androidx.fragment.app.FragmentActivity
import com.google.zxing.Result
import com.king.zxing.CameraScan
import com.king.zxing.analyze.Analyzer
import feedback.ScanFeedbackManager
import sensor.LightSensorManager

/**
 * The code scanner behind the scan view: the host binds the camera and hands each analysis frame to [analyze];
 * while [analyzeImage] is on, [analyzer] reads the frame and a code found goes, on the main thread, with the beep, to
 * [scanResultCallback].
 */
class CameraScanController {
    var activity: FragmentActivity? = null
    var previewView: PreviewView? = null
    var orientation = 0
    var feedbackManager: ScanFeedbackManager? = null
    lateinit var lightSensorManager: LightSensorManager
    var scanResultCallback: CameraScan.OnScanResultCallback? = null
    var analyzer: Analyzer? = null
    @Volatile
    var analyzeImage = false
    var configured = false
    var camera: Camera? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun analyze(image: ImageProxy) {
        image.use {
            val reader = analyzer
            if (!analyzeImage || reader == null) return
            val result = reader.analyze(it, orientation) ?: return
            mainHandler.post { handleResult(result) }
        }
    }

    /** A read code: the beep, then the host's callback; codes arriving while analysis is off are dropped. */
    fun handleResult(result: Result) {
        if (!analyzeImage) return
        feedbackManager?.playBeepSoundAndVibrate()
        scanResultCallback?.onScanResultCallback(result)
    }

    /** Pinch zoom on the bound camera, kept inside its zoom range. */
    class ScaleListener(private val scan: CameraScanController) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val camera = scan.camera ?: return false
            val zoom = camera.cameraInfo.zoomState.value ?: return false
            val ratio = (zoom.zoomRatio * detector.scaleFactor).coerceIn(zoom.minZoomRatio, zoom.maxZoomRatio)
            camera.cameraControl.setZoomRatio(ratio)
            return true
        }
    }
}
