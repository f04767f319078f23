/*
 * Lets one class serve as several unrelated callbacks: each interface method casts target to the
 * class it needs and forwards to it. type matters only in attachCompleter. There, 0 queues the
 * capture options apply and any other value chains a listenable result into the completer. The
 * other methods ignore type, so whoever creates an adapter must pair its target with the interface
 * it is used through.
 */
package app.camera;

import app.bridge.CallbackRunnable;

import tasks.CameraLogger;

import futures.FutureChains;

import android.graphics.RectF;
import android.view.View;

import androidx.camera.core.impl.i0_2;

import com.flyjingfish.openimagelib.photoview.PhotoView;
import com.flyjingfish.openimagelib.photoview.v_2;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;
import com.vungle.ads.VungleBannerView;

import components.ComponentKey;
import components.SessionRequest;
import components.SessionComponentProvider;

import cameraimpl.ZslControl;

// Adapts one target to several callback interfaces; type picks the behaviour where they overlap.
public final class ForwardingAdapter implements concurrency.Future2.Resolver, com.flyjingfish.openimagelib.photoview.f_2, com.vungle.ads.internal.h_2.b_2, OnSuccessListener, SessionComponentProvider, i0_2.a_2 {
    public final int type;
    public final Object target;

    public ForwardingAdapter(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override
    public Object create(SessionRequest sessionRequest) {
        return RemoteConfigRegistrar.a((ComponentKey) this.target, sessionRequest);
    }

    @Override 
    public void b(i0_2 image) {
        ZslControl zslControl = (ZslControl) this.target;
        zslControl.getClass();
        try {
            androidx.camera.core.d_2 latestImage = image.a();
            if (latestImage != null) {
                zslControl.imageBuffer.enqueue(latestImage);
            }
        } catch (IllegalStateException e) {
            CameraLogger.error("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
        }
    }

    public void c(RectF rectF) {
        PhotoView photoView = (PhotoView) this.target;
        com.flyjingfish.openimagelib.photoview.f_2 listener = photoView.c;
        // The PhotoView's own listener is told first. Then, unless the flag e0 on the view's a is
        // set, the view state takes the new rect and b() is called on it.
        if (listener != null) {
            ((ForwardingAdapter) listener).c(rectF);
        }
        if (!photoView.a.e0) {
            v_2 viewState = photoView.e;
            viewState.j = rectF;
            viewState.b();
        }
    }

    @Override
    public Object attachCompleter(concurrency.Future2.Completer completer) {
        switch (this.type) {
            case 0:
                CaptureOptionsController callback = (CaptureOptionsController) this.target;
                callback.getClass();
                // The completer is not completed here; it goes with the controller to a
                // CallbackRunnable run on the controller's executor.
                CallbackRunnable runnable = new CallbackRunnable(1, callback, completer);
                callback.executor.execute(runnable);
                return "addCaptureRequestOptions";
            default:
                executors.InlineExecutor executor = executors.ExecutorProvider.direct();
                listenable.ListenableResult listenableResult = (listenable.ListenableResult) this.target;
                // Runs the propagation on a direct executor with false as the flag, and returns a
                // description naming the source result.
                FutureChains.propagate(false, listenableResult, completer, executor);
                return "nonCancellationPropagating[" + listenableResult + "]";
        }
    }

    @Override
    public void onImpression(View v) {
        VungleBannerView.a((VungleBannerView) this.target, v);
    }

    @Override
    public void onSuccess(Object appSetIdInfo) {
        com.vungle.ads.internal.platform.a_2.b((com.vungle.ads.internal.platform.a_2) this.target, (AppSetIdInfo) appSetIdInfo);
    }
}
