/*
 * Each instance carries one deferred action: kind picks the branch, and the two Object fields are
 * cast to its types. Kind 0 forwards a postview Bitmap to the callback executor held in the
 * request state, unless the request was aborted. Kind 4 fills a DeferredProvider once and passes
 * the provider to its pending handler. Kind 5 releases a Surface and its SurfaceTexture, and the
 * default reports a closed CameraCaptureSession to a wrapped callback. Kinds 1 to 3 forward to
 * static helpers.
 */
package app.camera.pipeline;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import com.ironsource.ct;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.caldazo.chatview.ChatListViewInterface;
import com.caldazo.chatview.entity.ChatListEventClick;

import components.DeferredProvider;

import imaging.Threads;

import inject.Deferred;
import inject.Provider;

import io.openim.android.sdk.listener._GroupListener;
import io.openim.android.sdk.models.GroupApplicationInfo;

import session.SessionCallbacks;

// Runs one of several deferred calls, chosen by kind.
public final class SurfaceCallbackRunnable implements Runnable {

    public final int kind;
    public final Object callback;
    public final Object executor;

    public SurfaceCallbackRunnable(int kind, Object callback, Object executor) {
        this.kind = kind;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                RequestState requestState = ((ProcessingRequest) this.callback).requestState;
                Threads.checkMainThread();
                // An aborted request drops the postview bitmap without any callback.
                if (requestState.aborted) {
                    return;
                }
                ExecutorHolder executorHolder = requestState.executorHolder;
                // The bitmap reaches the client on the executor held by the request state, not on
                // the calling thread.
                executorHolder.getExecutor().execute(new PostviewDispatchRunnable(executorHolder, (Bitmap) this.executor));
                break;
            }
            case 1: {
                TestSuiteActivity executor = (TestSuiteActivity) this.executor;
                ct.c((ct) this.callback, executor);
                break;
            }
            case 2: {
                ChatListEventClick executor = (ChatListEventClick) this.executor;
                ChatListViewInterface.dispatchToastEvent((ChatListViewInterface) this.callback, executor);
                break;
            }
            case 3:
                _GroupListener.g((_GroupListener) this.callback, (GroupApplicationInfo) this.executor);
                break;
            case 4: {
                DeferredProvider callback = (DeferredProvider) this.callback;
                Provider executor = (Provider) this.executor;
                // A delegate equal to EMPTY marks a provider that has not been filled yet. A
                // second call throws before any field changes.
                if (callback.delegate != DeferredProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Deferred.DeferredHandler handler;
                // The handler is taken and cleared, and the delegate is set, under the provider's
                // lock. The handler then runs after the lock is released.
                synchronized (callback) {
                    handler = callback.handler;
                    callback.handler = null;
                    callback.delegate = executor;
                }
                handler.handle(executor);
                break;
            }
            case 5: {
                Surface callback = (Surface) this.callback;
                SurfaceTexture executor = (SurfaceTexture) this.executor;
                // The Surface is released first, then the SurfaceTexture.
                callback.release();
                executor.release();
                break;
            }
            default: {
                SessionCallbacks.Adapter callback = (SessionCallbacks.Adapter) this.callback;
                CameraCaptureSession executor = (CameraCaptureSession) this.executor;
                // The adapter passes the closed session on to the onClosed method of its inner
                // callback.
                callback.callback.onClosed(executor);
                break;
            }
        }
    }
}
