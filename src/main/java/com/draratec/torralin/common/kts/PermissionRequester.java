/*
 * Suspends the caller until a single runtime permission request is settled. requestPermission
 * resumes the continuation with TRUE at once when the device's SDK level is below the given
 * minimum. Otherwise it builds a request object, stores it in a static field, and sorts the
 * permission into granted or still-needed lists. It then either calls the request's callback
 * directly or starts UtilsTransActivity. The callback is built from the continuation and the
 * permission name.
 */
package com.draratec.torralin.common.kts;

import app.errors.SlotTableUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import util.AppProvider;

import android.content.Intent;
import android.os.Build;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.UtilsTransActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;

public final class PermissionRequester {
    public static boolean granted;

    /**
     * num is optional. With num 33 and SDK_INT 30, no request is made and the result is TRUE; a
     * null num always goes on to the permission check.
     */
    public static final Object requestPermission(String str, Integer num, e9.i_2 frame) {
        kotlinx.coroutines.n_2 continuation = new kotlinx.coroutines.n_2<>(1, SlotTableUtils.interceptedOrSelf(frame));
        continuation.q();
        if (num != null && Build.VERSION.SDK_INT < num.intValue()) {
            continuation.resumeWith(Boolean.TRUE);
        } else {
            String[] permissions = {str};
            com.blankj.utilcode.util.a_2 request = new com.blankj.utilcode.util.a_2();
            // The request is published in the static g field before its lists exist, replacing any
            // request stored there before.
            com.blankj.utilcode.util.a_2.g = request;
            request.a = new androidx.compose.ui.input.pointer.h_2(continuation, str);
            request.b = new LinkedHashSet<>();
            request.c = new ArrayList<>();
            request.d = new ArrayList<>();
            request.e = new ArrayList<>();
            request.f = new ArrayList<>();
            Pair pair = com.blankj.utilcode.util.a_2.a(permissions);
            request.b.addAll((Collection) pair.first);
            request.e.addAll((Collection) pair.second);
            // Split the requested permissions into already granted and still to request
            for (String permission : (LinkedHashSet<String>) request.b) {
                if (ContextCompat.checkSelfPermission(AppProvider.getContext(), permission) == 0) {
                    request.d.add(permission);
                    continue;
                }
                request.c.add(permission);
            }
            // When c is empty, nothing is asked: the callback's c() runs if e is empty and b()
            // runs otherwise. a is then set to null so the callback runs only once.
            if (request.c.isEmpty()) {
                if (request.a != null) {
                    if (request.e.isEmpty()) {
                        request.a.c();
                    } else {
                        request.a.b();
                    }
                    request.a = null;
                }
            } else {
                int type = com.blankj.utilcode.util.a_2.a_3.a;
                HashMap delegates = UtilsTransActivity.a;
                com.blankj.utilcode.util.a_2.a_3 delegate = com.blankj.utilcode.util.a_2.a_3.b;
                if (delegate != null) {
                    // The activity is started from the application context and receives the
                    // delegate and TYPE 1 as extras.
                    Intent intent = new Intent(AppProvider.getContext(), UtilsTransActivity.class);
                    intent.putExtra("extra_delegate", delegate);
                    intent.putExtra("TYPE", 1);
                    intent.addFlags(268435456);
                    AppProvider.getContext().startActivity(intent);
                }
            }
        }
        Object result = continuation.p();
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }
}
