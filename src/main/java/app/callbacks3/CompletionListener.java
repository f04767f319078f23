/*
 * Routes task callbacks to one untyped target that each method casts to its own type. Success
 * results go to a ResultFunction, cancellation goes to a GoogleLoginHelper, and d uses an A_2.c_2
 * state, so the target must match whichever method will be called.
 */
package app.callbacks3;

import app.callbacks2.ResultFunction;

import com.draratec.torralin.common.auth.GoogleLoginHelper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnSuccessListener;

import y.A_2;

public final class CompletionListener implements OnSuccessListener, OnCanceledListener, J0.b_2.c_2 {
    public final Object target;

    public CompletionListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onCanceled() {
        GoogleLoginHelper helper = (GoogleLoginHelper)this.target;
        // Cancellation is reported as an ApiException with Status.RESULT_CANCELED, so it reaches
        // the same onFailure path as a real failure.
        helper.onFailure.invoke(new ApiException(Status.RESULT_CANCELED));
    }

    @Override
    public final void onSuccess(Object result) {
        ResultFunction onResult = (ResultFunction)this.target;
        onResult.invoke(result);
    }

    @Override
    public final Object d(J0.b_2.a_2 completer) {
        A_2.c_2 state = (A_2.c_2)this.target;
        // Calls state.b.i.c() first, then passes null to completer.a, so the completer finishes at
        // once with a null value; the returned string is a fixed label.
        state.b.i.c();
        completer.a(null);
        return "invokePostCaptureFuture";
    }
}
