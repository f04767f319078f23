/*
 * One class stands in for several callbacks, and each method casts the shared target to the type
 * it needs. A caller must pass a target that matches the methods it will use, or a
 * ClassCastException follows. onSuccess picks its handler from kind: 0 sends the result to a
 * SwitchFunction, and any other value sends it to a MultiActionHandler.
 */
package app.callbacks3;

import app.support.SwitchFunction;

import androidx.camera.core.impl.O_2;

import com.draratec.torralin.common.auth.MultiActionHandler;
import com.google.android.gms.tasks.OnSuccessListener;

import y.A_2;
import y.D_2;
import y.c0_2;

public final class CaptureCallback implements OnSuccessListener, J0.b_2.c_2 {
    public final int kind;
    public final Object target;

    /**
     * Sets kind to 3 and keeps only listener; task is not stored.
     */
    public CaptureCallback(A_2.d_2 task, O_2.a_2 listener) {
        this.kind = 3;
        this.target = (Object) listener;
    }

    public CaptureCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                SwitchFunction onInject = (SwitchFunction)this.target;
                onInject.invoke(result);
                break;
            default:
                MultiActionHandler multiActionHandler = (MultiActionHandler)this.target;
                multiActionHandler.invoke(result);
                break;
        }
    }

    @Override
    public final Object d(J0.b_2.a_2 completer) {
        // Needs a target of type O_2.a_2, which the first constructor gives. It hands the target a
        // D_2 wrapping completer and returns the fixed label "submitStillCapture".
        O_2.a_2 listener = (O_2.a_2)this.target;
        listener.b(new D_2(completer));
        return "submitStillCapture";
    }

    // Re-applies the session's stored value, but only while the session is open.
    public void reapplyIfOpened() {
        c0_2 session = (c0_2)this.target;
        // The state check and the call to n run under the lock on session.a, so other code holding
        // that lock can't change the state between them.
        synchronized (session.a) {
            if (session.i == c0_2.a_2.OPENED) {
                session.n(session.f);
            }
        }
    }
}
