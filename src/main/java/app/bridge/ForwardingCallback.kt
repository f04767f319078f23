/*
 * One class implements several unrelated callback interfaces and casts its single stored receiver
 * to whatever type the invoked callback needs, so an instance only works for the callbacks that
 * match the receiver it was built with. A mismatched receiver throws ClassCastException at call
 * time. The grade-selection click picks a subject by row and posts it. The task continuation
 * reports whether a crash report was enqueued. The failure listener turns a sign-in failure into
 * an error type for a hidden activity. No state is shared between the callbacks.
 */
package app.bridge

import A6.E_2
import android.content.Context
import android.os.ResultReceiver
import android.util.Log
import android.view.View
import androidx.credentials.playservices.HiddenActivity
import com.draratec.torralin.home.hub.select.SelectViewModel
import com.draratec.torralin.splash.welcome.dialog.SelectGradeDialog
import com.draratec.torralin.splash.welcome.step.SubjectCatalog
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationBarView
import com.ironsource.ar
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

// Shared callback that dispatches to the wrapped receiver
public class ForwardingCallback public constructor(
    val receiver: Any
) : Continuation<Any?, Any?>, u6.d_2, OnFailureListener, NavigationBarView.c_2, i3.e_2.e_3,
    com.ironsource.mediationsdk.p_2.c_2, J0.b_2.c_2 {

    override fun a(s: String) {
        ar.b(receiver as kotlin.jvm.internal.D_2, s)
    }

    override fun b(adapter: i3.e_2, view: View, position: Int) {
        val receiver = receiver as SelectGradeDialog
        val viewModel = receiver.viewModel.value as SelectViewModel
        // The row position indexes SubjectCatalog.getSubjects() directly, so the adapter's rows
        // must be in the same order as that list; an out-of-range position throws.
        val subject = SubjectCatalog.getSubjects()[position]
        (viewModel.stepEvent as b8.a_2).k(subject)
        // The dialog is dismissed only after the subject has been posted to the view model's step
        // event.
        receiver.dismiss()
    }

    override fun d(completer: J0.b_2.a_2): Any {
        val txn = y.F_2(completer)
        (receiver as AtomicReference<Any?>).set(txn)
        return "OnScreenFlashUiApplied"
    }

    /**
     * Returns true whenever the task succeeded, even if the report file could not be deleted
     * afterwards; that case is only logged.
     */
    override fun then(task: Task<Any?>): Any? {
        val success: Boolean
        if (task.isSuccessful) {
            val result = task.result as E_2
            val logger = x6.f_2.a
            logger.b("Crashlytics report successfully enqueued to DataTransport: " + result.c())
            val file: File = result.b()
            // The file is deleted only once the report has been enqueued, so a failed enqueue
            // leaves it on disk.
            if (file.delete()) {
                logger.b("Deleted report file: " + file.path)
            } else {
                logger.d("Crashlytics could not delete report file: " + file.path, null)
            }
            success = true
        } else {
            Log.w(
                "FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                task.exception
            )
            success = false
        }
        return success
    }

    override fun onFailure(e: Exception) {
        val activity = receiver as HiddenActivity
        // Only an ApiException whose status code is in k1.a_2.a maps to GET_INTERRUPTED; every
        // other exception maps to GET_NO_CREDENTIALS.
        val errorType = if (e is ApiException && k1.a_2.a.contains(e.statusCode)) {
            "GET_INTERRUPTED"
        } else {
            "GET_NO_CREDENTIALS"
        }
        // The activity's result receiver must be set before this failure arrives, or the !!
        // throws.
        val resultReceiver: ResultReceiver = activity.a!!
        activity.a(resultReceiver, errorType, "During begin sign in, failure response from one tap: ${e.message}")
    }

    /**
     * Here the receiver must be a u6.s_2, and it selects which Executor the container supplies.
     */
    override fun a(container: u6.t_2): Any {
        return U6.e_2(
            container.a(Context::class.java),
            container.a(i6.f_2::class.java).f(),
            container.h(U6.f_2::class.java),
            container.e(g7.f_2::class.java),
            container.d(receiver as u6.s_2) as Executor
        )
    }
}
