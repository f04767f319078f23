package app.dispatch

import android.content.Context
import com.draratec.torralin.home.orc.OcrFragment
import com.flyjingfish.openimagelib.BaseImageFragment
import com.flyjingfish.openimagelib.m_2
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.oc
import com.ironsource.pq
import com.ironsource.tt
import com.vungle.ads.internal.b_2
import app.camera.DispatchRunnable
import tasks.CaptureLogger
import capture.CaptureSession
import capture.ExpandClickHandler
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs one of several deferred actions on [target], selected by [kind].
 */
class TaskRunnable(val target: Any?, val kind: Int) : Runnable {

    /**
     * Each branch casts target to the type its kind expects, so a mismatched kind and target pair
     * throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // A new executor is built on every run; with core size 0 and keep-alive 0 its
                // single worker thread ends as soon as the queue is empty.
                ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
                    .execute(DispatchRunnable(target as Context, 1))
            }

            1 -> {
                val f: ScheduledFuture<*> = target as ScheduledFuture<*>
                // Passing true interrupts the task if it is already running; cancelling a finished
                // future has no effect.
                f.cancel(true)
            }

            2 -> {
                val item: ExpandClickHandler.Item = target as ExpandClickHandler.Item
                // The item collapses only while still pending open; in any other state it is left
                // unchanged.
                if (item.owner.state == ExpandClickHandler.State.PENDING_OPEN) {
                    item.owner.setExpanded(false)
                }
            }

            3 -> {
                val fragment: OcrFragment = target as OcrFragment
                val binding = fragment.binding
                val lottieView = binding.qrCodeLayout.lottieView
                val layoutParams = lottieView.layoutParams
                // Missing layout params fail with a NullPointerException instead of being created
                // here.
                if (layoutParams == null) {
                    throw java.lang.NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                }
                // The animation view takes the exact frame size of the viewfinder.
                layoutParams.width = binding.qrCodeLayout.viewFinderView.frameWidth
                layoutParams.height = binding.qrCodeLayout.viewFinderView.frameHeight
                // Assigning the params back makes the view lay out again with the new size.
                lottieView.layoutParams = layoutParams
            }

            4 -> {
                val pv: BaseImageFragment = (target as m_2).a
                var o = false
                if (pv.v) {
                    pv.l()
                }
                // n is set to false and w to true whether or not l() was called.
                pv.n=o
                pv.w=true
            }

            5 -> oc.J(target as oc?)
            6 -> pq.j(target as IronSourceError?)
            7 -> tt.c(target as tt?)
            8 -> b_2.a.d(target as b_2?)
            9 -> com.vungle.ads.internal.presenter.f_2.g(target as com.vungle.ads.internal.presenter.f_2)
            10 -> {
                val task: ExpandClickHandler.Inner.Task = target as ExpandClickHandler.Inner.Task
                // getAndSet makes the dispatch happen at most once, even if this runs repeatedly
                // or on several threads.
                if (!task.started.getAndSet(true)) {
                    task.inner.owner.executor.execute(DispatchRunnable(task, 12))
                }
            }
            /**
             * 释放processor
             */
            else -> {
                // Every kind outside 0 to 10 lands here, so target must then be a CaptureSession.
                val session: CaptureSession = target as CaptureSession
                CaptureLogger.log(
                    "ProcessingCaptureSession",
                    "== deInitSession (id=" + session.id + ")"
                )
                session.processor.release()
            }
        }
    }
}
