/*
 * Each instance carries one deferred action: kind picks the branch, and the two Object fields are
 * cast to the types that branch expects, so a mismatched pair fails with ClassCastException when
 * run() executes. ProcessingRequestConsumer submits kind 0, which runs a ProcessingNode on a
 * capture input and posts either a ResultCallbackRunnable or a FailureCallbackRunnable for the
 * same request to the main-thread executor. Kind 1 hands the crash-report transport's context,
 * raised to HIGHEST priority, to the runtime's uploader and then releases a CountDownLatch. Kinds
 * 2 to 6 forward their pair to static helpers, and any other kind finishes a scheduled job.
 */
package app.camera.pipeline;

import report.CrashReport;

import tasks.ProcessingException;
import tasks.ResultCallbackRunnable;

import android.app.job.JobParameters;
import android.util.Log;

import androidx.camera.core.ImageProxy;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.ironsource.ck;
import com.ironsource.kt;
import com.ironsource.xn;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.caldazo.ap.APInterface;
import com.caldazo.ap.entity.APEventEntity;

import executors.ExecutorProvider;

import io.openim.android.sdk.listener.OnBase;
import io.openim.android.sdk.listener._GroupListener;
import io.openim.android.sdk.models.GroupInfo;
import io.openim.android.sdk.utils.CommonUtil;

import logging.Logging;

import runtime.TransportContext;
import runtime.TransportImpl;
import runtime.TransportRuntime;

import sender.ReportSender;

import transport.Priority;
import transport.Transport;

import java.util.concurrent.CountDownLatch;

// Runs one of several deferred calls, chosen by kind.
public final class CallbackRunnable implements Runnable {

    /**
     * Selects the branch in run(): values 0 to 6 have their own cases, and every other value falls
     * through to the default branch.
     */
    public final int kind;
    /**
     * The receiver of the action. Its type depends on kind, for example a ProcessingNode for kind
     * 0 or a ReportSender for kind 1.
     */
    public final Object callback;
    /**
     * The second value of the action. It is the ProcessingInput for kind 0 and the CountDownLatch
     * to release for kind 1.
     */
    public final Object executor;

    public CallbackRunnable(int kind, Object callback, Object executor) {
        this.kind = kind;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ProcessingNode callback = (ProcessingNode) this.callback;
                ProcessingNode.ProcessingInput sessionInfo = (ProcessingNode.ProcessingInput) executor;
                // The request is read before processing starts, so every caught failure below can
                // still be reported against it.
                ProcessingRequest request = sessionInfo.request();
                ImageProxy imageProxy;
                try {
                    // On success, the image goes to the main thread wrapped in a kind-1
                    // ResultCallbackRunnable. A ProcessingException is passed on as is, while
                    // OutOfMemoryError and RuntimeException are wrapped with code 0, so all three
                    // caught failures take the same FailureCallbackRunnable path.
                    imageProxy = callback.process(sessionInfo);
                    ExecutorProvider.mainThreadExecutor().execute(new ResultCallbackRunnable(1, request, imageProxy));
                } catch (ProcessingException e) {
                    ExecutorProvider.mainThreadExecutor().execute(new FailureCallbackRunnable(0, request, e));
                } catch (OutOfMemoryError e1) {
                    ProcessingException processingException =
                        new ProcessingException(0, "Processing failed due to low memory.", e1);
                    ExecutorProvider.mainThreadExecutor().execute(new FailureCallbackRunnable(0, request, processingException));
                } catch (RuntimeException e1) {
                    ProcessingException processingException =
                        new ProcessingException(0, "Processing failed.", e1);
                    ExecutorProvider.mainThreadExecutor().execute(new FailureCallbackRunnable(0, request, processingException));
                }
                break;
            }
            case 1: {
                ReportSender callback = (ReportSender) this.callback;
                // Failures are ignored; the latch is released either way.
                try {
                    Transport<CrashReport> transport = callback.transport;
                    Priority priority = Priority.HIGHEST;
                    // Only a TransportImpl exposes the context that can be raised to a higher
                    // priority. Any other transport only produces a warning.
                    if (transport instanceof TransportImpl) {
                        TransportContext transportContext = ((TransportImpl) transport).context.withPriority(priority);
                        TransportRuntime.getInstance().uploader.logAndUpdateState(transportContext, 1);
                    } else {
                        String tag = Logging.getTag("ForcedSender");
                        // Level 5 is Log.WARN, so the message is formatted only when warnings are
                        // loggable for the tag.
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (Exception e1) {
                }
                // The countDown comes after the try block, so a thread waiting on the latch wakes
                // only once the send attempt has returned or thrown.
                CountDownLatch executor = (CountDownLatch) this.executor;
                executor.countDown();
                break;
            }
            case 2: {
                APEventEntity eventEntity = (APEventEntity) executor;
                APInterface.dispatchOptionItemClick((APInterface) callback, eventEntity);
                break;
            }
            case 3:
                ck.s((ck) callback, (LevelPlayAdInfo) executor);
                break;
            case 4:
                kt.h((kt) callback, (xn[]) executor);
                break;
            case 5:
                _GroupListener.d((_GroupListener) callback, (GroupInfo) executor);
                break;
            case 6: {
                Exception exception = (Exception) executor;
                CommonUtil.b((OnBase) callback, exception);
                break;
            }
            // Reports the job as finished with needsReschedule set to false, so the scheduler is
            // not asked to run it again.
            default: {
                int unused = JobInfoSchedulerService.a;
                ((JobInfoSchedulerService) callback).jobFinished((JobParameters) executor, false);
                break;
            }
        }
    }
}
