/*
 * Groups small, unrelated adapters. The companion holds static helpers for building strings,
 * writing to a parcel and setting a window background. The instance methods implement three
 * interfaces: they map a cursor to whether it has rows, delegate session component creation to
 * FirebaseSessionsRegistrar, and resolve a task to a fixed status. No state is shared; each method
 * works only on its arguments.
 */
package app.network2

import android.database.Cursor
import android.graphics.drawable.ColorDrawable
import android.os.Parcel
import android.view.Window
import androidx.appcompat.widget.i_2
import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.SessionComponentProvider
import components.SessionRequest
import database.TaskResultBridge
import kotlin.jvm.internal.d_2
import viewmodel.ViewModelExtras

class ResponseHelpers : SessionComponentProvider, Continuation<Any, Int>, TaskResultBridge.Mapper<Cursor, Boolean> {
    companion object {
        fun createViewModel(
            factory: V_2,
            viewModelClass: d_2,
            extras: ViewModelExtras
        ): ViewModel = factory.c(
            i_2.e(viewModelClass), extras
        )

        /**
         * Returns the whole builder contents, so any earlier text is included. For example, a
         * builder holding "x" with 1.5f and 'm' gives "x1.5m".
         */
        fun appendFloatChar(builder: StringBuilder, value: Float, suffix: Char): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        /**
         * b must be non-null. A null b throws NullPointerException after a has already been
         * written to the parcel.
         */
        fun writeIntPair(parcel: Parcel, a: Int, b: Int?) {
            parcel.writeInt(a)
            parcel.writeInt(b!!)
        }

        fun setWindowBackground(window: Window, color: Int) {
            window.setBackgroundDrawable(ColorDrawable(color))
        }

        /**
         * Appends the parts in argument order and returns nothing, so the caller reads the result
         * from the builder.
         */
        fun appendAll(
            builder: StringBuilder,
            part1: String,
            part2: String,
            part3: String,
            part4: String
        ) {
            builder.append(part1)
            builder.append(part2)
            builder.append(part3)
            builder.append(part4)
        }
    }

    /**
     * True when the cursor holds at least one row; the cursor position is not moved.
     */
    override fun apply(cursor: Cursor): Boolean {
        return cursor.count > 0
    }

    override fun create(provider: SessionRequest): Any {
        return FirebaseSessionsRegistrar.c(provider)
    }


    /**
     * Ignores the task and its outcome, so the result is 403 every time.
     */
    override fun then(task: Task<Any>): Int {
        val status = 403
        return status
    }
}
