/*
 * Holds the scanning screen's state and handles its results. handleAnalyzeResult gates incoming
 * results with the analyzing and scanEnabled flags, and may zoom the camera in when a QR code
 * looks small in the preview. It then hands the result to an OCR fragment if one is attached, or
 * else returns it to the host activity and finishes it. The touch and scale listeners store their
 * gesture state in the public fields here.
 */
package scan;

import tasks.ZoomState;

import logging.AppLogger;

import analyze.FrameAnalyzer;

import feedback.ResultCallback;
import feedback.ScanCallback;

import android.app.Activity;
import android.content.Intent;

import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentActivity;

import com.draratec.torralin.home.orc.OcrFragment;

import barcode.ScanFormat;
import barcode.ScanPoint;
import barcode.ScanResult;

public final class QrScanActivity extends com.king.zxing.a_2 {

    public FrameAnalyzer analyzer;

    // 是否正在处理扫描结果（防止重复触发）
    public volatile boolean analyzing;
    // 是否允许处理扫描结果
    public volatile boolean scanEnabled;

    public androidx.camera.lifecycle.b_2 cameraProvider;
    public PreviewView previewView;
    public OcrFragment ocrFragment;

    public int retryCount;

    public ScanCallback scanCallback;
    public ResultCallback resultCallback;

    /**
     * Written by FocusTouchListener to recognise a tap: the down position, the down time, and
     * whether the finger has stayed within range.
     */
    public float touchDownX;
    public float touchDownY;
    public long lastTouchTime;
    public boolean tapPending;

    /**
     * Time of the last auto zoom; handleAnalyzeResult skips size checks within 100 ms of it.
     */
    public long lastZoomTime;

    public FragmentActivity activity;

    /**
     * Synchronized so results arriving from several threads are checked and flagged one at a time.
     * The first log line is written before the gates, so it appears even for dropped results.
     */
    public final synchronized void handleAnalyzeResult(ScanResult result) {
        AppLogger.LogTree logTree = AppLogger.INSTANCE;
        logTree.tag("ScanQRCode");
        logTree.log("handleAnalyzeResult 111");
        if (analyzing) return;
        if (!scanEnabled) return;

        analyzing = true;
        if (scanCallback != null) {
            scanCallback.onScanned();
        }
        logTree.tag("ScanQRCode");
        logTree.log("handleAnalyzeResult 222");
        // Requires the inherited a to be true. The size estimate is the longest pairwise distance
        // among the first three points, so distances of 30, 40 and 50 give 50. With exactly two
        // points, the single distance is used.
        if (result.format == ScanFormat.QR_CODE && a) {
            if (lastZoomTime + 100L < System.currentTimeMillis() && result.points != null && result.points.length >= 2) {
                float dist1 = ScanPoint.distance(result.points[0], result.points[1]);
                float dist2 = dist1;
                if (result.points.length >= 3) {
                    float dist3 = ScanPoint.distance(result.points[1], result.points[2]);
                    dist2 = Math.max(dist1, dist3);
                    dist3 = ScanPoint.distance(result.points[0], result.points[2]);
                    dist1 = Math.max(dist2, dist3);
                    // When zoomInIfSmall returns true it has already delivered the result, so
                    // returning here prevents a second delivery.
                    if (zoomInIfSmall((int) dist1, result)) {
                        return;
                    }
                } else {
                    if (zoomInIfSmall((int) dist2, result)) {
                        return;
                    }
                }
            }
        }

        logTree.tag("ScanQRCode");
        logTree.log("handleAnalyzeResult 333");
        deliverResult(result);
    }

    public final boolean zoomInIfSmall(int size, ScanResult result) {
        // A code counts as small when four times its size is below the shorter preview side. For
        // example, a 1080×1920 preview zooms for sizes up to 269.
        if (previewView != null && size * 4 < Math.min(previewView.getWidth(), previewView.getHeight())) {
            lastZoomTime = System.currentTimeMillis();
            if (cameraProvider != null) {
                // Adds 0.1 to the value from d() and applies it only if the sum does not exceed
                // a(), so repeated small detections step the zoom upward until the next step would
                // pass a().
                float finalZoom = 0.1f + ((ZoomState) cameraProvider.c.q.n().d()).d();
                if (finalZoom <= ((ZoomState) cameraProvider.c.q.n().d()).a()) {
                    cameraProvider.c.p.a(finalZoom);
                }
            }
            // The result is delivered whether or not the zoom changed.
            deliverResult(result);
            return true;
        }
        return false;
    }

    public final void deliverResult(ScanResult result) {
        // With an OCR fragment attached, the screen stays open and analyzing is reset for the next
        // scan. Otherwise the text is returned under SCAN_RESULT and the activity finishes,
        // leaving analyzing set. With neither present, nothing is delivered.
        if (ocrFragment != null) {
            ocrFragment.onScanResultCallback(result);
            analyzing = false;
        } else if (activity != null) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("SCAN_RESULT", result.text);
            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.finish();
        }
    }

}
