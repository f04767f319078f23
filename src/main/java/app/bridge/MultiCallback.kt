/*
 * Adapts a single source object to several callback interfaces, choosing the behaviour by which
 * interface method is invoked. Each entry point casts `source` to the one type it expects, so an
 * instance works only for the callbacks that match the object it was built with; any other call
 * fails with a ClassCastException. `callbackId` matters only for frame analysis, where it picks
 * between two scanner paths. Every method simply forwards to its source: it wraps a camera future,
 * decodes a frame, schedules work, copies selection state, ends a deeplink, or counts down a
 * latch.
 */
package app.bridge

import android.os.Bundle
import androidx.fragment.app.E_2
import asyncfn.AsyncTransform
import bundles.BundleFactory
import callbackfuture.FutureAdapter
import camera.CameraCore
import com.draratec.torralin.home.account.invite.DeeplinkActivity
import com.draratec.torralin.home.orc.OcrFragment
import com.draratec.torralin.splash.welcome.step.StepGradeFragment
import com.draratec.torralin.splash.welcome.step.WelcomeSelection
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import guard.SyncGuard
import imaging.FrameAnalysis
import imaging.FrameImage
import interop.CaptureOptionsControl
import interop.CaptureOptionsTask
import pending.PendingFuture
import transport.PendingWorkRestorer
import java.util.concurrent.CountDownLatch

class MultiCallback(
    val source: Any,
    val callbackId: Int,
) : Continuation<Any?, Any?>,
    FutureAdapter.Attacher,
    FrameAnalysis.Analyzer,
    OnFailureListener,
    E_2,
    SyncGuard.GuardedAction,
    AsyncTransform {
    /**
     * The input is ignored; the camera handle held in `source` is passed to the library call, and
     * the result is wrapped as a PendingFuture.
     */
    override fun apply(input: Any?): PendingFuture {
        val handle = source as CameraCore.Handle
        return FutureAdapter.future(androidx.camera.lifecycle.e_2(handle))
    }

    override fun onFrameAvailable(image: FrameImage) {
        when (callbackId) {
            2 -> {
                val scanner = source as com.king.zxing.b_2
                scanner.q = image.width
                scanner.r = image.height
                // Decoding runs only when both flags on the scanner allow it, but the frame size
                // is recorded on every frame.
                if (scanner.j && !scanner.k) {
                    val decoder = scanner.i
                    if (decoder != null) {
                        val result = decoder.decode(image, scanner.p)
                        scanner.l.i(result)
                    }
                }
                // The frame is closed whether or not decoding ran, so the analyzer can receive the
                // next one.
                image.close()
            }

            else -> {
                val ocrFragment = source as OcrFragment
                // Any exception from the scan checks or the decode is caught and discarded, so the
                // close below still runs for this path.
                runCatching {
                    if (ocrFragment.cameraScan.scanEnabled && !ocrFragment.cameraScan.scanPaused) {
                        val scan = ocrFragment.cameraScan
                        val decoder = scan.decoder
                        if (decoder != null) {
                            val result = decoder.decode(image, scan.decodeOptions)
                            // A frame with no result delivers nothing.
                            if (result != null) {
                                ocrFragment.cameraScan.deliverResult(result)
                            }
                        }
                    }
                }
                image.close()
            }
        }
    }

    /**
     * The completer is handed to the task instead of being completed here; the returned string is
     * a fixed tag.
     */
    override fun attach(completer: FutureAdapter.Completer): Any {
        val control = source as CaptureOptionsControl
        control.executor.execute(CaptureOptionsTask(0, control, completer))
        return "clearCaptureRequestOptions"
    }

    /**
     * Both parameters are ignored; the grade and its detail are copied from the fragment's view
     * model into the shared WelcomeSelection.
     */
    override fun e(signUpClickType: Bundle, grade: String?) {
        val stepGradeFragment = source as StepGradeFragment
        WelcomeSelection.grade = stepGradeFragment.viewModel.gradeState.current()
        WelcomeSelection.gradeDetail = stepGradeFragment.viewModel.gradeDetail
    }

    /**
     * Each active context is rescheduled with the argument 1; the guarded action always yields
     * null.
     */
    override fun execute(): Any? {
        val restorer = source as PendingWorkRestorer
        for (context in restorer.store.activeContexts()) {
            restorer.scheduler.schedule(context, 1)
        }
        return null
    }

    /**
     * The exception is not inspected; any failure ends the deeplink flow with a freshly created
     * bundle.
     */
    override fun onFailure(exception: Exception) {
        val bundle = BundleFactory.create()
        (source as DeeplinkActivity).finishDeeplink(bundle)
    }

    /**
     * The latch is counted down once per finished task, whether it succeeded or failed, and the
     * continuation result is always null.
     */
    override fun then(task: Task<Any?>): Any? {
        val countDownLatch = source as CountDownLatch
        countDownLatch.countDown()
        return null
    }
}
