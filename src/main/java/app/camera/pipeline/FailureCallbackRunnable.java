/*
 * Each instance carries one deferred action: kind picks the branch, and the two Object fields are
 * cast to that branch's types. Kind 0 runs on the main thread, marks a request finished and
 * delivers its ProcessingException through the executor held in the request state. Kind 1 gets a
 * Surface for a SurfaceRequest on the processor's GL executor, registers it with the renderer and
 * stores it in outputSurfaces under that request. Kinds 2 to 5 forward to static helpers, and the
 * default adds a provider to a LazySet.
 */
package app.camera.pipeline;

import android.view.Surface;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.y6_2;
import com.caldazo.chatview.ChatListViewInterface;
import com.caldazo.chatview.entity.ChatListEventClick;

import components.LazySet;

import imaging.Threads;

import inject.Provider;

import io.openim.android.sdk.listener._GroupListener;
import io.openim.android.sdk.models.GroupMembersInfo;

import processing.SurfaceListener;
import processing.SurfaceProcessor;

import tasks.ProcessingException;
import tasks.SurfaceRequest;

import util.Preconditions;

// Runs one of several deferred calls, chosen by kind.
public final class FailureCallbackRunnable implements Runnable {

    public final int kind;
    public final Object callback;
    public final Object executor;

    public FailureCallbackRunnable(int kind, Object callback, Object executor) {
        this.kind = kind;
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ProcessingRequest destination = (ProcessingRequest) callback;
                RequestState requestState = destination.requestState;
                Threads.checkMainThread();
                // An aborted request gets no error callback, and its state is left untouched.
                if (requestState.aborted) {
                    return;
                }
                // checkState requires completer.future to be done, so a failure cannot be
                // finalized before the capture stage has completed.
                Preconditions.checkState("onImageCaptured() must be called before onFinalResult()",
                        requestState.completer.future.isDone());
                // The request is marked finished before the error is queued, so its state already
                // shows it as finished when the callback runs.
                requestState.markFinished();
                ProcessingException exception = (ProcessingException) executor;
                Threads.checkMainThread();
                ExecutorHolder executorHolder = requestState.executorHolder;
                // The error is delivered on the executor held by the request state, not on the
                // main thread running this code.
                executorHolder.getExecutor().execute(new ErrorDispatchRunnable(executorHolder, exception));
                break;
            }
            case 1: {
                SurfaceProcessor processor = (SurfaceProcessor) callback;
                SurfaceRequest inputSurface = (SurfaceRequest) executor;
                // getSurface receives the GL executor and a SurfaceListener bound to this
                // processor and request. The Surface it returns is registered with the renderer
                // first and then stored under its request.
                Surface surface = inputSurface.getSurface(processor.glExecutor,
                        new SurfaceListener(processor, inputSurface));
                processor.renderer.registerOutputSurface(surface);
                processor.outputSurfaces.put(inputSurface, surface);
                break;
            }
            case 2:
                com.ironsource.sdk.controller.v_2.i((com.ironsource.sdk.controller.v_2) this.callback, (String) this.executor);
                break;
            case 3:
                y6_2.b((y6_2) this.callback, (IronSourceError) this.executor);
                break;
            case 4: {
                ChatListEventClick executor = (ChatListEventClick) this.executor;
                ChatListViewInterface.dispatchLikeClick((ChatListViewInterface) this.callback, executor);
                break;
            }
            case 5:
                _GroupListener.i((_GroupListener) this.callback, (GroupMembersInfo) this.executor);
                break;
            default: {
                LazySet callback = (LazySet) this.callback;
                Provider executor = (Provider) this.executor;
                // The lock makes the null check and the add a single step. Before actualSet exists
                // the provider is queued in providers, and afterwards its value is fetched with
                // get() and added directly.
                synchronized (callback) {
                    if (callback.actualSet == null) {
                        callback.providers.add(executor);
                    } else {
                        callback.actualSet.add(executor.get());
                    }
                }
                break;
            }
        }
    }
}
