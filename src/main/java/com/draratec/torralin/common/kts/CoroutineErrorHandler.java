/*
 * Coroutine exception handler that logs the error and hands it to a callback. It then sends
 * StreamState.Ending into a MutableLiveData and may show a toast whose text comes from
 * ErrorMessages.of.
 */
package com.draratec.torralin.common.kts;

import app.api.ApiError;
import com.draratec.torralin.common.auth.ErrorMessages;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final Function1 callback;
    public final androidx.lifecycle.MutableLiveData owner;
    public final boolean showError;

    public CoroutineErrorHandler(Function1 callback, androidx.lifecycle.MutableLiveData owner, boolean showError) {
        // Registering under CoroutineExceptionHandler.Key lets a coroutine context find this
        // element as its exception handler.
        super(CoroutineExceptionHandler.Key);
        this.callback = callback;
        this.owner = owner;
        this.showError = showError;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // Every exception is printed and forwarded whatever its type; only the toast depends on
        // showError and on the exception type.
        exception.printStackTrace();
        this.callback.invoke(exception);
        LiveDataExtKt.sendValueSafely(this.owner, StreamState.Ending.INSTANCE);
        // ApiError never raises a toast here, though callback still receives it; other errors
        // show a toast only when showError is set.
        if (this.showError && !(exception instanceof ApiError)) {
            ToastUtils.showToast(ErrorMessages.of(exception));
        }
    }
}
