/*
 * Packs one deferred call into a Runnable: the constructor stores an integer kind plus a target
 * and an argument, and run later switches on kind to cast both to the types that branch expects
 * and invoke the matching static helper or logic. Kinds 0 through 9 each map to a fixed branch,
 * and every other value falls to the request path in default, so an unknown kind is not rejected.
 * Nothing is checked at construction; a target or argument of the wrong type only surfaces as a
 * ClassCastException when run executes.
 */
package dispatch;

import tasks.Logger;

import androidx.camera.core.impl.DeferrableSurface;

import com.ironsource.ck;
import com.ironsource.hk;
import com.ironsource.jk;
import com.ironsource.lk;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.vungle.ads.h0_2;
import com.vungle.ads.internal.j_2;
import com.caldazo.chatview.ChatListViewInterface;
import com.caldazo.chatview.entity.ChatListEventClick;

import io.openim.android.sdk.listener._FriendshipListener;
import io.openim.android.sdk.listener._UserListener;
import io.openim.android.sdk.models.BlacklistInfo;

import chaining.FutureChains;
import executors.DirectExecutor;
import futures.FutureAdapter;

import runner.TaskRunner;

import control.ControlSession;
import control.RequestResolver;

public final class CallbackDispatcher implements Runnable {

    // The value of a field uniquely identifying the desired callback dispatch.
    public final int kind;

    // The target object on which the callback will be invoked.
    public final Object target;

    // Argument for the callback.
    public final Object argument;

    public CallbackDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LevelPlayNativeAd.d((LevelPlayNativeAd) target, (AdInfo) argument);
                break;
            case 1:
                // Case 1 leaves run either by the return on success or by the throw in the catch,
                // so it never falls through to case 2.
                DeferrableSurface surface = (DeferrableSurface) target;
                String stackTraceString = (String) argument;
                IllegalArgumentException cause;
                try {
                    // An exception from this read or from the counter updates below lands in the
                    // catch; on success the decremented shared value and the other counter are
                    // passed to the surface along with a termination message.
                    surface.e.get();
                    int useCount = DeferrableSurface.n.decrementAndGet();
                    int terminationCount = DeferrableSurface.m.get();
                    surface.e(useCount, terminationCount, "Surface terminated");
                    return;
                } catch (Exception e) {
                    // The argument is logged as the stack-trace text captured for this surface
                    // before the failure is rethrown.
                    Logger.error("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTraceString);
                    // The message state is read while holding the surface's lock object, so the
                    // closed flag and use count come from one consistent moment; the thrown
                    // exception keeps the original as its cause.
                    synchronized (surface.a) {
                        Boolean closed = surface.c;
                        Integer surfaceUseCount = surface.b;
                        Object[] values = new Object[3];
                        values[0] = surface;
                        values[1] = closed;
                        values[2] = surfaceUseCount;
                        String render = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", values);
                        cause = new IllegalArgumentException(render, e);
                        throw cause;
                    }
                }
            case 2:
                ck.l((ck) target, (LevelPlayAdError) argument);
                break;
            case 3:
                hk.k((hk) target, (jk) argument);
                break;
            case 4:
                lk.j((lk) target, (LevelPlayAdInfo) argument);
                break;
            case 5:
                j_2.a((j_2) target, (h0_2) argument);
                break;
            case 6:
                ChatListEventClick event = (ChatListEventClick) argument;
                ChatListViewInterface.h((ChatListViewInterface) target, event);
                break;
            case 7:
                _FriendshipListener.b((_FriendshipListener) target, (BlacklistInfo) argument);
                break;
            case 8:
                _UserListener.b((_UserListener) target, (String) argument);
                break;
            case 9:
                // The Worker in argument is only cast when the runnable throws, so on success
                // argument is never inspected; Errors are not caught here and propagate out of
                // run.
                Runnable runnable = (Runnable) target;
                try {
                    runnable.run();
                } catch (Exception e) {
                    // Failures are reported to the runner that owns the worker.
                    TaskRunner.Worker outer = (TaskRunner.Worker) argument;
                    outer.this$0.onError(e);
                }
                break;
            default: {
                // Reached for any kind outside 0 to 9, including negative values.
                ControlSession session = (ControlSession) target;
                // A new call to nextRequestId happens each time this task runs, so running the
                // same dispatcher twice requests two ids.
                long id = session.nextRequestId();
                FutureAdapter.Callback callback = (FutureAdapter.Callback) argument;
                // The future built from the resolver for this session and id is linked to the
                // callback, with completion handled on the executor returned by
                // DirectExecutor.get().
                FutureChains.propagate(true, FutureAdapter.getFuture(new RequestResolver(session, id)), callback, DirectExecutor.get());
                break;
            }
        }
    }
}
